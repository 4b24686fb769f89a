/*
 * Fetches a player's stats from the shinguard players endpoint using the access token, and parses
 * the "data" object with Gson into UserStats for the DataCallback. When the requested id equals
 * the current user's id, it also stores both the parsed stats and the raw JSON through BaseApp.
 * Any failed request, or a missing or JSON-null "data", yields onComplete(null, null).
 */
package com.bravalin.insait.modules.user.helper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class UserDataHelper {

    public static void getUserStats(final String userId, final DataCallback<UserStats> callback) {
        // The id is inserted with %s, so the path carries it exactly as given, without encoding.
        final String getUserStatsUrl = String.format("joy-shinguard/players/%s/stats", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), getUserStatsUrl, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode code) {
                super.onResponse(success, response, code);
                // Both the has check and the isJsonNull check are needed; without them an absent
                // or null "data" field would fail at getAsJsonObject.
                if (success && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        final UserStats userStats = gson.fromJson(data, new TypeToken<UserStats>() {
                        }.getType());
                        if (callback != null) {
                            // The callback runs before the cache update below, so a callback that
                            // reads BaseApp's stored stats still sees the earlier value.
                            callback.onComplete(userStats, null);
                        }
                        // 获取自己的信息，则保存
                        if (userId.equals(BaseApp.getInstance().getCurrentUserId())) {
                            // Stores the raw JSON string alongside the parsed object.
                            BaseApp.getInstance().setUserStats(userStats, data.toString());
                        }
                        // This return keeps the null result below from also reaching the callback.
                        return;
                    }
                }
                if (callback != null) {
                    callback.onComplete(null, null);
                }

            }

        });

    }
}
