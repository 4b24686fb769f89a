/*
 * Fills a speed card with a header score, counts of high-speed runs and sprints, and a dial whose
 * pointer turns with the top speed. The constructor finds every child view, sets up the shared
 * header and then applies dark or light styling. After that, initData pushes a SpeedModel into the
 * views.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.SpeedModel;

/**
 * 类描述：速度
 *
 */

public class SpeedView extends ShinViewHolder {

    /**
     * Top of the dial in m/s. Faster speeds are capped to it, and it is the divisor of the angle
     * formula, so it must not be 0.
     */
    protected int MAX_SPEED = 10;  //最大速度为10m/s

    private ShinAttributeView mSpeedValueView, mHighCountView, mSprintCountView;
    private ImageView mSpeedValueImg;
    private ShinShareAttributeTopView mTopView;
    private View mTopLine, mBottomLine;

    public SpeedView(Context context, View view, int attributeType) {
        super(context, view);
        mSpeedValueImg = (ImageView) view.findViewById(R.id.img_speed_value);
        mSpeedValueView = (ShinAttributeView) view.findViewById(R.id.sav_speed_max_count);
        mHighCountView = (ShinAttributeView) view.findViewById(R.id.sav_speed_high_count);
        mSprintCountView = (ShinAttributeView) view.findViewById(R.id.sav_speed_sprint_count);
        mTopView = (ShinShareAttributeTopView) view.findViewById(R.id.layout_attribute_top);
        mTopView.setTitleResId(R.string.performance_speed);
        mTopView.setIconResId(R.drawable.ic_speed_s);
        mTopView.setAttributeType(attributeType);
        mTopView.setThemeColor(R.color.color_speed, R.color.color_speed_30);
        mTopLine = view.findViewById(R.id.line_top_speed);
        mBottomLine = view.findViewById(R.id.line_bottom_speed);
        // 0 selects dark styling and 1 selects light; any other value leaves the views as the
        // layout defines them.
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
     * The score goes to the header bar, the two counts go to their value views, and the top speed
     * drives both the number and the pointer.
     */
    public void initData(SpeedModel model) {
        mTopView.setProcess(model.getScore());
        mHighCountView.setValue(model.getHighSpeedRunningCount());
        mSprintCountView.setValue(model.getSprintCount());
        setSpeedValueRotation(model.getMaxSpeed());
    }

    /**
     * The pointer sweeps 240 degrees, from -120 at 0 m/s to +120 at MAX_SPEED. For example, 18
     * km/h becomes 5 m/s and an angle of 0; 36 km/h or more caps at 10 m/s and an angle of 120.
     */
    private void setSpeedValueRotation(int maxSpeed) {
        // Dividing by the double 3600.00 keeps the fraction, so 20 km/h becomes 5.56 m/s rather
        // than 5.
        float speedValue = (float) (maxSpeed * 1000 / 3600.00);  //速度由km/h转成m/s;
        speedValue = speedValue > MAX_SPEED ? MAX_SPEED : speedValue;
        mSpeedValueView.setValue(speedValue);
        int rotation = (int) (-120 + 240 * speedValue / MAX_SPEED);
        mSpeedValueImg.setRotation(rotation);
    }

    /**
     * Sets the dark background, the night theme on the three value views and the pointer drawable;
     * the divider lines keep their layout visibility.
     */
    protected void configNightType() {
        itemView.setBackgroundResource(R.drawable.bg_radius8_132949);
        mSpeedValueView.setAttributeType(ShinAttributeType.NIGHT);
        mHighCountView.setAttributeType(ShinAttributeType.NIGHT);
        mSprintCountView.setAttributeType(ShinAttributeType.NIGHT);
        mSpeedValueImg.setImageResource(R.drawable.shin_ic_pointer);
    }

    /**
     * Shows the divider lines but leaves the pointer image as the layout defines it.
     */
    protected void configLightType() {
        itemView.setBackgroundResource(R.drawable.bg_white);
        mSpeedValueView.setAttributeType(ShinAttributeType.LIGHT);
        mHighCountView.setAttributeType(ShinAttributeType.LIGHT);
        mSprintCountView.setAttributeType(ShinAttributeType.LIGHT);
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }

}
