/*
 * Keeps at most one toast and one loading dialog in static fields, so each show first dismisses
 * the previous one. Dialog dismissals can be delayed through a main-thread handler. Any plain
 * dismiss drops every pending delayed one, including the dismiss that each show runs first, so a
 * delayed dismiss can never close a dialog shown later.
 */
package com.bravalin.insaitjoyteam.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.bravalin.insaitjoyteam.dialog.LoadingDialog;

/**
 * Toasts, and the one app-wide loading dialog (LoadingDialog) that screens show while they wait
 * for the server or a device.
 */
public class TipHelper {

    private static Toast sToast;
    private static Dialog sProgressDialog;
    /**
     * Bound to the main looper, so delayed dismissals run on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showTip(Context context, @StringRes int resId) {
        showTip(context, context.getString(resId));
    }

    /**
     * Replaces the toast on screen, if any, so tips do not queue up.
     */
    public static void showTip(Context context, String msg) {
        dismissTip();
        // The application context is used, so the toast does not rely on the calling activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showWarnTip(Context context, @StringRes int resId) {
        showWarnTip(context, context.getString(resId));
    }

    public static void showWarnTip(Context context, String msg) {
        // Warn tips go through showTip unchanged.
        showTip(context, msg);
    }

    public static void dismissTip() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, true);
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        show(context, LoadingDialog.createLoadingDialog(context), cancelable);
    }

    public static void showProgressDialog(Context context, @StringRes int msgId, boolean cancelable) {
        show(context, LoadingDialog.createLoadingDialog(context, context.getString(msgId)), cancelable);
    }

    /**
     * A new dialog replaces the one showing. Nothing is shown over a finishing activity.
     */
    private static void show(Context context, Dialog dialog, boolean cancelable) {
        // Runs even when the new dialog is then skipped, so a finishing activity also loses the
        // old dialog.
        dismissProgressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.setCancelable(cancelable);
        sProgressDialog = dialog;
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        // Clears every pending delayed dismiss. Suppose dismissProgressDialog(500) is followed
        // within 500 ms by a new show: the show's own dismiss cancels the posted one, so the new
        // dialog stays up.
        sHandler.removeCallbacksAndMessages(null);
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            sProgressDialog = null;
        }
    }

    public static void dismissProgressDialog(long delayMillis) {
        sHandler.postDelayed(TipHelper::dismissProgressDialog, delayMillis);
    }

    /**
     * Whether the loading dialog is on screen.
     */
    public static boolean isShowing() {
        return sProgressDialog != null && sProgressDialog.isShowing();
    }
}
