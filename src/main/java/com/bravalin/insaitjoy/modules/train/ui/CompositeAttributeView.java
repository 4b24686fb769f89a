/*
 * Shows one training result as a self-inflated vertical card: a radar chart of five performance
 * scores, a score-level image with "/score" text, the start time, the duration and an optional
 * percentage label. Construction inflates the layout into this view and then binds the annotated
 * fields with xUtils, so the fields are filled before setTitle or setInitData can use them.
 * setInitData fills the widgets from a ShinTrainModel, or resets the score and chart when given
 * null. setTitle stores the title and leaves its display to updateTitle, which defers it through a
 * Handler.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.view.RadarChartView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CompositeAttributeView extends LinearLayout {
    @ViewInject(R.id.chart_shin_composite)
    protected RadarChartView mRadarChartView;

    @ViewInject(R.id.tv_shin_composite_title)
    protected TextView mTitleTv;

    @ViewInject(R.id.tv_shin_composite_beat)
    protected TextView mBeatTv;

    @ViewInject(R.id.tv_shin_composite_time)
    protected TextView mTrainTimeTv;

    @ViewInject(R.id.tv_shin_composite_duration)
    protected TextView mDurationTv;

    @ViewInject(R.id.img_shin_composite_score)
    protected ImageView mScoreImg;

    @ViewInject(R.id.tv_shin_composite_score)
    protected TextView mScoreTv;

    /**
     * The title is kept in a field so the deferred runnable in updateTitle reads the value that is
     * current when it runs, and two quick calls both end up showing the latest title.
     */
    protected String mAttributeTitle;

    public CompositeAttributeView(Context context) {
        super(context);

        initView(context, null);
    }

    public CompositeAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public CompositeAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * All three constructors share this. Inflating with attach set to true makes this LinearLayout
     * the parent. The injection has to come after inflation, because the annotated ids only exist
     * once the layout is inflated.
     */
    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_composite, this, true);
        x.view().inject(this);
    }

    public void setTitle(String title){
        mAttributeTitle = title;

        updateTitle();
    }

    /**
     * With null, only the score image, score text and chart are reset; the duration, time and beat
     * label keep whatever they showed before.
     */
    public void setInitData(ShinTrainModel calcResult) {
        if (calcResult != null) {
            // The difference between the model's end and start values is passed as-is to TimeUtil
            // for formatting.
            long duration = calcResult.getEndTime() - calcResult.getStartTime();
            mDurationTv.setText(TimeUtil.stringToDuration(duration));
            mTrainTimeTv.setText(TimeUtil.dateToStringByBirthday(calcResult.getStartTime()));
            mScoreImg.setImageResource(ShinConstant.getScoreLevel(calcResult.getScore()));
            mScoreTv.setText(String.format("/%d", calcResult.getScore()));

            // A beat above 0 is shown as a whole percent: 0.873 gives (int) 87.3 = 87, so "87%". A
            // value under 0.01 truncates to "0%". Zero or less hides the label with INVISIBLE,
            // which keeps its space in the layout.
            if (calcResult.getBeat() > 0) {
                mBeatTv.setVisibility(View.VISIBLE);

                String beat = (int) (calcResult.getBeat() * 100) + "%";
                mBeatTv.setText(String.format(getResources().getString(R.string.performance_of_beat), beat));
            } else{
                mBeatTv.setVisibility(View.INVISIBLE);
            }

            Performance performance = calcResult.getPerformance();
            int explosiveScore = performance.getExplosiveness().getScore();
            int speedScore = performance.getSpeed().getScore();
            int powerScore = performance.getStrength().getScore();
            int balanceScore = performance.getBalance().getScore();
            int enduranceScore = performance.getStamina().getScore();

            // The chart values go in the order explosiveness, speed, strength, balance, stamina;
            // the null branch passes an array of the same five-slot length.
            mRadarChartView.setRealData(new int[]{explosiveScore, speedScore,
                    powerScore, balanceScore, enduranceScore});
        } else{
            mScoreImg.setImageResource(ShinConstant.getScoreLevel(0));
            mScoreTv.setText("/0");

            mRadarChartView.setRealData(new int[]{0, 0,
                    0, 0, 0});
        }
    }

    /**
     * This does nothing when either the title or the text view is null. Otherwise it posts to a
     * Handler on the calling thread's looper, so the text changes on a later turn of that queue
     * rather than inside setTitle.
     */
    private void updateTitle() {
        if (mAttributeTitle != null && mTitleTv != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mTitleTv.setText(mAttributeTitle);
                }
            });
        }
    }
}
