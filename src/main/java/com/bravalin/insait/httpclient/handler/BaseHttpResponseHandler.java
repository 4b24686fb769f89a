/*
 * Turns loopj async HTTP callbacks into one onResponse(isSuccess, json, errorCode) call for
 * subclasses. onSuccess parses the body to JSON. onFailure picks an ErrorCode from the status code
 * and the device's network state. For some 401 replies it calls BaseApp's logoutRepeat instead of
 * onResponse.
 */
package com.bravalin.insait.httpclient.handler;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.base.MyActivityManager;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.JsonUtils;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class BaseHttpResponseHandler extends AsyncHttpResponseHandler {
    private final static String TAG = BaseHttpResponseHandler.class.getSimpleName();

    /**
     * Each callback in this class makes at most one call here; success passes a null errorCode,
     * and json may be null on either path.
     */
    public abstract void onResponse(boolean isSuccess, JsonObject json, ErrorCode errorCode);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        JsonObject response = JsonUtils.byteToJsonObject(responseBody);

        // When parsing yields null, the reply reaches the subclass as a failure with no ErrorCode
        // at all.
        if ( response == null ) {
            onResponse(false, null, null);
        } else {
            onResponse(true, response, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        Logger.e(TAG, "statusCode=" + statusCode + error.getMessage());
        if( statusCode == 401 ) {

            JsonObject response = JsonUtils.byteToJsonObject(responseBody);

            // Logout happens only when the manager's base activity name appears in HomeActivity's
            // class string and the body's code is 1102, 1103 or 2102; onResponse is then skipped.
            if (HomeActivity.class.toString().contains(MyActivityManager.getInstance().getBaseActivityName())) {
                if (response != null) {
                    JsonElement ele = response.get("code");
                    if (ele != null) {
                        int code = ele.getAsInt();
                        if (code == 1102 || code == 1103 || code == 2102) {
                            BaseApp.getInstance().logoutRepeat();
                            return;
                        }
                    }
                }

            }
            // Every other 401 reaches the subclass as UNKNOWN, with whatever JSON was parsed.
            onResponse(false, response, ErrorCode.UNKNOWN);

        } else if ( statusCode == 408 ) {

            onResponse(false, null, ErrorCode.TIMEOUT);
        } else if ( statusCode == 502 ) {

            // A 502 becomes SVRFAIL while a network is available, otherwise NO_NETWORK.
            if ( TelephoneUtils.isNetworkAvailable() ) {
                onResponse(false, null, ErrorCode.SVRFAIL);
            } else {
                onResponse(false, null, ErrorCode.NO_NETWORK);
            }
        } else {
            if (responseBody == null) {
                Logger.e(TAG, "response is null!");
                // Status 0 with no body is split by network state, the same way as 502.
                if ( statusCode == 0) {
                    if (TelephoneUtils.isNetworkAvailable()) {
                        onResponse(false, null, ErrorCode.SVRFAIL);
                    } else {
                        onResponse(false, null, ErrorCode.NO_NETWORK);
                    }
                } else {
                    onResponse(false, null, ErrorCode.UNKNOWN);
                }

                // Returning here keeps the null body away from the parser below.
                return;
            }
            JsonObject response = JsonUtils.byteToJsonObject(responseBody);

            // Other statuses with a body, such as 500, give UNKNOWN plus the parsed JSON, which
            // may be null.
            onResponse(false, response, ErrorCode.UNKNOWN);
        }
    }
}
