/*
 * Shows a guide view full-screen in a popup window over an activity. A single lazily created
 * instance handles all requests; when the view is a GuideView it is given a callback that closes
 * the popup, so a touch reported by the guide dismisses it.
 */
package com.bravalin.insaitjoyteam.view.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.Logger;

public class GuidePopup {
    /**
     * Public and null until getIntance is first called; nothing resets it, so the instance lives
     * as long as the class.
     */
    public static GuidePopup mInstance;

    public static GuidePopup getIntance() {
        if (mInstance == null) mInstance = new GuidePopup();
        return mInstance;
    }

    private GuidePopup() {
    }

    /**
     * The popup anchors to the activity's window decor view. A null view
     * shows nothing.
     */
    public void showAtLocation(Activity activity, boolean bg, View view) {
        if (view == null) return;
        try {
            // The window fills the parent and takes no focus and no outside touches; bg true gives
            // a transparent background, false gives none.
            final PopupWindow popupWindow = PopupUtil.popupAtLoaction(view, Gravity.NO_GRAVITY, 0, 0, R.style.AnimationFadeIntFadeOut, bg);
            if (view instanceof GuideView) {
                GuideView guideView = (GuideView) view;
                guideView.setCallback(new GuideTouchedCallback() {
                    @Override
                    public void onGuideTouched() {
                        // The callback can fire after the popup has already closed, so it
                        // dismisses only a window that is still showing.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            // Any exception while building or showing, for example from a null activity, is only
            // logged and the guide is not shown.
            Logger.w("GuidePopup", "Failed to popup guide");
        }
    }
}
