/*
 * Declares callbacks for a login result, which carries the login type, a success flag, the user
 * info and an error code, and for the third-party account check.
 */
package com.bravalin.insait.modules.user.helper;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;

public interface UserLoginHelperCallback {
    /**
     * 登录结果回调
     */
    void onResponseLoginResult(LoginType loginType, boolean isSuccess, UserInfo userInfo, int errCode);

    /**
     * 第三方账号校验回调
     */
    void onResponseCheckAccount(int code);
}
