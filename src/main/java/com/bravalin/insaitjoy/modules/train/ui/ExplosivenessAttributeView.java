/*
 * An explosiveness section built on MyAttributeLayout: getChildView inflates the content and
 * captures three ShinAttributeView rows, which initData fills and the night and light hooks
 * restyle. These fields are only assigned inside getChildView, so it must run before initData,
 * configNightType or configLightType touch them. One initData overload takes the sharp count, jump
 * count and jump height from a separate DexterityModel, and the other takes every value from the
 * ExplosivenessModel alone.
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
import com.bravalin.insaitjoyteam.models.datamodel.DexterityModel;
import com.bravalin.insaitjoyteam.models.datamodel.ExplosivenessModel;

public class ExplosivenessAttributeView extends MyAttributeLayout {
    protected ShinAttributeView mMaxAccelerationView;
    protected ShinAttributeView mSharpJumpCountView;
    protected ShinAttributeView mMaxJumpHeightView;

    public ExplosivenessAttributeView(Context context) {
        super(context);
    }

    public ExplosivenessAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExplosivenessAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getChildView() {
        // The view is inflated without a parent, and the row references are pulled from this
        // detached view before it is returned.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_explosiveness, null);

        mMaxAccelerationView = (ShinAttributeView)mainView.findViewById(R.id.sav_explosiveness_maxAcceleration);
        mSharpJumpCountView = (ShinAttributeView)mainView.findViewById(R.id.sav_dexterity_sharp_jumpCount);
        mMaxJumpHeightView = (ShinAttributeView)mainView.findViewById(R.id.sav_dexterity_maxJumpHeight);

        return mainView;
    }

    /**
     * Only the maximum acceleration comes from model here; the three jump figures come from
     * dexterityModel.
     */
    public void initData(ExplosivenessModel model,DexterityModel dexterityModel){
        mMaxAccelerationView.setValue(model.getMaxAcceleration().floatValue());

        // The escaped backslash yields a single backslash between the counts, so sharp 3 and jump
        // 5 show as "3\5".
        mSharpJumpCountView.setValue(String.format("%d\\%d",dexterityModel.getSharpCount(),dexterityModel.getJumpCount()));

        // Converts metres to whole centimetres, capped at 200: 1.234 gives round(123.4) = 123, and
        // anything above 2 gives 200.
        mMaxJumpHeightView.setValue(dexterityModel.getMaxJumpHeight().doubleValue() > 2 ? 200 : (int)Math.round(dexterityModel.getMaxJumpHeight().doubleValue() * 100));
    }

    public void initData(ExplosivenessModel model){
        mMaxAccelerationView.setValue(model.getMaxAcceleration().floatValue());

        mSharpJumpCountView.setValue(String.format("%d\\%d",model.getSharpCount(),model.getJumpCount()));

        mMaxJumpHeightView.setValue(model.getMaxJumpHeight().doubleValue() > 2 ? 200 : (int)Math.round(model.getMaxJumpHeight().doubleValue() * 100));
    }

    /**
     * The night and light hooks only switch the three rows' style; the icon and title come from
     * the resource-id hooks below.
     */
    @Override
    protected void configNightType() {
        mMaxAccelerationView.setAttributeType(ShinAttributeType.NIGHT);
        mSharpJumpCountView.setAttributeType(ShinAttributeType.NIGHT);
        mMaxJumpHeightView.setAttributeType(ShinAttributeType.NIGHT);
    }

    @Override
    protected void configLightType() {
        mMaxAccelerationView.setAttributeType(ShinAttributeType.LIGHT);
        mSharpJumpCountView.setAttributeType(ShinAttributeType.LIGHT);
        mMaxJumpHeightView.setAttributeType(ShinAttributeType.LIGHT);
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_burst_s;
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_explosiveness;
    }
}
