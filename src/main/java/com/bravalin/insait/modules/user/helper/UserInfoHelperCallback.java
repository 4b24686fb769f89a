/*
 * Declares result callbacks for saving user info, saving the background image and binding an email
 * account to Facebook, each carrying a success flag.
 */
package com.bravalin.insait.modules.user.helper;

public interface UserInfoHelperCallback {
    /**
     * 保存用户种信息回调
     * @param isSuccess
     */
    void saveUserInfoResult(boolean isSuccess);

    /**
     * 保存用户背景图片回调
     * @param isSuccess
     */
    void saveUserBgImageResult(boolean isSuccess);

    /**
     * 绑定FaceBook回调
     */
    void onEmailBindFacebookResult(boolean isRegister, boolean isSuccess);
}
