/*
 * A GuideView subclass that shows the upgrade explanation layout in a GuidePopup over a
 * translucent black background. showUpgradeGuideView inflates the layout, casts its root to this
 * class and hands it to the popup. onCloseView reports the close through the callback inherited
 * from GuideView.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.guide.GuidePopup;
import com.bravalin.insaitjoyteam.view.guide.GuideView;

/**
 * 升级说明
 */

public class UpgradeGuideView extends GuideView {
    public static UpgradeGuideView showUpgradeGuideView(Activity activity) {
        View v = View.inflate(activity, R.layout.view_sensor_upgrade, null);
        // The root element of R.layout.view_sensor_upgrade must be this class, or this cast throws
        // ClassCastException.
        UpgradeGuideView view = (UpgradeGuideView) v;

        GuidePopup guidePopup = GuidePopup.getIntance();
        guidePopup.showAtLocation(activity, false, v);
        return view;
    }

    @Override
    protected void setupViews() {
    }

    public void onCloseView() {
        // mCallback comes from GuideView; if none is set, closing does nothing.
        if (mCallback != null) {
            mCallback.onGuideTouched();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    public UpgradeGuideView(Context context) {
        // Delegates so that both construction paths apply the same background.
        this(context, null);
    }

    public UpgradeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ARGB value #cc000000 is black with alpha 0xcc, which is 204 of 255, or about 80%
        // opaque.
        this.setBackgroundColor(Color.parseColor("#cc000000"));
    }
}
