/*
 * A holder for an explosiveness item inside an existing view. The constructor finds a
 * ShinShareAttributeTopView header and three ShinAttributeView rows by id, sets the header's
 * title, icon, style and colors, and then applies the night or light styling chosen by type.
 * initData pushes the model's score into the header progress, and the acceleration, jump-count and
 * jump-height values into the rows. The constructor must finish before initData runs, since
 * initData uses the looked-up fields directly.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.view.View;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ExplosivenessModel;

public class ExplosivenessView extends ShinViewHolder {
    private ShinShareAttributeTopView mTopView;
    private ShinAttributeView mMaxAccelerationView;
    private ShinAttributeView mSharpJumpCountView;
    private ShinAttributeView mMaxJumpHeightView;
    private View mTopLine;
    private View mBottomLine;

    public void initData(ExplosivenessModel model) {
        // The header clamps values above its maximum, so with the default maximum a score of 120
        // shows as 100.
        mTopView.setProcess(model.getScore());
        mMaxAccelerationView.setValue(model.getMaxAcceleration().floatValue());
        mSharpJumpCountView.setValue(String.format("%d\\%d", model.getSharpCount(),model.getJumpCount()));
        // Converts metres to centimetres: 0.8 shows 80, and anything above 2 shows 200.
        mMaxJumpHeightView.setValue(model.getMaxJumpHeight().doubleValue() > 2 ? 200 : (int) Math.round(model.getMaxJumpHeight().doubleValue() * 100));
    }

    public ExplosivenessView(Context context, View itemView,int type) {
        super(context, itemView);

        mTopView = itemView.findViewById(R.id.layout_attribute_top);
        mTopView.setTitleResId(R.string.performance_explosiveness);
        mTopView.setIconResId(R.drawable.ic_burst_s);
        // type is also passed to the header, which recolors its title only for the value 1.
        mTopView.setAttributeType(type);
        mTopView.setThemeColor(R.color.color_explosiveness,R.color.color_explosiveness_30);

        mMaxAccelerationView = itemView.findViewById(R.id.sav_explosiveness_maxAcceleration);
        mSharpJumpCountView = itemView.findViewById(R.id.sav_dexterity_sharp_jumpCount);
        mMaxJumpHeightView = itemView.findViewById(R.id.sav_dexterity_maxJumpHeight);

        mTopLine = itemView.findViewById(R.id.line_top_explosiveness);
        mBottomLine = itemView.findViewById(R.id.line_bottom_explosiveness);

        // 0: night style, 1: light style
        if (type == 0) {
            // Any type other than 0 or 1 skips both calls, leaving the background, row style and
            // divider lines as the layout defines them.
            configNightType();
        } else if (type == 1) {
            configLightType();
        }
    }

    protected void configNightType() {
        itemView.setBackgroundResource(R.drawable.bg_radius8_132949);

        mMaxAccelerationView.setAttributeType(ShinAttributeType.NIGHT);
        mSharpJumpCountView.setAttributeType(ShinAttributeType.NIGHT);
        mMaxJumpHeightView.setAttributeType(ShinAttributeType.NIGHT);
    }

    /**
     * Only the light style makes the divider lines visible; the night style does not touch them.
     */
    protected void configLightType() {
        itemView.setBackgroundResource(R.drawable.bg_white);

        mMaxAccelerationView.setAttributeType(ShinAttributeType.LIGHT);
        mSharpJumpCountView.setAttributeType(ShinAttributeType.LIGHT);
        mMaxJumpHeightView.setAttributeType(ShinAttributeType.LIGHT);

        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }
}
