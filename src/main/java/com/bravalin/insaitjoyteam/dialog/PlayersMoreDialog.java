/*
 * Shows a full-width menu dialog anchored to the top with two entries, adding a new player or
 * sending an invitation. Each entry calls a PlayersMoreCallback and then closes the dialog.
 * Tapping the content background, touching outside the window or pressing back also closes it
 * without a callback. mDialog is never cleared on dismiss, so the same instance can be shown
 * again.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

public class PlayersMoreDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Activity mActivity;
    private PlayersMoreCallback mJoinListener;

    public void setJoinListener(PlayersMoreCallback listener) {
        this.mJoinListener = listener;
    }

    /**
     * The window takes the current screen width and the content's measured natural height, with
     * gravity TOP and the dimmed dialog style.
     */
    public PlayersMoreDialog(Activity activity, boolean canEdit) {
        this.mActivity = activity;
        if (mDialog != null) {
            return;
        }
        mDialog = new Dialog(mActivity, R.style.MyDimdialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.view_player_add, null);

        // Taps on the content background close the menu; the two entries have their own listener,
        // so their taps reach onClick instead.
        contentView.setOnClickListener(view -> dismiss());
        contentView.findViewById(R.id.layout_new_player).setOnClickListener(this);
        contentView.findViewById(R.id.layout_invitation).setOnClickListener(this);

        mDialog.setContentView(contentView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(0);
            dialogWindow.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            contentView.measure(0, 0);
            lp.height = contentView.getMeasuredHeight();
            lp.alpha = 9f;
            dialogWindow.setAttributes(lp);
        }
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch calls the callback before dismissing; clicks from any other view id do
        // nothing.
        if (id == R.id.layout_new_player) {
            if (mJoinListener != null) {
                mJoinListener.onPlayerAdd();
            }
            dismiss();
        } else if (id == R.id.layout_invitation) {
            if (mJoinListener != null) {
                mJoinListener.onInvitation();
            }
            dismiss();
        }
    }

    public interface PlayersMoreCallback {
        void onPlayerAdd();

        void onInvitation();
    }
}
