/*
 * Shows a player's training records as rows, each with a date title, duration in minutes, score
 * badge and a five-axis radar chart. The adapter keeps the list it is given by reference:
 * notifyDataSetChanged(list) swaps in a new list, and clear() empties the current list in place
 * before redrawing. Each row turns raw millisecond timestamps and integer scores into display text
 * in initData.
 */
package com.bravalin.insaitjoyteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerRecord;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.view.RadarChartView;

import java.util.List;

public class SGPlayerRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * May be null; in that case getItemCount returns 0 and no row is bound.
     */
    private List<SGTeamPlayerRecord> mDataList;

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public SGPlayerRecordAdapter(Context context, List<SGTeamPlayerRecord> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = list;
    }

    public void notifyDataSetChanged(List<SGTeamPlayerRecord> list) {
        this.mDataList = list;
        super.notifyDataSetChanged();
    }

    public void clear() {
        if (mDataList != null) {
            // Empties the list object itself, which is also the list the caller passed in, rather
            // than dropping the reference.
            mDataList.clear();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_team_player_record, parent, false);
        return new SGPlayerRecordView(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SGTeamPlayerRecord item = mDataList.get(position);
        if (item != null) {
            SGPlayerRecordView dataView = (SGPlayerRecordView) viewHolder;
            dataView.initData(item);
        }
    }

    public static class SGPlayerRecordView extends RecyclerView.ViewHolder {
        protected Context mContext;
        //Radar chart
        private final TextView mScoreTv, mCompositeTitleTv, mDurationTv;
        private final ImageView mScoreImg;
        private final RadarChartView mRadarChartView;

        public void initData(SGTeamPlayerRecord item) {
            if (item != null) {
                // Both times are in milliseconds, so the difference is a duration in milliseconds.
                long durationTime = item.getEndTime() - item.getStartTime(); //毫秒
                // Integer division truncates to whole minutes, for example 5,430,000 ms becomes
                // 5,430 s, which is 90 min; anything under 60,000 ms shows 0 min.
                mDurationTv.setText(String.format("运动时长：%d min", durationTime / 1000 / 60));

                mCompositeTitleTv.setText(TimeUtil.dateToStringByBirthday(item.getScheduleTime()));
                // The score sets both the badge image, chosen through ShinConstant.getScoreLevel,
                // and the text after it, for example 85 gives "/85".
                mScoreImg.setImageResource(ShinConstant.getScoreLevel(item.getScore()));
                mScoreTv.setText(String.format("/%d", item.getScore()));

                int power = item.getExplosivenessScore();
                int speedScore = item.getSpeedScore();
                int strengthScore = item.getStrengthScore();
                int balanceScore = item.getBalanceScore();
                int sportsScore = item.getStaminaScore();
                // The five scores go to the chart in this fixed order: explosiveness, speed,
                // strength, balance and stamina. Reordering the array changes which axis shows
                // which score.
                mRadarChartView.setRealData(new int[]{power, speedScore, strengthScore, balanceScore, sportsScore});
            } else {

                mScoreImg.setImageResource(ShinConstant.getScoreLevel(0));
                mScoreTv.setText("/0");

                // The fallback draws the chart with all five values set to zero, so the same
                // five-element array shape is kept.
                mRadarChartView.setRealData(new int[]{0, 0, 0, 0, 0});
            }

        }

        public SGPlayerRecordView(Context context, View view) {
            super(view);
            this.mContext = context;
            mCompositeTitleTv = view.findViewById(R.id.tv_shin_composite_title);
            mRadarChartView = view.findViewById(R.id.chart_shin_composite);
            mDurationTv = view.findViewById(R.id.tv_duration);
            mScoreImg = view.findViewById(R.id.img_shin_composite_score);
            mScoreTv = view.findViewById(R.id.tv_shin_composite_score);
        }
    }
}
