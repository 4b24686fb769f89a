/*
 * Binds a strength card in a ShinViewHolder: a header with score and power colours, plus one
 * maximum kick power value. The constructor configures the header, finds the value view and
 * divider lines, then applies dark or light styling. initData fills the value and the header score
 * from a StrengthModel.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.view.View;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.StrengthModel;

/**
 * 力量
 */

public class StrengthView extends ShinViewHolder {

    private ShinAttributeView mMaxKickPowerView;

    private ShinShareAttributeTopView mTopView;
    private View mTopLine, mBottomLine;

    /**
     * The lookups must come before the switch because both config methods use mMaxKickPowerView,
     * and configLightType also uses the divider lines.
     */
    public StrengthView(Context context, View view, int attributeType) {
        super(context, view);
        mMaxKickPowerView = (ShinAttributeView) view.findViewById(R.id.sav_strength_maxKickPower);
        mTopView = (ShinShareAttributeTopView) view.findViewById(R.id.layout_attribute_top);
        mTopView.setTitleResId(R.string.performance_power);
        mTopView.setIconResId(R.drawable.ic_power_s);
        mTopView.setAttributeType(attributeType);
        mTopView.setThemeColor(R.color.color_power, R.color.color_power_30);
        mTopLine = view.findViewById(R.id.line_top_strength);
        mBottomLine = view.findViewById(R.id.line_bottom_strength);
        // 0 selects dark styling and 1 selects light; any other value keeps the layout defaults.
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
     * Uses the same divide-by-10 scaling as StrengthAttributeView, so the two strength views show
     * the same number.
     */
    public void initData(StrengthModel model) {
        mMaxKickPowerView.setValue(model.getMaxKickPower() / 10);
        mTopView.setProcess(model.getScore());
    }

    protected void configNightType() {
        itemView.setBackgroundResource(R.drawable.bg_radius8_132949);
        mMaxKickPowerView.setAttributeType(ShinAttributeType.NIGHT);
    }

    /**
     * Only light styling shows the divider lines; dark styling leaves them as the layout sets
     * them.
     */
    protected void configLightType() {
        itemView.setBackgroundResource(R.drawable.bg_white);
        mMaxKickPowerView.setAttributeType(ShinAttributeType.LIGHT);
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }
}
