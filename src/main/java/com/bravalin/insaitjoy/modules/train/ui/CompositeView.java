/*
 * Binds a ShinTrainModel onto an existing item view as a holder. The constructor looks up the
 * title, radar chart, time, duration, score, beat and "more" icon by id and sets the item's
 * background drawable. initData fills these with a score image and "/score" text, a truncated beat
 * percent and a five-score radar, and falls back to a zero score and an all-zero chart for null.
 * setTitle defers both the title text and the visibility of the "more" icon through a Handler
 * post.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.view.RadarChartView;

public class CompositeView extends ShinViewHolder {
    private TextView mCompositeTitleTv;
    private RadarChartView mRadarChartView;
    private TextView mTrainTimeTv;
    private TextView mDurationTv;
    private ImageView mScoreImg;
    private TextView mScoreTv;
    private TextView mBeatTv;
    private ImageView mMoreImgV;

    private String mAttributeTitle;

    /**
     * setTitle checks only the title view for null, while initData uses the other views directly,
     * so the item layout must carry each of these ids.
     */
    public CompositeView(Context context, View itemView) {
        super(context, itemView);

        mCompositeTitleTv = itemView.findViewById(R.id.tv_shin_composite_title);
        mRadarChartView = itemView.findViewById(R.id.chart_shin_composite);
        mTrainTimeTv = itemView.findViewById(R.id.tv_shin_composite_time);
        mDurationTv = itemView.findViewById(R.id.tv_shin_composite_duration);
        mScoreImg = itemView.findViewById(R.id.img_shin_composite_score);
        mScoreTv = itemView.findViewById(R.id.tv_shin_composite_score);
        mBeatTv = itemView.findViewById(R.id.tv_shin_composite_beat);
        mMoreImgV = itemView.findViewById(R.id.img_more);
        itemView.setBackgroundResource(R.drawable.bg_radius8_132949);
    }

    /**
     * Anything is posted only when both the title and the title view are non-null; with a null
     * title, the "more" icon keeps its current visibility. showMore true shows the icon, and false
     * removes it with GONE so it takes no space.
     */
    public void setTitle(String title, final boolean showMore) {
        mAttributeTitle = title;

        if (mAttributeTitle != null && mCompositeTitleTv != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mCompositeTitleTv.setText(mAttributeTitle);
                    mMoreImgV.setVisibility(showMore ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Null input resets only the score image, score text and chart; the time, duration and beat
     * keep what was set before.
     */
    public void initData(ShinTrainModel calcResult) {
        if (calcResult != null) {
            long duration = calcResult.getEndTime() - calcResult.getStartTime();
            mDurationTv.setText(TimeUtil.stringToDuration(duration));
            mTrainTimeTv.setText(TimeUtil.dateToStringByBirthday(calcResult.getStartTime()));
            mScoreImg.setImageResource(ShinConstant.getScoreLevel(calcResult.getScore()));
            mScoreTv.setText(String.format("/%d", calcResult.getScore()));

            // Example: a beat of 0.5 becomes (int) 50.0 = 50 and is inserted as "50%" into the
            // performance_of_beat format string. Zero or a negative beat hides the label but keeps
            // its space.
            if (calcResult.getBeat() > 0) {
                mBeatTv.setVisibility(View.VISIBLE);

                String beat = (int) (calcResult.getBeat() * 100) + "%";
                mBeatTv.setText(String.format(mContext.getResources().getString(R.string.performance_of_beat), beat));
            } else{
                mBeatTv.setVisibility(View.INVISIBLE);
            }

            Performance performance = calcResult.getPerformance();
            int explosiveScore = performance.getExplosiveness().getScore();
            int speedScore = performance.getSpeed().getScore();
            int powerScore = performance.getStrength().getScore();
            int balanceScore = performance.getBalance().getScore();
            int enduranceScore = performance.getStamina().getScore();

            // The five scores go in the fixed order explosiveness, speed, strength, balance,
            // stamina, and the zero array in the null branch keeps the same five-slot length.
            mRadarChartView.setRealData(new int[]{explosiveScore, speedScore,
                    powerScore, balanceScore, enduranceScore});
        } else{
            mScoreImg.setImageResource(ShinConstant.getScoreLevel(0));
            mScoreTv.setText("/0");

            mRadarChartView.setRealData(new int[]{0, 0,
                    0, 0, 0});
        }
    }
}
