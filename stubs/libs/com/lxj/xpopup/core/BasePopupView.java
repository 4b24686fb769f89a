package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView, written from the app's callers: a view shown in its own
 * dialog. On the first show it builds its content (initPopupContent), then calls onCreate().
 * dismissWith(runnable) keeps the runnable to run once the popup has been dismissed, and dismisses
 * it if it is showing.
 */
public abstract class BasePopupView extends FrameLayout {
    private Dialog mDialog;
    private boolean mCreated;
    private boolean mDestroyOnDismiss;
    private Runnable mAfterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the popup's content into this view; called once before onCreate(). */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    public void setDestroyOnDismiss(boolean destroy) {
        mDestroyOnDismiss = destroy;
    }

    public BasePopupView show() {
        if (mDialog != null && mDialog.isShowing()) {
            return this;
        }
        if (!mCreated) {
            initPopupContent();
            onCreate();
            mCreated = true;
        }
        mDialog = new Dialog(getContext());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(this);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setOnDismissListener(d -> onDismissed());
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void dismissWith(Runnable runnable) {
        mAfterDismiss = runnable;
        dismiss();
    }

    private void onDismissed() {
        // The dialog lets go of this view, so a later show can put it into a new one.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mDialog = null;
        if (mDestroyOnDismiss) {
            removeAllViews();
            mCreated = false;
        }
        if (mAfterDismiss != null) {
            Runnable runnable = mAfterDismiss;
            mAfterDismiss = null;
            runnable.run();
        }
    }
}
