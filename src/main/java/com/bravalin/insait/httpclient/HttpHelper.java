/*
 * Asks the server for app versions newer than the installed one and passes the parsed list to a
 * callback. The installed version name goes into both the path and the query, along with the
 * platform. The request is sent as an authorized GET through HttpApiClient. The reply's data array
 * is turned into VersionEntity objects with Gson on a new background thread.
 */
package com.bravalin.insait.httpclient;

import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.VersionEntity;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class HttpHelper {

    /**
     * 获取服务器最新版本信息
     */
    public static void getAppGreaterVersion(DataCallback<List<VersionEntity>> callback) {
        String versionName = DeviceUtil.getVersionName(BaseApp.getInstance());
        RequestParams params = new RequestParams();
        params.put("appVersion", versionName);
        params.put("platform", "ANDROID");
        // With version name 1.4.2 the relative path becomes
        // joy-shinguard/group-versions/1.4.2/greater, and the base URL is added in front later.
        String url = String.format("joy-shinguard/group-versions/%s/greater",versionName);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, params, new ApiResponseHandler() {

            @Override
            public void onResponse(boolean success, JsonObject res, ErrorCode errorCode) {
                // Lets the base handler do its shared handling before the result is checked here.
                super.onResponse(success, res, errorCode);

                // On failure, a null response, or a data field that is missing or not an array,
                // the callback is never called.
                if (!success) return;
                if (res != null) {
                    // Parsing runs on this new thread, so onComplete is called from it too.
                    new Thread( () -> {
                        if (!res.has("data") || !res.get("data").isJsonArray()) return;
                        JsonArray array = res.get("data").getAsJsonArray();
                        List<VersionEntity> mLatestVersion = new Gson().fromJson
                                (array,new TypeToken<List<VersionEntity>>() {}.getType());
                        if (callback != null) {
                            // The second argument is always null on this path.
                            callback.onComplete(mLatestVersion, null);
                        }
                    }).start();
                }

            }

        });
    }

}
