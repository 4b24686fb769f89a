/*
 * RelativeLayout subclass that adds no behaviour; its three constructors pass straight through, so
 * it can be built in code or inflated from XML, with or without a style attribute.
 */
package com.bravalin.insaitjoyteam.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the pop-up tip (view_popupwindow_tips).
 */
public class TipRelativeLayout extends RelativeLayout {

    public TipRelativeLayout(Context context) {
        super(context);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
