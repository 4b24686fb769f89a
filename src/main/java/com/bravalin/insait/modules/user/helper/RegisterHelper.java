/*
 * Sends three kinds of JSON POST requests through HttpApiClient: account registration,
 * social-account registration and captcha requests. Each outcome goes to one optional
 * RegisterHelperCallback set by setRegisterHelperCallback. The callback field is read when the
 * asynchronous handler runs, not when the request is sent, so a callback set or cleared in between
 * is the one that is notified. The registration handlers treat a failed request and a successful
 * request differently. On a failed request they show the ErrorCode description unless it is
 * UNKNOWN. On a successful request they read the body's "code" field: listed codes end with a
 * failure callback, and any other code hands the response to UserInfoHelper.resolveLoginInfo.
 */
package com.bravalin.insait.modules.user.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.common.RegisterSocialInfo;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterHelper {

    protected final String TAG = "RegisterHelper";

    /**
     * Used both as the context for HttpApiClient requests and for showing tips from the response
     * handlers.
     */
    protected Context mContext;
    /**
     * May stay null; every notification is guarded by a null check, so results are silently
     * dropped when no callback is set.
     */
    protected RegisterHelperCallback mRegisterHelperCallback;

    public RegisterHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The account goes under "phone" when TelephoneUtils accepts it as a mobile number, and under
     * "email" otherwise, with no email check here. On success the callback receives the account
     * and password.
     */
    public void registerAccount(final String account, String vfCode, final String nickName, final String pwd) {
        JSONObject params = new JSONObject();
        try {

            if (TelephoneUtils.isMobilePhoneNum(account)) {
                params.put("phone", account);
            } else {
                params.put("email", account);
            }
            params.put("nickname", nickName);
            params.put("password", pwd);
            params.put("captcha", vfCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "注册账号 account => " + account);
        HttpApiClient.post(mContext, "joy-football/account/register", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                if (success) {
                    // Written before the body code is checked, so an account rejected with 2101 or
                    // 2102 still replaces the saved "login_account".
                    UserSpUtils.getInstance().putString("login_account", account);
                    int errCode = response.get("code").getAsInt();
                    // Code 2101 shows the captcha error tip and code 2102 fails with no tip. Both
                    // pass null account and password, and the return keeps the final callback
                    // below from firing a second time with isSuccess true.
                    if (errCode == 2101) {
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                        if (mRegisterHelperCallback != null) mRegisterHelperCallback.onResponseRegister(false, null, null);
                        return;
                    } else if (errCode == 2102) {
                        if (mRegisterHelperCallback != null) mRegisterHelperCallback.onResponseRegister(false, null, null);
                        return;
                    }

                    // Any code other than 2101 or 2102 counts as a successful registration and is
                    // parsed with LoginType.Phone, even when the account was sent as "email".
                    UserInfoHelper.resolveLoginInfo(response, LoginType.Phone);
                    Logger.d(TAG, "注册成功 账号" + account);
                } else {
                    // An UNKNOWN error shows no tip here, whereas the captcha request falls back
                    // to a generic string.
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    }
                    Logger.e(TAG, "注册失败 账号" + account);
                }
                // Reached after resolveLoginInfo and after a failed request; on failure the real
                // account and password are still passed, with isSuccess false.
                if (mRegisterHelperCallback != null) {
                    mRegisterHelperCallback.onResponseRegister(success, account, pwd);
                }
            }
        });
    }

    /**
     * 第三方登录注册（需要验证手机）
     */
    public void registerBySocial(final RegisterSocialInfo registerSocialInfo){

        // Sends the social token and the provider tag of the login type together with the phone,
        // nickname, password and captcha. The phone is always sent under "phone" without a format
        // check.
        JSONObject params = new JSONObject();
        try {
            params.put("socialToken", registerSocialInfo.socialToken);
            params.put("provider", registerSocialInfo.loginType.tag);
            params.put("phone", registerSocialInfo.phone);
            params.put("nickname", registerSocialInfo.nickName);
            params.put("password", registerSocialInfo.password);
            params.put("captcha", registerSocialInfo.vfCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "第三方登录注册账号 phone => " + registerSocialInfo.phone);
        HttpApiClient.post(mContext, "joy-football/account/social/register", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                if (success) {
                    // As in registerAccount, the phone is saved before the body code is checked.
                    UserSpUtils.getInstance().putString("login_account", registerSocialInfo.phone);
                    int errCode = response.get("code").getAsInt();
                    if (errCode == 2101) {
                        // For the same 2101 code, this shows the captcha error tip, as
                        // registerAccount does.
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                        if (mRegisterHelperCallback != null) mRegisterHelperCallback.onResponseRegister(false, null, null);
                        return;

                    } else if (errCode == 2111 || errCode == 2112) {
                        if (mRegisterHelperCallback != null) mRegisterHelperCallback.onResponseRegister(false, null, null);
                        return;

                    } else if (errCode == 2113) {
                        TipHelper.showWarnTip(mContext, R.string.account_bind_fail);
                        if (mRegisterHelperCallback != null) mRegisterHelperCallback.onResponseRegister(false, null, null);
                        return;
                    }

                    // Codes outside 2101, 2111, 2112 and 2113 count as success and are parsed with
                    // LoginType.Phone, like a plain registration.
                    UserInfoHelper.resolveLoginInfo(response, LoginType.Phone);
                    Logger.d(TAG, "注册成功 账号" + registerSocialInfo.phone);
                } else {
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    }
                    Logger.e(TAG, "注册失败 账号" + registerSocialInfo.phone);
                }
                if (mRegisterHelperCallback != null) {
                    // The account and password passed back come from registerSocialInfo, not from
                    // the server response.
                    mRegisterHelperCallback.onResponseRegister(success, registerSocialInfo.phone, registerSocialInfo.password);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param account 手机或者邮箱->账号
     */
    public void getVerificationCodeByPhone(final String account) {
        // Despite the name, the account may be a phone number or an email. The two checks are
        // independent; when the account passes both, the phone branch below wins and only "phone"
        // is sent.
        String phone = null,email = null;

        if(TelephoneUtils.isMobilePhoneNum(account)) phone = account;

        if (TextTool.isEmail(account)) email = account;

        // For an account matching neither format, the failure callback fires synchronously before
        // the method returns, and no request is sent.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            if (mRegisterHelperCallback != null) mRegisterHelperCallback.onGetVerificationCodeResult(false);
            Logger.e(TAG, "非账号格式获取验证码！account=" + account);
            return;
        }

        JSONObject params = new JSONObject();
        try {
            if(!TextUtils.isEmpty(phone)){
                params.put("phone", phone);
            }else {
                params.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "发送获取验证码！ params =" + params);
        HttpApiClient.post(mContext, "joy-football/captcha", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                // Only the request result decides the outcome; the body "code" is not inspected.
                // An UNKNOWN error falls back to the generic captcha error tip, and success shows
                // a success tip.
                if (!success) {
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                    }
                    Logger.e(TAG, "验证码发送失败！account = " + account);
                } else {
                    Logger.d(TAG, "发送验证码成功！account = " + account);
                    TipHelper.showTip(mContext, R.string.get_verification_code_success);
                }
                if (mRegisterHelperCallback != null) {
                    mRegisterHelperCallback.onGetVerificationCodeResult(success);
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null stops notifications for responses that arrive
     * later.
     */
    public void setRegisterHelperCallback(RegisterHelperCallback registerHelperCallback) {
        mRegisterHelperCallback = registerHelperCallback;
    }

    /**
     * onResponseRegister gets null account and password when the server rejects with a listed
     * code, but the real values when the request itself fails.
     */
    public interface RegisterHelperCallback {
        /**
         * 注册账号结果回调
         * @param isSuccess 注册是否成功
         * @param account 账号
         * @param pwd 账号密码
         */
        void onResponseRegister(boolean isSuccess, String account, String pwd);

        /**
         * 获取验证码回调
         * @param isSuccess 获取是否成功
         */
        void onGetVerificationCodeResult(boolean isSuccess);
    }
}
