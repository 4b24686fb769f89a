/*
 * Shows the maximum kick power in a MyAttributeLayout frame. getChildView inflates the strength
 * layout and keeps its single value view, which the two config methods theme and initData fills.
 * The icon and title come from the two resource overrides.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.StrengthModel;

/**
 * 力量属性界面
 */

public class StrengthAttributeView extends MyAttributeLayout {

    protected ShinAttributeView mMaxKickPowerView;

    public StrengthAttributeView(Context context) {
        this(context, null);
    }

    /**
     * Defaults attributeType to 0, the dark value used elsewhere in this package.
     */
    public StrengthAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrengthAttributeView(Context context, AttributeSet attrs, int attributeType) {
        super(context, attrs, attributeType);
    }

    /**
     * No theme is applied here; it is applied only when configNightType or configLightType is
     * called.
     */
    @Override
    protected View getChildView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_strength, null);
        mMaxKickPowerView = (ShinAttributeView) view.findViewById(R.id.sav_strength_maxKickPower);
        return view;
    }

    @Override
    protected void configNightType() {
        mMaxKickPowerView.setAttributeType(ShinAttributeType.NIGHT);
    }

    @Override
    protected void configLightType() {
        mMaxKickPowerView.setAttributeType(ShinAttributeType.LIGHT);
    }

    /**
     * The model value is divided by 10 before display, so 250 shows as 25.
     */
    public void initData(StrengthModel model) {
        mMaxKickPowerView.setValue(model.getMaxKickPower() / 10);
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_power_s;
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_power;
    }

}
