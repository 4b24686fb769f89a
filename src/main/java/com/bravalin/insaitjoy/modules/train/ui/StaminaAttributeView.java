/*
 * Builds a stamina panel inside the MyAttributeLayout frame: a value row (the getSpeedInMPer
 * value, steps and energy use) and three bars for running, high-speed and sprint distance.
 * getChildView inflates the content and captures the child views, then themes them from
 * mAttributeType. The constructor then sets the bar maxima. setInitData fills the panel from a
 * StaminaModel, and the high-speed and sprint bars show each distance as a share of the running
 * distance. The icon and title come from the two resource overrides.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.view.MyProgressBar;

/**
 * 体能属性界面
 */

public class StaminaAttributeView extends MyAttributeLayout {
    /**
     * All of these are assigned only in getChildView, so they are null until it has run.
     */
    protected ShinAttributeView mDistanceView, mStepsView, mKColView;
    protected MyProgressBar mRunningProBar, mHighSpeedProBar, mSprintProBar;
    protected TextView mDistanceTitleTv, mHighSpeedTitleTv, mSprintTitleTv;

    /**
     * 距离最大值
     */
    protected int MAX_DISTANCE = 10000;

    public StaminaAttributeView(Context context) {
        this(context, null);
    }

    /**
     * Passes -1 as attributeType, which is neither the dark value (0) nor the light value (1) that
     * getChildView switches on.
     */
    public StaminaAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Reads the bars after super returns. MAX_DISTANCE is a field initializer, so it only holds
     * 10000 once super has returned; any code reached from the superclass constructor would read
     * it as 0.
     */
    public StaminaAttributeView(Context context, AttributeSet attrs, int attributeType) {
        super(context, attrs, attributeType);
        mRunningProBar.setMax(10000);
        mHighSpeedProBar.setMax(MAX_DISTANCE);
        mSprintProBar.setMax(MAX_DISTANCE);
    }

    @Override
    protected View getChildView() {
        // Inflating with a null root means the layout's own layout_* parameters are not applied;
        // the base class decides how the view is placed.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_stamina, null);
        mRunningProBar = (MyProgressBar) view.findViewById(R.id.processBar_stamina_running);
        mHighSpeedProBar = (MyProgressBar) view.findViewById(R.id.processBar_stamina_highSpeed);
        mSprintProBar = (MyProgressBar) view.findViewById(R.id.processBar_stamina_sprint);
        mDistanceView = (ShinAttributeView) view.findViewById(R.id.sav_stamina_distance);
        mStepsView = (ShinAttributeView) view.findViewById(R.id.sav_stamina_steps);
        mKColView = (ShinAttributeView) view.findViewById(R.id.sav_stamina_kcal);
        mDistanceTitleTv = (TextView) view.findViewById(R.id.tv_stamina_running_title);
        mHighSpeedTitleTv = (TextView) view.findViewById(R.id.tv_stamina_high_speed_title);
        mSprintTitleTv = (TextView) view.findViewById(R.id.tv_stamina_sprint_title);
        // Styling has to run here, after the lookups, because both config methods use the value
        // views and the title TextViews.
        switch (mAttributeType){
            case 0:  //深色模式
                configNightType();
                break;
            case 1:  //浅色模式
                configLightType();
                break;
        }
        return view;
    }

    /**
     * The value row takes raw model values. The running bar gets the running distance against a
     * max of 10000 m. The other two bars get a ratio to the running distance plus their metres.
     */
    public void setInitData(StaminaModel staminaModel) {
        //距离
        mDistanceView.setValue(staminaModel.getSpeedInMPer());
        mStepsView.setValue(staminaModel.getSteps());
        mKColView.setValue(staminaModel.getEnergyConsumption());
        int runMeter = staminaModel.getRunningDistance();
        int highSpeedMeter = staminaModel.getHighSpeedRunningDistance();
        int sprintMeter = staminaModel.getSprintDistance();
        mRunningProBar.setProcess(staminaModel.getRunningDistance());
        // The runMeter > 0 check keeps the ratio off a zero divisor and resets both bars to empty
        // instead. The 1.00 factor forces floating division: 1000 m high-speed out of 4000 m
        // running gives 0.25, where int division would give 0.
        if (runMeter > 0){
            mHighSpeedProBar.setSection((float) (highSpeedMeter / (runMeter * 1.00)), highSpeedMeter);
            mSprintProBar.setSection((float) (sprintMeter / (runMeter * 1.00)), sprintMeter);
        }else {
            mHighSpeedProBar.setProcess(0.0F);
            mSprintProBar.setProcess(0.0F);
        }
    }

    @Override
    protected void configNightType() {
        mDistanceView.setAttributeType(ShinAttributeType.NIGHT);
        mStepsView.setAttributeType(ShinAttributeType.NIGHT);
        mKColView.setAttributeType(ShinAttributeType.NIGHT);
        mDistanceTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mHighSpeedTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mSprintTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
    }

    @Override
    protected void configLightType() {
        mDistanceView.setAttributeType(ShinAttributeType.LIGHT);
        mStepsView.setAttributeType(ShinAttributeType.LIGHT);
        mKColView.setAttributeType(ShinAttributeType.LIGHT);
        mDistanceTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mHighSpeedTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mSprintTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
    }

    /**
     * Icon and title resources are handed to the base layout through these two overrides.
     */
    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_stamina_s;
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_stamina;
    }

}
