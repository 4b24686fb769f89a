/*
 * Turns login attempts into navigation. Account checks, password logins and captcha logins go to a
 * UserInfoHelper built in the constructor, and replies come back through two callbacks registered
 * on it there. Login results branch on the login type. A successful login ends in onLoginSuccess,
 * which loads the user module, starts a data sync, then opens either profile creation or home and
 * finishes the activity. Flows that stop without navigating dismiss the progress dialog, which
 * this class never shows itself.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.user.ModifyUserInfoActivity;
import com.bravalin.insait.modules.user.RegisterActivity;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelperCallback;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insait.modules.user.ui.ILoginView;
import com.bravalin.insaitjoyteam.helper.SyncHelper;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.TipHelper;

public class LoginPresenter {

    protected final String TAG = LoginPresenter.class.getSimpleName();

    private final Activity mActivity;
    private final ILoginView mILoginView;

    private final UserInfoHelper mUserInfoHelper;

    /**
     * Field initializers run before the constructor body, so this callback is already set when the
     * constructor registers it. A successful save goes straight to home without profile creation;
     * a failed save only dismisses the dialog.
     */
    protected UserInfoHelperCallback mUserInfoHelperCallback = new UserInfoHelperCallback() {
        @Override
        public void saveUserInfoResult(boolean saveSuccess) {
            TipHelper.dismissProgressDialog();
            if (saveSuccess) {
                onLoginSuccess(false);
            }
        }

        @Override
        public void saveUserBgImageResult(boolean b) {
        }

        @Override
        public void onEmailBindFacebookResult(boolean b, boolean b1) {

        }
    };

    public LoginPresenter(Activity activity, ILoginView view) {
        mActivity = activity;
        mILoginView = view;
        mUserInfoHelper = new UserInfoHelper(activity);
        mUserInfoHelper.setUserInfoHelperCallback(mUserInfoHelperCallback);
        mUserInfoHelper.setUserLoginHelperCallback(new UserLoginHelperCallback() {

            @Override
            public void onResponseCheckAccount(int valid) {
                // The dialog is dismissed for every result, including -1, which leaves the view
                // uncalled.
                TipHelper.dismissProgressDialog();
                if (mILoginView != null) {
                    // valid 1 reports an existing account, -1 reports nothing, and any other
                    // value, for example 0, reports onValidAccount(false).
                    if (valid == 1) {
                        mILoginView.onValidAccount(true);
                    } else if (valid != -1) {
                        mILoginView.onValidAccount(false);
                    }
                }
            }

            @Override
            public void onResponseLoginResult(LoginType type, boolean success, UserInfo userInfo, int valid) {
                switch (type) {
                    case Email:
                    case Phone:
                        if (success) {
                            // Profile creation is skipped only when both height and weight are
                            // present; a user with a height but a null weight is sent to create a
                            // profile.
                            boolean needModify = true;
                            if (userInfo != null && userInfo.getHeight() != null && userInfo.getWeight() != null) {
                                needModify = false;
                            }
                            onLoginSuccess(needModify);
                        } else {
                            TipHelper.dismissProgressDialog();
                            // A failed login is shown as a wrong password only when valid is 1;
                            // any other value just closes the dialog.
                            if (valid == 1 && mILoginView != null) {
                                mILoginView.onInValidPassword();
                            }
                        }
                        break;
                    case WeiBo:
                    case WeChat:
                    case QQ:
                        if (success) {
                            // A social login with no user id opens auth registration, passing the
                            // nickname when there is one; this branch neither dismisses the dialog
                            // nor finishes the activity.
                            if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                                RegisterActivity.redirectToAuth(mActivity, userInfo != null ? userInfo.getNickname() : null);
                            } else {
                                onLoginSuccess(false);
                            }
                        } else {
                            TipHelper.dismissProgressDialog();
                        }
                        break;
                    // Login types not listed above only close the dialog.
                    default:
                        TipHelper.dismissProgressDialog();
                        break;
                }
            }
        });
    }

    public void checkAccountExists(String account) {
        mUserInfoHelper.checkAccountExists(account);
    }

    public void onClickAccountLogin(String account, String password) {
        mUserInfoHelper.loginByAccount(account, password);
    }

    public void onClickCaptchaLogin(String phone, String verificationCode) {
        mUserInfoHelper.loginByCaptcha(phone, verificationCode);
    }

    /**
     * The sync starts before the redirect, and the activity finishes after the new screen is
     * launched. If the module fetch fails, the user stays on this screen with the dialog closed.
     */
    public void onLoginSuccess(boolean needModify) {
        DeviceModuleHelper.getUserModule((success, response) -> {
            if (success) {
                SyncHelper.getInstance().runSyncData();
                if (needModify) {
                    ModifyUserInfoActivity.redirectToCreate(mActivity);
                } else {
                    HomeActivity.redirectTo(mActivity);
                }
                mActivity.finish();
            } else {
                TipHelper.dismissProgressDialog();
            }
        });
    }
}
