package com.bravalin.insaitjoyteam.view.guide;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtil {
    /**
     * Creates the popup around the view. The caller shows it, over a window of its own: the view
     * is not attached yet, so its root has no window token to show on.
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

        return popupWindow;
    }
}
