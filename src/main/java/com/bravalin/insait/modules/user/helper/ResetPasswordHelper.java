/*
 * Requests password-reset captchas and submits new passwords, reporting both kinds of result to
 * one optional ResetPasswordHelperCallback. There are two paths. The email path,
 * getVerificationCode then resetPasswordByEmail, uses the "email/code" and "email/password"
 * endpoints. The account path, getVerificationCodeByAccount then resetPasswordByAccount, uses the
 * shared captcha endpoint and "account/password". The transport differs per call: the email code
 * request and the account reset use putNotAccessToken, while the other two use post. A failed
 * request shows the ErrorCode description, or a per-method fallback string when the code is
 * UNKNOWN.
 */
package com.bravalin.insait.modules.user.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordHelper {

    protected static final String TAG = "ResetPasswordHelper";

    protected Context mContext;
    protected ResetPasswordHelperCallback mResetPasswordHelperCallback;

    public ResetPasswordHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the email as a RequestParams form field rather than JSON, with no format check. Only
     * failures show a tip; success shows nothing, unlike getVerificationCodeByAccount.
     */
    public void getVerificationCode(String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        ApiResponseHandler apiResponseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                if (!success) {
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                    }
                }
                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onGetVerificationCodeResult(success);
                }
            }
        };
        HttpApiClient.putNotAccessToken(mContext, "joy-football/email/code", params, apiResponseHandler);
    }

    /**
     * Uses the same phone-or-email choice as RegisterHelper.getVerificationCodeByPhone: phone
     * takes precedence when the account passes both checks.
     */
    public void getVerificationCodeByAccount(final String account) {
        String phone = null,email = null;

        if(TelephoneUtils.isMobilePhoneNum(account)) phone = account;

        if (TextTool.isEmail(account)) email = account;

        // For an account in neither format, the failure callback fires synchronously and no
        // request is sent.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            if (mResetPasswordHelperCallback != null) mResetPasswordHelperCallback.onGetVerificationCodeResult(false);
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

        Logger.d(TAG, "重置密码，发送获取验证码！ params =" + params);
        // Posts to the same captcha endpoint with the same body shape as registration; only the
        // log text and the callback type differ.
        HttpApiClient.post(mContext, "joy-football/captcha", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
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
                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onGetVerificationCodeResult(success);
                }
            }
        });
    }

    /**
     * The account is sent as-is under "account", with no split into phone or email, and the
     * captcha goes under "captcha".
     */
    public void resetPasswordByAccount(String account, String code, String newPwd) {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account);
            params.put("captcha", code);
            params.put("password", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "发送重置密码 account => " + account);

        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                if(!success){
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                    }
                    Logger.e(TAG, "重置密码失败" + code);
                }else {

                    // On request success, body code 2101 shows the generic reset-failure tip and
                    // 2110 shows a separate tip. Both report false and return, so the final
                    // callback never reports true for them; any other code counts as success.
                    int errCode = response.get("code").getAsInt();
                    if (errCode == 2101) {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                        if (mResetPasswordHelperCallback != null) mResetPasswordHelperCallback.onResetPasswordResult(false);
                        return;

                    } else if (errCode == 2110) {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail_tip);
                        if (mResetPasswordHelperCallback != null) mResetPasswordHelperCallback.onResetPasswordResult(false);
                        return;
                    }

                    Logger.d(TAG, "重置密码成功");
                }
                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onResetPasswordResult(success);
                }
            }
        };

        HttpApiClient.putNotAccessToken(mContext, "joy-football/account/password", params, responseHandler);
    }

    /**
     * Sends the captcha under "code" rather than "captcha", and does not inspect the body code, so
     * any successful request is reported as true. Nothing is logged on this path.
     */
    public void resetPasswordByEmail(String account, String code, String newPwd) {
        JSONObject params = new JSONObject();
        try {
            params.put("email", account);
            params.put("code", code);
            params.put("password", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResponseHandler apiResponseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                if (!success) {
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                    }
                }
                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onResetPasswordResult(success);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/email/password", params, apiResponseHandler);
    }

    /**
     * Replaces any earlier callback; responses already in flight notify whichever callback is set
     * when they arrive.
     */
    public void setResetPasswordHelperCallback(ResetPasswordHelperCallback resetPasswordHelperCallback) {
        mResetPasswordHelperCallback = resetPasswordHelperCallback;
    }

    /**
     * Each method receives only a success flag; rejection details reach the user only through the
     * tips shown by the helper.
     */
    public interface ResetPasswordHelperCallback {

        /**
         * 重置密码回调
         * @param isSuccess
         */
        void onResetPasswordResult(boolean isSuccess);

        /**
         * 获取验证码回调
         * @param isSuccess
         */
        void onGetVerificationCodeResult(boolean isSuccess);
    }
}
