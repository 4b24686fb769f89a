/*
 * Edits a shin-guard team (group) on the server: it uploads a local image and reports the
 * resulting URL, creates a group, and updates an existing group's name and logo. The URL reported
 * by uploadAvatar can be passed as the logo to uploadGroup or modifyGroup. Each request goes
 * through HttpApiClient with the access token, and its result goes to an optional listener. The
 * presenter keeps no state beyond the activity it was built with.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.helper.QiniuHelper;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class SGTeamInfoPresenter extends BasePresenter {

    private final Activity mActivity;

    public SGTeamInfoPresenter(Activity activity) {
        this.mActivity = activity;
    }
    /**
     * 上传图片获取到URL后回调的block
     * imgUrl: 上传后的图片URL
     * idOrpath: 原图本地路径
     */
    public interface AvatarListener {
        void uploadBlock(String imgUrl, String idOrpath);
    }

    /**
     * The listener receives the uploaded URL together with originPath, so a caller that starts
     * several uploads can tell which local file each URL belongs to.
     */
    public void uploadAvatar(String originPath, AvatarListener listener) {

        // A new helper is made per call, so each upload has its own callback.
        QiniuHelper qiniu = new QiniuHelper(this.mActivity);
        qiniu.setIQiniuHelper(url -> {
            if (listener != null) listener.uploadBlock(url, originPath);
        });
        qiniu.uploadImg2QiNiu(originPath);
    }

    public void modifyGroup(String name, String logo, int groupId, PresenterListener listener) {

        JSONObject uObj = new JSONObject();
        try {
            uObj.put("name", name);
            // The logo is left out of the body when it is null or empty, so a rename without a new
            // image sends no logo field.
            if (!TextUtils.isEmpty(logo)) {
                uObj.put("logo", logo);
            }
        } catch (JSONException e) {
            // A JSONException only skips the remaining fields; the request is still sent with
            // whatever was already put.
            e.printStackTrace();
        }

        // The group id goes into the path; for example, 42 gives joy-shinguard/groups/42.
        String url = String.format("joy-shinguard/groups/%s", groupId);
        HttpApiClient.putByAccessToken(this.mActivity, url, uObj, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (listener != null) {
                    // Only the success flag is reported; the response body is ignored.
                    listener.completionBlock(success);
                }
            }
        });
    }

    public interface UploadGroupListener {
        void completionBlock(TeamModel model);
    }

    public void uploadGroup(String title, String logo, UploadGroupListener listener) {
        JSONObject uObj = new JSONObject();
        try {
            uObj.put("name", title);
            if (!TextUtils.isEmpty(logo)) {
                uObj.put("logo", logo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApiClient.postByAccessToken(this.mActivity, "joy-shinguard/groups", uObj, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);

                // model stays null on failure or when data is missing or not an object, so the
                // listener signals failure with a null model instead of a flag.
                TeamModel model = null;
                if (success) {
                    JsonObject dataO = response.get("data") != null && response.get("data").isJsonObject() ? response.getAsJsonObject("data") : null;
                    if (dataO != null) {
                        model = new Gson().fromJson(dataO, new TypeToken<TeamModel>() {
                        }.getType());
                    }
                }

                if (listener != null) {
                    listener.completionBlock(model);
                }
            }
        });
    }
}
