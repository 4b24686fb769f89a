/*
 * Grid adapter for TeamModel that shows each team's name and a circle-cropped logo loaded by
 * Glide. The cell whose position equals currentIndex gets a ring background and the theme_green
 * text colour. setCurrentIndex moves that highlight, and setList clears it.
 */
package com.bravalin.insaitjoy.modules.datainfo.choose;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.shinguard.model.TeamModel;

import java.util.Collection;

public class TeamChooseAdapter extends BaseQuickAdapter<TeamModel, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no cell is highlighted.
     */
    public int currentIndex = -1;

    public TeamChooseAdapter() {
        super(R.layout.adapter_team_club);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeamModel teamModel) {
        TextView tvMatchName = holder.getView(R.id.tv_team_name);
        tvMatchName.setText(teamModel.getName());
        ImageView imgLogo = holder.getView(R.id.img_team_logo);
        // The logo URL is passed through the app proxy before loading, and the placeholder shows
        // until the image arrives. DiskCacheStrategy.ALL caches both the source data and the
        // cropped result.
        Glide.with(getContext()).load(BaseApp.getProxy().getProxyUrl(teamModel.getLogo()))
                .placeholder(R.drawable.ic_team_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(imgLogo);

        if (currentIndex == holder.getAbsoluteAdapterPosition()) {
            imgLogo.setBackgroundResource(R.drawable.bg_user_team_selected);
            tvMatchName.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_green));
        } else {
            // Resource 0 removes the background. Both branches set the background and the text
            // colour, so a recycled view never keeps a stale highlight.
            imgLogo.setBackgroundResource(0);
            tvMatchName.setTextColor(ContextCompat.getColor(getContext(),R.color.white_80));
        }
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        // This rebinds every visible cell, which also re-issues each cell's Glide load.
        notifyDataSetChanged();
    }

    @Override
    public void setList(@Nullable Collection<? extends TeamModel> list) {
        // Reset before the new list binds, so an index chosen in the old list doesn't highlight a
        // cell in the new one.
        currentIndex = -1;
        super.setList(list);
    }
}
