/*
 * A speed attribute card on top of MyAttributeLayout. getChildView inflates the content and caches
 * its children. initData fills the two counts, applies the light or night style, and turns the
 * pointer image by the maximum speed.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.SpeedModel;

public class SpeedAttributeView extends MyAttributeLayout {

    /**
     * The cap in converted units, so a converted value of 10 puts the pointer at its end;
     * subclasses may change it.
     */
    protected int MAX_SPEED = 10;
    protected ImageView mSpeedValueImg;
    protected ShinAttributeView mSpeedValueView;
    protected ShinAttributeView mHighCountView;
    protected ShinAttributeView mSprintCountView;

    public SpeedAttributeView(@NonNull Context context) {
        super(context);
    }

    public SpeedAttributeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedAttributeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getChildView() {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied.
        // The fields below are set only here, so initData depends on getChildView having run
        // first.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_speed, null);
        mSpeedValueImg = view.findViewById(R.id.img_speed_value);
        mSpeedValueView = view.findViewById(R.id.sav_speed_max_count);
        mHighCountView = view.findViewById(R.id.sav_speed_high_count);
        mSprintCountView = view.findViewById(R.id.sav_speed_sprint_count);
        return view;
    }

    public void initData(SpeedModel model){
        mHighCountView.setValue(model.getHighSpeedRunningCount());
        mSprintCountView.setValue(model.getSprintCount());
        // mAttributeType comes from the base class. The value 1 gives the light style and 0 the
        // night style; any other value applies neither and leaves the children as they are.
        switch (mAttributeType){
            case 1:
                configLightType();
                break;
            case 0:
                configNightType();
                break;
        }
        // The rotation runs last, after styling, so the pointer image set by the night style is
        // the one rotated.
        setSpeedValueRotation(model.getMaxSpeed());
    }

    public void setSpeedValueRotation(int maxSpeedHm){
        // km/h to m/s, capped at MAX_SPEED, then mapped onto a -120..120 degree pointer
        float speed = (float) (maxSpeedHm * 1000 / 3600D);
        // Only the upper end is capped; a negative input would give a rotation below -120.
        if (speed > MAX_SPEED) speed = MAX_SPEED;
        mSpeedValueView.setValue(speed);
        // For example, an input of 36 gives 36000 / 3600 = 10.0, so the rotation is -120 + 240 *
        // 10 / 10 = 120. An input of 18 gives 5.0, so the rotation is -120 + 120 = 0. The cast
        // truncates, so fractional degrees are dropped.
        int rotation = (int) (-120 + 240 * speed / MAX_SPEED);
        mSpeedValueImg.setRotation(rotation);
    }

    @Override
    protected void configNightType() {
        mSpeedValueView.setAttributeType(ShinAttributeType.NIGHT);
        mHighCountView.setAttributeType(ShinAttributeType.NIGHT);
        mSprintCountView.setAttributeType(ShinAttributeType.NIGHT);
        // Only the night style sets a pointer drawable; the light style keeps whatever image the
        // view already has.
        mSpeedValueImg.setImageResource(R.drawable.shin_ic_pointer);
    }

    @Override
    protected void configLightType() {
        mSpeedValueView.setAttributeType(ShinAttributeType.LIGHT);
        mHighCountView.setAttributeType(ShinAttributeType.LIGHT);
        mSprintCountView.setAttributeType(ShinAttributeType.LIGHT);
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.shin_ic_speed;
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_speed;
    }
}
