/*
 * Binds a ScheduleModel into one list row through view binding: images fall back to bundled
 * drawables when their URL is empty and otherwise load through the app proxy, text fields come
 * straight from the model, the start time is shown as a date plus weekday, the status enum becomes
 * fixed Chinese labels, and the selected flag shows or hides a marker view.
 */
package com.bravalin.shinguard.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.databinding.ItemTeamScheduleBinding;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.shinguard.model.ScheduleModel;

/**
 * One schedule row: team logo, name, match, date and weekday, creator and state.
 */
public class TeamScheduleHolder extends RecyclerView.ViewHolder {

    private final ItemTeamScheduleBinding mBinding;

    /**
     * The view given to the constructor must come from this layout, since the binding looks up its
     * child views by id.
     */
    public static int getResource() {
        return R.layout.item_team_schedule;
    }

    public TeamScheduleHolder(@NonNull View itemView) {
        super(itemView);
        // Binding once here lets setData reach every view without repeated lookups.
        mBinding = ItemTeamScheduleBinding.bind(itemView);
    }

    /**
     * Every view is set on each call, since holders are recycled.
     */
    public void setData(Context context, ScheduleModel schedule, boolean selected) {
        if (TextUtils.isEmpty(schedule.getGroupLogo())) {
            mBinding.imgLogo.setImageResource(R.drawable.ic_team_logo);
        } else {
            // Non-empty image paths are routed through BaseApp's proxy URL before loading.
            mBinding.imgLogo.setImageURI(BaseApp.getProxy().getProxyUrl(schedule.getGroupLogo()));
        }
        if (TextUtils.isEmpty(schedule.getCreatorAvatar())) {
            mBinding.imgAvatar.setImageResource(R.drawable.avatar_r);
        } else {
            mBinding.imgAvatar.setImageURI(BaseApp.getProxy().getProxyUrl(schedule.getCreatorAvatar()));
        }
        mBinding.tvScheduleName.setText(schedule.getScheduleName());
        mBinding.tvScheduleGroup.setText(schedule.getScheduleGroupName());
        // Hides the group label when there is no group name, so the row takes no space for it.
        mBinding.tvScheduleGroup.setVisibility(TextUtils.isEmpty(schedule.getScheduleGroupName()) ? View.GONE : View.VISIBLE);
        String date = TimeUtil.formatByType(schedule.getStartTime(), "yyyy-MM-dd");
        // Shows the yyyy-MM-dd date, a space, then the weekday text TimeUtil derives from the same
        // start time.
        mBinding.tvScheduleTime.setText(String.format("%s %s", date, TimeUtil.getDayOfWeek(schedule.getStartTime())));
        mBinding.tvCreatorName.setText(schedule.getCreatorName());
        switch (schedule.getStatusType()) {
            case NOT_START:
                mBinding.itemActivityState.setText("未开始");
                break;
            case STARTING:
                mBinding.itemActivityState.setText("进行中");
                break;
            case ENDED:
                mBinding.itemActivityState.setText("已结束");
                break;
        }
        // The marker view shows only for the selected row.
        mBinding.viewSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
