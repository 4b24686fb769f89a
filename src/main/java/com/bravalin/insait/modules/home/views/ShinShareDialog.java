/*
 * Presents a bottom dialog with WeChat, WeChat Moments, Schedule and More share targets plus a
 * cancel button, and reports each tap through its own nested ShareDialogListener. It mirrors
 * ShareDialog, but it uses a different layout and has a Schedule entry in place of Weibo.
 * Construction inflates the view, wires handlers that read the listener at click time, and finally
 * passes the view to the inherited initAndShow.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.BaseBottomDialog;

public class ShinShareDialog extends BaseBottomDialog {

    /**
     * A separate type from ShareDialog.ShareDialogListener with the same methods, so a listener
     * written for that dialog cannot be passed here.
     */
    public interface ShareDialogListener {
        void onClickShareType(ShareType shareType);
        void onClickCancel();
    }

    /**
     * Stays null until setShareDialogListener is called, and until then every tap is ignored.
     */
    protected ShareDialogListener mShareDialogListener;

    public ShinShareDialog(Activity activity) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.view_share_shin_pop, null);

        view.findViewById(R.id.layout_share_wechat)
                .setOnClickListener(v -> {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClickShareType(ShareType.WeChat);
                    }
                });

        view.findViewById(R.id.layout_share_wechat_moments)
                .setOnClickListener(v -> {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClickShareType(ShareType.WeChatMoments);
                    }
                });

        // The entry this dialog has in place of the Weibo target in ShareDialog.
        view.findViewById(R.id.layout_share_schedule)
                .setOnClickListener(v -> {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClickShareType(ShareType.Schedule);
                    }
                });

        view.findViewById(R.id.layout_share_more)
                .setOnClickListener(v -> {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClickShareType(ShareType.More);
                    }
                });

        view.findViewById(R.id.btn_share_cancel)
                .setOnClickListener(v -> {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClickCancel();
                    }
                });

        // Runs only after every handler is attached, so the view it receives is fully wired.
        initAndShow(activity, view);
    }

    /**
     * Replaces any earlier listener, and passing null silences all five handlers.
     */
    public void setShareDialogListener(ShareDialogListener shareDialogListener) {
        mShareDialogListener = shareDialogListener;
    }

}
