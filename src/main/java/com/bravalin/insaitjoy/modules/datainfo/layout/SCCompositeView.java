/*
 * Shows a player's composite summary: a score badge and number, a session count, the total running
 * distance in kilometres, and a five-axis radar of ability scores. Construction inflates the
 * layout, caches its views and seeds the radar with zeros. Either updateData overload then fills
 * the same views, from a UserStats using best scores or from an SGTeamPlayerStats using averages
 * truncated to int. A null argument leaves the views unchanged.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerStats;
import com.bravalin.insaitjoyteam.view.RadarChartView;

public class SCCompositeView extends ConstraintLayout {

    protected RadarChartView mRadarChartView;
    protected ImageView mScoreImg;
    protected TextView mScoreTv;
    protected TextView mCountTv;
    protected TextView mDistanceTv;


    public SCCompositeView(Context context) {
        this(context, null);
    }

    public SCCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_composite, this, true);
        findView();
    }


    private void findView() {
        mRadarChartView = findViewById(R.id.radar_chart);
        mScoreImg = findViewById(R.id.img_composite_score);
        mScoreTv = findViewById(R.id.tv_composite_score);
        mCountTv = findViewById(R.id.tv_games);
        mDistanceTv = findViewById(R.id.tv_distance);
        // Seeds the radar with five zeros so it has a full set of values before any updateData
        // call.
        mRadarChartView.setRealData(new int[]{0,0,0,0,0});
    }

    /**
     * 传入用户数据进行界面更新
     *
     * @param userStats
     */
    public void updateData(UserStats userStats) {
         if (userStats == null) {
             return;
         }
        int totalScore = userStats.getAbilityScore();
        // The badge image is chosen from the total score through ShinConstant.getScoreLevel.
        mScoreImg.setImageResource(ShinConstant.getScoreLevel(totalScore));
        // The score is shown after a slash, e.g. 85 becomes "/85".
        mScoreTv.setText(String.format("/%d", totalScore));
        mCountTv.setText(String.format("%d", userStats.getTrainTime()));
        // Distance is in metres and is shown in kilometres: above 100000 m it gets no decimals,
        // e.g. 123456 becomes "123", otherwise two decimals, e.g. 5432 becomes "5.43".
        if (userStats.getTotalRunningDistance() > 100000) { // 大于100,则去掉小数位置
            mDistanceTv.setText(String.format("%.0f", userStats.getTotalRunningDistance()/1000.0));
        } else {
            mDistanceTv.setText(String.format("%.2f", userStats.getTotalRunningDistance()/1000.0));
        }

        int explosivenessRealScore = userStats.getBestExplosivenessScore();
        int speedRealScore = userStats.getBestSpeedScore();
        int strengthRealScore = userStats.getBestStrengthScore();
        int balanceRealScore       = userStats.getBestBalanceScore();
        int staminaRealScore       = userStats.getBestStaminaScore();
        // Axis order is explosiveness, speed, strength, balance, stamina; the other overload uses
        // the same order.
        mRadarChartView.setRealData(new int[]{explosivenessRealScore, speedRealScore, strengthRealScore, balanceRealScore, staminaRealScore});
    }


    public void updateData(SGTeamPlayerStats playerStats) {
        if (playerStats == null) {
            return;
        }

        // The cast truncates the average, e.g. 78.9 becomes 78, both for the badge and the text.
        int totalScore = (int) playerStats.getAvgScore();
        mScoreImg.setImageResource(ShinConstant.getScoreLevel(totalScore));
        mScoreTv.setText(String.format("/%d", totalScore));
        mCountTv.setText(String.format("%d", playerStats.getScheduleCount()));
        // Same 100000 m threshold and kilometre formatting as the UserStats overload.
        if (playerStats.getSumDistance() > 100000) { // 大于100,则去掉小数位置
            mDistanceTv.setText(String.format("%.0f", playerStats.getSumDistance()/1000.0));
        } else {
            mDistanceTv.setText(String.format("%.2f", playerStats.getSumDistance()/1000.0));
        }

        // Each average score is truncated to int before it reaches the radar, e.g. 64.7 becomes
        // 64.
        int explosivenessRealScore = (int) playerStats.getAvgExplosivenessScore();
        int speedRealScore = (int) playerStats.getAvgSpeedScore();
        int strengthRealScore = (int) playerStats.getAvgStrengthScore();
        int balanceRealScore       = (int) playerStats.getAvgBalanceScore();
        int staminaRealScore       = (int) playerStats.getAvgStaminaScore();
        mRadarChartView.setRealData(new int[]{explosivenessRealScore, speedRealScore, strengthRealScore, balanceRealScore, staminaRealScore});
    }

    /**
     * Integer average that returns 0 when count is 0; otherwise the quotient is truncated, e.g.
     * total 7 and count 2 give 3.5, which becomes 3.
     */
    private int getAvg(int total, int count) {
        if (count == 0) {
            return 0;
        }
        return (int) (total / (count * 1.0));
    }


}
