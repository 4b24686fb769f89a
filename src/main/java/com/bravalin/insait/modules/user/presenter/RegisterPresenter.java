/*
 * Drives phone registration, social-account registration and verification-code requests, each
 * behind a network check that shows a warning and returns early. RegisterHelper reports
 * registration through a single callback, so mNeedUserInfo records which flow started the pending
 * request. When it is true, success opens profile creation and finishes with RESULT_OK; when
 * false, success opens home. Social registration first asks whether the phone already has an
 * account, and if it does, asks the user to confirm binding before registering.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;

import com.bravalin.insait.model.common.RegisterSocialInfo;
import com.bravalin.insait.modules.user.ModifyUserInfoActivity;
import com.bravalin.insait.modules.user.helper.RegisterHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.ui.IRegisterView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;

public class RegisterPresenter {

    protected Activity mActivity;
    private RegisterHelper mRegisterHelper;
    private IRegisterView mIRegisterView;
    /**
     * Must be set before each registration request, because the shared callback reads it only when
     * the reply arrives.
     */
    private boolean mNeedUserInfo;

    public RegisterPresenter(Activity activity, IRegisterView view) {
        mActivity = activity;
        mIRegisterView = view;
        mRegisterHelper = new RegisterHelper(activity);
        mRegisterHelper.setRegisterHelperCallback(mRegisterHelperCallback);
    }

    public void onRegisterAction(String phone, String pwd, String captcha, String nickname) {
        boolean isNetworkAvaliable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvaliable) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        mNeedUserInfo = true;
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mRegisterHelper.registerAccount(phone, pwd, captcha, nickname);
    }

    public void onRegisterActionByAuth(RegisterSocialInfo registerSocialInfo) {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        // Uses a static check with its own callback rather than mRegisterHelper. Each branch posts
        // to the UI thread before touching dialogs, since the callback's thread is not assumed.
        UserInfoHelper.checkAccountExists(registerSocialInfo.phone, new UserInfoHelper.UserCheckAccountCallback() {
            @Override
            public void onResponseCheckAccount(int valid) {
                // An existing account (valid 1) shows an alert; its listener clears mNeedUserInfo,
                // so a successful bind leads to home instead of profile creation.
                if (valid == 1) {
                    mActivity.runOnUiThread(() -> {
                        TipHelper.dismissProgressDialog();
                        MessageAlert alert = new MessageAlert(mActivity, (dialog, which) -> {
                            mNeedUserInfo = false;
                            onRegisterSocial(registerSocialInfo);
                        });
                        alert.setTitle(R.string.register_bind_error_title);
                        alert.setMessage(R.string.register_bind_tip);
                        alert.show();
                    });
                } else {
                    mActivity.runOnUiThread(() -> {
                        TipHelper.dismissProgressDialog();
                        // A -1 result ends the flow with the dialog closed; any other non-1 value
                        // registers a new account that still needs profile details.
                        if (valid != -1) {
                            mNeedUserInfo = true;
                            onRegisterSocial(registerSocialInfo);
                        }
                    });
                }
            }
        });
    }

    public void onSendGetVerificationCode(String phone) {
        boolean isNetworkAvaliable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvaliable) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            // Offline, the view also gets a false result, the same as a failed code request.
            if (mIRegisterView != null) {
                mIRegisterView.onResponseGetCode(false);
            }
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mRegisterHelper.getVerificationCodeByPhone(phone);
    }

    /**
     * Repeats the network check because it can run well after the first check, once the user
     * answers the bind alert.
     */
    private void onRegisterSocial(RegisterSocialInfo registerSocialInfo) {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mRegisterHelper.registerBySocial(registerSocialInfo);
    }

    /**
     * Declared after the constructor but initialized before its body runs, so the constructor
     * registers a non-null callback.
     */
    private RegisterHelper.RegisterHelperCallback mRegisterHelperCallback = new RegisterHelper.RegisterHelperCallback() {
        @Override
        public void onResponseRegister(boolean success, String account, String message) {
            TipHelper.dismissProgressDialog();
            // A failed registration only closes the dialog; the view is not told and the message
            // is not shown.
            if (success) {
                if (mNeedUserInfo) {
                    onRegisterSuccess();
                } else {
                    onRegisterByBindSuccess();
                }
            }
        }

        @Override
        public void onGetVerificationCodeResult(boolean success) {
            TipHelper.dismissProgressDialog();
            if (mIRegisterView != null) {
                mIRegisterView.onResponseGetCode(success);
            }
        }
    };

    /**
     * The result is set before finishing so the calling screen receives RESULT_OK.
     */
    private void onRegisterSuccess() {
        ModifyUserInfoActivity.redirectToCreate(mActivity);
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * Unlike onRegisterSuccess, this opens home without finishing this activity.
     */
    private void onRegisterByBindSuccess() {
        HomeActivity.redirectTo(mActivity);
    }
}
