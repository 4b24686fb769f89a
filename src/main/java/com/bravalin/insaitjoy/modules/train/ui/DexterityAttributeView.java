/*
 * A MyAttributeLayout subclass for the agility attribute: it supplies its own inflated content,
 * icon and title resource through the overridden hooks. initData writes a DexterityModel's sharp
 * count, jump count and maximum jump height into three annotated text views.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.DexterityModel;

import org.xutils.view.annotation.ViewInject;

public class DexterityAttributeView extends MyAttributeLayout {
    @ViewInject(R.id.tv_dexterity_sharpCount)
    protected TextView mSharpCountTv;

    @ViewInject(R.id.tv_dexterity_jumpCount)
    protected TextView mJumpCountTv;

    @ViewInject(R.id.tv_dexterity_maxJumpHeight)
    protected TextView mMaxJupHeightTv;

    public DexterityAttributeView(Context context) {
        super(context);
    }

    public DexterityAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DexterityAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getChildView() {
        // The view is inflated with a null parent, so the returned view is not attached to any
        // hierarchy yet and the XML root's layout params are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_dexterity, null);
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.shin_ic_agile;
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_agility;
    }

    public void initData(DexterityModel model){
        mSharpCountTv.setText(String.valueOf(model.getSharpCount()));
        mJumpCountTv.setText(String.valueOf(model.getJumpCount()));
        // Height in metres shown as centimetres, capped at 200
        mMaxJupHeightTv.setText(String.format("%d", model.getMaxJumpHeight().doubleValue() > 2 ? 200L : Math.round(model.getMaxJumpHeight().doubleValue() * 100)));
    }
}
