package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's entry point, written from the app's callers: a builder that readies a
 * custom popup for show().
 */
public class XPopup {

    public static class Builder {
        private boolean mDestroyOnDismiss;

        public Builder(Context context) {
        }

        /** When true, the popup builds its content afresh on its next show after a dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            mDestroyOnDismiss = destroy;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setDestroyOnDismiss(mDestroyOnDismiss);
            return popupView;
        }
    }
}
