/*
 * Listener that GuideView notifies on a click or a dismiss call; GuidePopup's implementation
 * closes its popup.
 */
package com.bravalin.insaitjoyteam.view.guide;

public interface GuideTouchedCallback {
    public void onGuideTouched();
}
