/*
 * Binds a stamina card in a ShinViewHolder: a header with score and stamina colours, a value row
 * (the getSpeedInMPer value, steps and energy use) and three distance bars. The constructor
 * configures the header, finds every child view, sets each bar's max to 10000, and only then
 * applies dark or light styling. setInitData fills the card from a StaminaModel. The high-speed
 * and sprint bars are sized as shares of the running distance, and the header bar gets the score.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.view.MyProgressBar;

/**
 * 体能
 */

public class StaminaView extends ShinViewHolder {

    private ShinShareAttributeTopView mTopView;
    private MyProgressBar mRunningProBar, mHighSpeedProBar, mSprintProBar;
    private ShinAttributeView mDistanceView, mStepsView, mKColView;
    private TextView mDistanceTitleTv, mHighSpeedTitleTv, mSprintTitleTv;
    /**
     * Divider lines are hidden or shown only by configLightType.
     */
    private View mTopLine, mBottomLine;

    /**
     * Only works after the constructor has assigned every view field.
     */
    public void setInitData(StaminaModel model) {
        //距离
        mDistanceView.setValue(model.getSpeedInMPer());
        mStepsView.setValue(model.getSteps());
        mKColView.setValue(model.getEnergyConsumption());
        int runMeter = model.getRunningDistance();
        int highSpeedMeter = model.getHighSpeedRunningDistance();
        int sprintMeter = model.getSprintDistance();
        mRunningProBar.setProcess(model.getRunningDistance());
        // With a running distance of 0 both bars are reset to 0 rather than divided by zero. For
        // example, 5000 m running with 500 m of sprint gives a sprint share of 0.1.
        if (runMeter > 0) {
            mHighSpeedProBar.setSection((float) (highSpeedMeter / (runMeter * 1.00)), highSpeedMeter);
            mSprintProBar.setSection((float) (sprintMeter / (runMeter * 1.00)), sprintMeter);
        } else {
            mHighSpeedProBar.setProcess(0.0F);
            mSprintProBar.setProcess(0.0F);
        }
        mTopView.setProcess(model.getScore());
    }

    public StaminaView(Context context, View view, int attributeType) {
        super(context, view);
        mTopView = (ShinShareAttributeTopView) view.findViewById(R.id.layout_attribute_top);
        mTopView.setTitleResId(R.string.performance_stamina);
        mTopView.setIconResId(R.drawable.ic_stamina_s);
        mTopView.setAttributeType(attributeType);
        mTopView.setThemeColor(R.color.color_stamina, R.color.color_stamina_30);
        mRunningProBar = (MyProgressBar) view.findViewById(R.id.processBar_stamina_running);
        mHighSpeedProBar = (MyProgressBar) view.findViewById(R.id.processBar_stamina_highSpeed);
        mSprintProBar = (MyProgressBar) view.findViewById(R.id.processBar_stamina_sprint);
        mDistanceView = (ShinAttributeView) view.findViewById(R.id.sav_stamina_distance);
        mStepsView = (ShinAttributeView) view.findViewById(R.id.sav_stamina_steps);
        mKColView = (ShinAttributeView) view.findViewById(R.id.sav_stamina_kcal);
        mDistanceTitleTv = (TextView) view.findViewById(R.id.tv_stamina_running_title);
        mHighSpeedTitleTv = (TextView) view.findViewById(R.id.tv_stamina_high_speed_title);
        mSprintTitleTv = (TextView) view.findViewById(R.id.tv_stamina_sprint_title);
        mTopLine = view.findViewById(R.id.line_top_stamina);
        mBottomLine = view.findViewById(R.id.line_bottom_stamina);
        // All three bars share a 10000 cap, so a running distance above 10000 m exceeds the bar's
        // max.
        mRunningProBar.setMax(10000f);
        mHighSpeedProBar.setMax(10000f);
        mSprintProBar.setMax(10000f);
        // The switch comes last because both config methods dereference the fields looked up
        // above; 0 is dark, 1 is light, and any other value leaves the layout defaults.
        switch (attributeType){
            case 0:  //深色模式
                configNightType();
                break;
            case 1:  //浅色模式
                configLightType();
                break;
        }
    }

    /**
     * Sets the dark background, the night theme on the value views and the night title colour on
     * the three bar labels.
     */
    protected void configNightType() {
        itemView.setBackgroundResource(R.drawable.bg_radius8_132949);
        mDistanceView.setAttributeType(ShinAttributeType.NIGHT);
        mStepsView.setAttributeType(ShinAttributeType.NIGHT);
        mKColView.setAttributeType(ShinAttributeType.NIGHT);
        mDistanceTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor));
        mHighSpeedTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor));
        mSprintTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor));
    }

    /**
     * Same as the dark styling with light resources, plus showing the top and bottom divider
     * lines.
     */
    protected void configLightType() {
        itemView.setBackgroundResource(R.drawable.bg_white);
        mDistanceView.setAttributeType(ShinAttributeType.LIGHT);
        mStepsView.setAttributeType(ShinAttributeType.LIGHT);
        mKColView.setAttributeType(ShinAttributeType.LIGHT);
        mDistanceTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor));
        mHighSpeedTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor));
        mSprintTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor));
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }

}
