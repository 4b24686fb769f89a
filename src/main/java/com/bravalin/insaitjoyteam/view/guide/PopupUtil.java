package com.bravalin.insaitjoyteam.view.guide;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtil {
    /**
     * Creates the popup and shows it at once over the view's root, so callers receive a window
     * that is already showing.
     */
    public static PopupWindow popupAtLoaction(View view, int gravity, int x, int y, int animStyle,
                                              boolean transparentBackground) {
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 创建PopupWindow实例
        popupWindow.setAnimationStyle(animStyle);
        // The popup is neither outside-touchable nor focusable, so dismissal is left to the caller
        // or the content view.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // Uses a transparent background when requested. With null, no background drawable is set.
        Drawable drawabe = transparentBackground ? new ColorDrawable(Color.TRANSPARENT) : null;
        popupWindow.setBackgroundDrawable(drawabe);
        popupWindow.setContentView(view);
        popupWindow.setSplitTouchEnabled(false);
        popupWindow.showAtLocation(view.getRootView(), gravity, x, y);

        return popupWindow;
    }
}
