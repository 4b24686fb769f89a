/*
 * Resets a password with a phone verification code. Both entry points check the network and then
 * call ResetPasswordHelper, whose callback is registered in the constructor. Code-request results
 * go to the view. A successful reset shows an alert whose button closes the activity.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;

import com.bravalin.insait.modules.user.helper.ResetPasswordHelper;
import com.bravalin.insait.modules.user.ui.IResetPasswordView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;

public class ResetPasswordPresenter {

    protected ResetPasswordHelper mResetPasswordHelper;
    protected IResetPasswordView mIResetPasswordView;
    protected Activity mActivity;

    /**
     * Initialized as a field, so it exists before the constructor registers it.
     */
    protected ResetPasswordHelper.ResetPasswordHelperCallback mResetPasswordHelperCallback = new ResetPasswordHelper.ResetPasswordHelperCallback() {
        @Override
        public void onGetVerificationCodeResult(boolean success) {
            TipHelper.dismissProgressDialog();
            if (mIResetPasswordView != null) {
                mIResetPasswordView.getVerificationCodeResult(success);
            }
        }

        @Override
        public void onResetPasswordResult(boolean success) {
            // A failed reset shows nothing, and no progress dialog was opened for this request.
            if (success) {
                MessageAlert alert = new MessageAlert(mActivity, (dialog, which) -> {
                    mActivity.finish();
                    dialog.dismiss();
                });
                // The alert cannot be cancelled, so its button, which finishes the activity, is
                // the only way out.
                alert.setCancelable(false);
                alert.setConfirmText(R.string.button_ok);
                alert.setMessage(R.string.msg_reset_password);
                alert.setTitle(R.string.title_reset_password);
                alert.show();
            }
        }
    };

    public ResetPasswordPresenter(Activity activity, IResetPasswordView iResetPasswordView) {
        mActivity = activity;
        mIResetPasswordView = iResetPasswordView;
        mResetPasswordHelper = new ResetPasswordHelper(mActivity);
        mResetPasswordHelper.setResetPasswordHelperCallback(mResetPasswordHelperCallback);
    }

    public void onResetPassword(String phone, String pwd, String captcha) {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        // No progress dialog is shown for this request, unlike the code request below.
        mResetPasswordHelper.resetPasswordByAccount(phone, pwd, captcha);

    }

    public void onSendGetVerificationCode(String phone) {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            // Offline, the view gets the same false result as a failed request.
            if (mIResetPasswordView != null) {
                mIResetPasswordView.getVerificationCodeResult(false);
            }
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mResetPasswordHelper.getVerificationCodeByAccount(phone);
    }
}
