/*
 * Fills a summary item with the overall score-level image, the "/score" text and five attribute
 * values. The constructor finds the rank widgets, the beat row and five ShinAttributeView children
 * by id, and puts each child in NORMAL style. initData then writes the model's numbers into them.
 * A null model leaves every widget untouched, and a null Performance leaves the five attribute
 * values untouched while the rank is still updated.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

public class ComprehensiveScoreView extends ShinViewHolder {
    private ImageView mRankImgV;
    private TextView mRankScoreTv;
    private LinearLayout mBeatLayout;
    private TextView mBeatTv;

    private ShinAttributeView mStaminaView;
    private ShinAttributeView mBalanceView;
    private ShinAttributeView mExplosivenessView;
    private ShinAttributeView mSpeedView;
    private ShinAttributeView mPowerView;

    public ComprehensiveScoreView(Context context, View itemView) {
        super(context, itemView);

        mRankImgV = itemView.findViewById(R.id.img_shin_home_rank);
        mRankScoreTv = itemView.findViewById(R.id.tv_shin_home_rank_score);
        mBeatLayout = itemView.findViewById(R.id.layout_shin_home_beat);
        mBeatTv = itemView.findViewById(R.id.tv_shin_home_performance_beat);

        mStaminaView = itemView.findViewById(R.id.shin_home_stamina);
        mBalanceView = itemView.findViewById(R.id.shin_home_balance);
        mExplosivenessView = itemView.findViewById(R.id.shin_home_explosiveness);
        mSpeedView = itemView.findViewById(R.id.shin_home_speed);
        mPowerView = itemView.findViewById(R.id.shin_home_power);

        mStaminaView.setAttributeType(ShinAttributeType.NORMAL);
        mBalanceView.setAttributeType(ShinAttributeType.NORMAL);
        mExplosivenessView.setAttributeType(ShinAttributeType.NORMAL);
        mSpeedView.setAttributeType(ShinAttributeType.NORMAL);
        mPowerView.setAttributeType(ShinAttributeType.NORMAL);
    }

    /**
     * The explosiveness row gets a weight sum of 0.2 under a Chinese locale and 0.25 otherwise;
     * the other four rows are not adjusted here.
     */
    public void initData(ShinTrainModel calcResult) {
        if (calcResult != null) {
            if (DeviceUtil.isChineseLocale()) {
                mExplosivenessView.setWeightSum(0.2f);
            } else {
                mExplosivenessView.setWeightSum(0.25f);
            }

            mRankImgV.setImageResource(ShinConstant.getScoreLevel(calcResult.getScore()));
            // %s turns the score into its string form, so a score of 85 reads "/85".
            mRankScoreTv.setText(String.format("/%s", calcResult.getScore()));
            // The beat row is hidden each time data is bound, whatever beat the model holds.
            mBeatLayout.setVisibility(View.INVISIBLE);

            Performance performance = calcResult.getPerformance();
            if (performance != null) {
                // Each row takes the score of its own attribute; strength goes to the view named
                // power.
                mStaminaView.setValue(performance.getStamina().getScore());
                mBalanceView.setValue(performance.getBalance().getScore());
                mExplosivenessView.setValue(performance.getExplosiveness().getScore());
                mSpeedView.setValue(performance.getSpeed().getScore());
                mPowerView.setValue(performance.getStrength().getScore());
            }
        }
    }
}
