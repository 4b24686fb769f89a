package com.bravalin.insaitjoyteam.view;

import android.view.View;

public class ViewAnimUtils {

    /**
     * Height the view wants at the screen width, measured even before it has been laid out
     * (e.g. while it is collapsed), for an expand/collapse animation.
     */
    public static int getLayoutHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
