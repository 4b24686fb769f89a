/*
 * Grid adapter that draws each HostTeamEnum's name and icon and highlights the single cell whose
 * position equals currentIndex. setCurrentIndex moves the highlight, and setList clears it.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoyteam.R;

import java.util.Collection;

public class UserHomeTeamAdapter extends BaseQuickAdapter<HostTeamEnum, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no cell is highlighted.
     */
    public int currentIndex = -1;

    public UserHomeTeamAdapter() {
        super(R.layout.adapter_home_team);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HostTeamEnum teamEntity) {
        TextView tvMatchName = holder.getView(R.id.tv_team_name);
        tvMatchName.setText(teamEntity.name);
        ImageView imgLogo = holder.getView(R.id.img_team_logo);
        imgLogo.setImageResource(teamEntity.iconResId);
        // Both branches set the background, so a recycled view never keeps a stale highlight.
        if (currentIndex == holder.getAbsoluteAdapterPosition()) {
            imgLogo.setBackgroundResource(R.drawable.bg_user_team_selected);
        } else {
            imgLogo.setBackgroundResource(R.drawable.bg_radius_262641);
        }
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        // A full refresh is needed so the previously highlighted cell is redrawn without its
        // highlight.
        notifyDataSetChanged();
    }

    @Override
    public void setList(@Nullable Collection<? extends HostTeamEnum> list) {
        // Reset before the new list binds, so an index chosen in the old list doesn't highlight a
        // cell in the new one.
        currentIndex = -1;
        super.setList(list);
    }
}
