/*
 * Shows one player's overall grade badge, total score and five attribute bars, all filled from a
 * ShinTrainModel. The constructor inflates a fixed layout into this vertical LinearLayout, finds
 * every child view and sets each attribute view to the NORMAL type. After that, callers pass a
 * model to setComprehensiveScoreData, which can be called again to refresh the view.
 */
package com.bravalin.insaitjoy.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

import org.xutils.x;

/**
 * 个人全维度综合评分组件
 */
public class ShinComprehensiveScoreView extends LinearLayout {
    /**
     * The rank image and the score text are filled only by setComprehensiveScoreData; until then
     * they show whatever the inflated layout defines.
     */
    protected ImageView mRankImgV;
    protected TextView mRankScoreTv;
    /**
     * The beat row is hidden on every data update, so the text view inside it is never shown by
     * this class.
     */
    protected LinearLayout mBeatLayout;
    protected TextView mBeatTv;

    /**
     * Each of these five views is set to ShinAttributeType.NORMAL once in the constructor;
     * mPowerView displays the performance's strength score.
     */
    protected ShinAttributeView mStaminaView, mBalanceView, mExplosivenessView, mSpeedView, mPowerView;

    public ShinComprehensiveScoreView(Context context) {
        this(context, null);
    }

    public ShinComprehensiveScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both land here, with null attributes and a default
     * style of 0.
     */
    public ShinComprehensiveScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP);
        // Because attachToRoot is true, the returned rootView is this layout itself, so the
        // lookups below search the freshly inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_comprehensive_score, this, true);
        mRankImgV = rootView.findViewById(R.id.img_shin_home_rank);
        mRankScoreTv = rootView.findViewById(R.id.tv_shin_home_rank_score);
        mBeatLayout = rootView.findViewById(R.id.layout_shin_home_beat);
        mBeatTv = rootView.findViewById(R.id.tv_shin_home_performance_beat);

        mStaminaView = rootView.findViewById(R.id.shin_home_stamina);
        mStaminaView.setAttributeType(ShinAttributeType.NORMAL);

        mBalanceView = rootView.findViewById(R.id.shin_home_balance);
        mBalanceView.setAttributeType(ShinAttributeType.NORMAL);

        mExplosivenessView = rootView.findViewById(R.id.shin_home_explosiveness);
        mExplosivenessView.setAttributeType(ShinAttributeType.NORMAL);

        mSpeedView = rootView.findViewById(R.id.shin_home_speed);
        mSpeedView.setAttributeType(ShinAttributeType.NORMAL);

        mPowerView = rootView.findViewById(R.id.shin_home_power);
        mPowerView.setAttributeType(ShinAttributeType.NORMAL);

        // xUtils view injection runs only after all fields above have already been assigned by
        // hand.
        x.view().inject(this);
    }

    /**
     * 设置综合评分
     */
    public void setComprehensiveScoreData(ShinTrainModel model) {
        // A null model is ignored, so the view keeps whatever it showed before.
        if (model != null) {
            // 设置爆发力权重,中文环境与其他语言环境不同
            if (DeviceUtil.isChineseLocale()) {
                // The explosiveness view gets a smaller weight sum (0.2) under a Chinese locale
                // and 0.25 under any other locale.
                mExplosivenessView.setWeightSum(0.2f);
            } else {
                mExplosivenessView.setWeightSum(0.25f);
            }

            // The score drives both the badge and the text: for example, 88 falls in the 85–94
            // band, so the A+ drawable is shown and the text reads "/88".
            mRankImgV.setImageResource(ShinConstant.getScoreLevel(model.getScore()));
            mRankScoreTv.setText(String.format("/%s", model.getScore()));
            // INVISIBLE rather than GONE keeps the row's space, so the layout below does not
            // shift.
            mBeatLayout.setVisibility(INVISIBLE);

            Performance performance = model.getPerformance();
            // With no performance the five bars keep their earlier values. When a performance is
            // present, its stamina, balance, explosiveness, speed and strength objects must all be
            // non-null, because getScore() is called on each one directly.
            if (performance != null) {
                mStaminaView.setValue(performance.getStamina().getScore());
                mBalanceView.setValue(performance.getBalance().getScore());
                mExplosivenessView.setValue(performance.getExplosiveness().getScore());
                mSpeedView.setValue(performance.getSpeed().getScore());
                mPowerView.setValue(performance.getStrength().getScore());
            }
        }
    }
}
