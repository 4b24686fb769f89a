/*
 * Saves profile edits and first uploads any pending local images to Qiniu. onSaveUserInfo works as
 * a loop: each pending image (background, then avatar, then card) is uploaded by its own
 * QiniuHelper, and the upload listener clears that pending field and calls onSaveUserInfo again.
 * Once nothing is pending, UserInfoHelper saves the record. Failures go to the view and also post
 * a delayed InfoUpdateEvent marked unsuccessful. Facebook bind and unbind, and standalone avatar
 * or background uploads that report the URL straight to the view, share the same helpers.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelperCallback;
import com.bravalin.insait.modules.user.ui.IModifyUserInfoView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.MyActivityManager;
import com.bravalin.insaitjoyteam.helper.QiniuHelper;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter {

    private final String TAG = UserInfoPresenter.class.getSimpleName();

    private final Activity mActivity;
    private final UserInfoHelper mUserInfoHelper;
    /**
     * Not final: setModifyUserInfoCallback can replace it, and every callback reads it at call
     * time, so replies reach the latest view.
     */
    private IModifyUserInfoView mIModifyUserInfoView;

    /**
     * There is one upload helper per image kind. Each is created on first use, and each upload
     * binds its listener anew, for the call that started it.
     */
    protected QiniuHelper mQiniuHelper;
    protected QiniuHelper mBgQiniuHelper;
    protected QiniuHelper mCardQNHelper;

    public UserInfoPresenter(Activity activity, IModifyUserInfoView iModifyUserInfoView) {
        mActivity = activity;
        mIModifyUserInfoView = iModifyUserInfoView;
        mUserInfoHelper = new UserInfoHelper(mActivity);
        mUserInfoHelper.setUserInfoHelperCallback(new UserInfoHelperCallback() {
            @Override
            public void saveUserInfoResult(boolean success) {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(success);
                }
                // A failed save also posts the failure event for other listeners.
                if (!success) {
                    failToSaveUserInfo();
                }
            }

            @Override
            public void saveUserBgImageResult(boolean success) {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveBgImageResult(success);
                }
            }

            @Override
            public void onEmailBindFacebookResult(boolean success, boolean isBind) {
                if (mIModifyUserInfoView != null) {
                    // Passes isBind first and success second, the reverse of this callback's
                    // parameter order.
                    mIModifyUserInfoView.onBindFacebookResult(isBind, success);
                }
            }
        });
    }

    public void setModifyUserInfoCallback(IModifyUserInfoView iModifyUserInfoView) {
        mIModifyUserInfoView = iModifyUserInfoView;
    }

    public void onConnectFb(String id, String accessToken) {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            // The warning is shown on the activity MyActivityManager reports as current rather
            // than on mActivity.
            TipHelper.showWarnTip(MyActivityManager.getInstance().getCurrentActivity(), R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mUserInfoHelper.emailBindFacebookId(id, accessToken);
    }

    public void onDisconnectFb() {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            TipHelper.showWarnTip(MyActivityManager.getInstance().getCurrentActivity(), R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mUserInfoHelper.emailUnbindFacebookId();
    }

    public void onSaveUserInfo(UserInfo userInfo) {
        boolean isNetworkAvailable = TelephoneUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            // The no-argument Handler posts to the calling thread's Looper. Offline, only a
            // warning follows 500 ms later; no failure event is posted and the view is not told.
            new Handler().postDelayed(() ->
                    TipHelper.showWarnTip(MyActivityManager.getInstance().getCurrentActivity(), R.string.error_no_network), 500);
            return;
        }
        if (userInfo == null) {
            failToSaveUserInfo();
            return;
        }
        // Each upload listener calls this method again, so the check keeps repeat passes from
        // opening a second dialog.
        if (!TipHelper.isShowing()) {
            TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        }
        // Each branch returns after starting one upload, so only one is in flight. With both a
        // background and an avatar pending, the first pass uploads the background, the second
        // uploads the avatar and the third saves.
        if (userInfo.getTempAvatarBg() != null) {
            saveAvatarBgToQiniu(userInfo);
            return;
        }
        if (userInfo.getTempAvatar() != null) {
            saveAvatarToQiniu(userInfo);
            return;
        }
        if (userInfo.getTempCardProfile() != null) {
            saveCardProfileToQiniu(userInfo);
            return;
        }

        // Reached only when the background, avatar and card temp fields are all null.
        mUserInfoHelper.saveUserInfo(mActivity, userInfo);
    }

    /**
     * The listener keeps this call's userInfo. This overload shares mQiniuHelper with
     * saveAvatarToQiniu(String); each binds its own listener before it uploads.
     */
    public void saveAvatarToQiniu(UserInfo userInfo) {
        if (mQiniuHelper == null) {
            mQiniuHelper = new QiniuHelper(mActivity);
        }
        mQiniuHelper.setIQiniuHelper(imgUrl -> {
            // A null or empty URL counts as a failure. Clearing the temp field on success is what
            // stops the next pass from uploading the same image again.
            if (!TextUtils.isEmpty(imgUrl)) {
                userInfo.setTempAvatar(null);
                userInfo.setAvatar(imgUrl);
                onSaveUserInfo(userInfo);
            } else {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(false);
                }
                TipHelper.dismissProgressDialog();
                failToSaveUserInfo();
            }
        });
        // Requires a non-null temp avatar; onSaveUserInfo checks this, but direct callers must
        // too.
        mQiniuHelper.uploadImg2QiNiu(userInfo.getTempAvatar().getPath());
    }

    public void saveAvatarToQiniu(String imagePath) {
        if (mQiniuHelper == null) {
            mQiniuHelper = new QiniuHelper(mActivity);
        }
        // Passes whatever URL comes back, even an empty one, to the view. Nothing is saved to a
        // profile and no dialog is closed.
        mQiniuHelper.setIQiniuHelper(imgUrl -> {
            if (mIModifyUserInfoView != null) {
                mIModifyUserInfoView.onResponseSaveAvatar(imgUrl);
            }
        });
        mQiniuHelper.uploadImg2QiNiu(imagePath);
    }

    public void saveAvatarBgToQiniu(UserInfo userInfo) {
        if (mBgQiniuHelper == null) {
            mBgQiniuHelper = new QiniuHelper(mActivity);
        }
        mBgQiniuHelper.setIQiniuHelper(imgUrl -> {
            if (!TextUtils.isEmpty(imgUrl)) {
                // The background URL is sent through uploadWithAvatarBg rather than stored on
                // userInfo; only its temp field is cleared before the next pass.
                mUserInfoHelper.uploadWithAvatarBg(mActivity, imgUrl);
                userInfo.setTempAvatarBg(null);
                onSaveUserInfo(userInfo);
            } else {
                TipHelper.dismissProgressDialog();
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(false);
                }
                failToSaveUserInfo();
            }
        });
        mBgQiniuHelper.uploadImg2QiNiu(userInfo.getTempAvatarBg().getPath());
    }

    public void saveAvatarBgToQiniu(String imagePath) {
        if (mBgQiniuHelper == null) {
            mBgQiniuHelper = new QiniuHelper(mActivity);
        }
        mBgQiniuHelper.setIQiniuHelper(imgUrl -> {
            // Only a non-empty URL is sent to the server, but the view receives the URL in either
            // case.
            if (!TextUtils.isEmpty(imgUrl)) {
                mUserInfoHelper.uploadWithAvatarBg(mActivity, imgUrl);
            }
            if (mIModifyUserInfoView != null) {
                mIModifyUserInfoView.onResponseSaveUserBg(imgUrl);
            }
        });
        mBgQiniuHelper.uploadImg2QiNiu(imagePath);
    }

    public void saveCardProfileToQiniu(UserInfo userInfo) {
        if (mCardQNHelper == null) {
            mCardQNHelper = new QiniuHelper(mActivity);
        }
        mCardQNHelper.setIQiniuHelper(imgUrl -> {
            if (!TextUtils.isEmpty(imgUrl)) {
                userInfo.setTempCardProfile(null);
                // The uploaded URL replaces the card profile on userInfo before the next pass
                // saves or uploads further.
                userInfo.setCardProfileUrl(imgUrl);
                onSaveUserInfo(userInfo);
            } else {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(false);
                }
                TipHelper.dismissProgressDialog();
                failToSaveUserInfo();
            }
        });
        mCardQNHelper.uploadImg2QiNiu(userInfo.getTempCardProfile().getPath());
    }

    private void failToSaveUserInfo(){
        // The event is posted 500 ms later on the calling thread's Looper, marked as an
        // unsuccessful update.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new InfoUpdateEvent(true).setUpdateSuccess(false)), 500);
    }
}
