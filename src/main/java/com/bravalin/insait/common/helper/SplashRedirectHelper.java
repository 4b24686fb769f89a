/*
 * Picks the first screen at startup. Without a stored access token and token type, it goes to
 * login. Otherwise it installs the token on HttpApiClient, starts a data sync and resets the app
 * language. It then reads the cached user JSON: a user with height and weight goes to the home
 * screen, and any other case goes to the create-profile screen. toLogin also stores a default
 * login language the first time.
 */
package com.bravalin.insait.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insait.modules.user.ModifyUserInfoActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.helper.SyncHelper;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SplashRedirectHelper {
    /**
     * 登录验证
     */
    public static void loginCheck(Context context) {
        String accessToken = DefaultSpUtils.getInstance().getString("accessToken", "");
        String tokenType = DefaultSpUtils.getInstance().getString("tokenType", "");

        // Both values must be present, and if either is missing the stored session is treated as
        // absent.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenType)) {
            toLogin(context);
            return;
        }

        // The credentials are installed on the HTTP client before the sync and the redirects that
        // follow.
        HttpApiClient.setToken(accessToken);
        HttpApiClient.setTokenType(tokenType);

        //同步数据
        SyncHelper.getInstance().syncData();

        DeviceUtil.resetAppLanguage(context);

        String str = UserSpUtils.getInstance().getString("select_user_info", null);
        if (!TextUtils.isEmpty(str)) {
            Logger.d("SplashRedirectHelper","用户信息=>"+str);
            Gson gson = new Gson();
            Type type = new TypeToken<UserInfo>() {
            }.getType();
            // The parsed user is stored on BaseApp before any redirect, so the next screen can
            // read it.
            UserInfo userInfo = gson.fromJson(str, type);
            if (userInfo != null) {
                BaseApp.getInstance().setUserInfo(userInfo);
                // A height or weight of 0 is treated as an incomplete profile, which sends the
                // user to the create screen instead of home.
                if (userInfo.getHeightInt() == 0 || userInfo.getWeightInt() == 0) {
                    ModifyUserInfoActivity.redirectToCreate(context);
                    return;
                }
                HomeActivity.redirectTo(context);
                return;
            }
        }
        // Reached when no cached user string exists or it parses to null.
        ModifyUserInfoActivity.redirectToCreate(context);
    }


    public static void toLogin(Context context) {

        // Applies whatever language is already stored before the login screen opens.
        DeviceUtil.resetAppLanguage(context);

        String language = DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", "");
        // On first use no login language is stored. China is saved as the default, and the
        // language is reset again so it takes effect.
        if (TextUtils.isEmpty(language)) {
            DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", LanguageType.China.toString());
            DeviceUtil.resetAppLanguage(context);
        }
        LoginActivity.redirectTo(context);
    }

}
