/*
 * Base layout for full-screen guide overlays: subclasses build their content in setupViews, and
 * clicks or dismiss calls are forwarded to a callback that GuidePopup installs when the guide is
 * shown through show.
 */
package com.bravalin.insaitjoyteam.view.guide;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public abstract class GuideView extends LinearLayout implements View.OnClickListener {
    protected GuideTouchedCallback mCallback;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor does not run init, so on this path the layout setup and setupViews are
        // skipped.
        super(context, attrs, defStyleAttr);
    }

    protected void init() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);

        // setupViews runs from within the constructor, before subclass field initializers have
        // run, so it must not rely on them.
        setupViews();
    }

    protected abstract void setupViews();

    public void setCallback(GuideTouchedCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // Before the guide is shown through GuidePopup no callback is set and clicks do nothing.
        if (mCallback != null) {
            mCallback.onGuideTouched();
        }
    }

    public void show(Activity activity, boolean bg) {
        // Hands this view to the shared GuidePopup, which installs the closing callback and shows
        // it over the activity's decor view.
        GuidePopup.getIntance().showAtLocation(activity, bg, this);
    }

    public void dismiss() {
        // Same effect as a click: the popup closes through the callback, so dismiss only has an
        // effect once the guide has been shown through GuidePopup.
        if (mCallback != null) {
            mCallback.onGuideTouched();
        }
    }
}
