package com.bravalin.insaitjoyteam.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insaitjoyteam.R;

/**
 * A sheet at the bottom of the screen, full width. Subclasses build their view and pass it to
 * initAndShow.
 */
public class BaseBottomDialog {

    private Dialog mDialog;

    /**
     * Puts content into a new bottom dialog and shows it.
     */
    protected void initAndShow(Activity activity, View content) {
        mDialog = new Dialog(activity, R.style.MyDimdialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
