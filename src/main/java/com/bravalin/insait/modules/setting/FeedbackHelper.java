/*
 * Sends user feedback to the server. submitDescription builds a JSON body holding the email and
 * the text, posts it with the access token to the feedback path, and passes one success flag to
 * the caller's callback.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackHelper {
    protected Context mContext;

    public interface FeedbackHelperCallback {
        void onFeedbackSubmit(boolean isSuccess);
    }

    public FeedbackHelper(Context context) {
        mContext = context;
    }

    public void submitDescription(String description, String email, FeedbackHelperCallback callback) {
        JSONObject bodyJsonObj = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whichever fields
        // were set.
        try {
            bodyJsonObj.put("email", email);
            bodyJsonObj.put("feedback", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApiClient.postByAccessToken(mContext, "joy-football/user/feedback", bodyJsonObj,
                new ApiResponseHandler() {
                    // Success needs a successful request and a response whose "code" reads as
                    // boolean false. For example, code false gives true, code true gives false,
                    // and a failed request gives false.
                    @Override public void onResponse(boolean isSuccess, JsonObject response, ErrorCode errorCode) {
                        super.onResponse(isSuccess, response, errorCode);
                        boolean success = false;
                        if (isSuccess) {
                            boolean result = response.get("code").getAsBoolean();
                            success = !result;
                        } else {
                            success = false;
                        }

                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            callback.onFeedbackSubmit(success);
                        }
                    }
                });
    }
}
