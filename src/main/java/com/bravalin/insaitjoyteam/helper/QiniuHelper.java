/*
 * Gets an upload token and URL domain from the server and uses them to upload a local image file
 * under a random key. getQiniuToken stores both values in UserSpUtils under qiniu_token and
 * qiniu_domain, and uploadImg2QiNiu reads them back, so a token must be fetched before an upload
 * can succeed. When the token is missing, or the upload fails with status 401, a new token is
 * requested, but the upload is not retried. Results go to the listener set through
 * setIQiniuHelper; with none set, they are dropped.
 */
package com.bravalin.insaitjoyteam.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.JsonObject;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Uploads images and reports the resulting URL, or null on failure, through the optional
 * IQiniuHelper listener.
 */
public class QiniuHelper {

    protected static final String TAG = "QiniuHelper";

    private Context mContext;

    protected IQiniuHelper mIQiniuHelper;

    public QiniuHelper(Context context){
        mContext = context;
    }

    /**
     * Static and fire-and-forget: on success it only overwrites the stored token and domain, and
     * on failure it only logs, so no caller is told when either case finishes.
     */
    public static void getQiniuToken(Context context){
        HttpApiClient.getByAccessToken(context, "joy-football/qiniu/token", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject responseObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, responseObject, errorCode);
                if(isSuccess){
                    JsonObject dataObject = responseObject.getAsJsonObject("data");
                    String qiniuToken = dataObject.get("token").getAsString();
                    String qiniuDomain = dataObject.get("domain").getAsString();
                    UserSpUtils.getInstance().putString("qiniu_token", qiniuToken);
                    UserSpUtils.getInstance().putString("qiniu_domain", qiniuDomain);
                    Logger.e(TAG, "获取七牛token成功！ qiniuDomain=" + qiniuDomain);
                }else{
                    Logger.e(TAG, "获取七牛token失败！" + errorCode.getDescription());
                }
            }
        });
    }

    public void uploadImg2QiNiu(String picPath){
        // the system property insait.qiniuUpHost (host:port) sends the upload, the SDK's zone query
        // and its logs there instead of the SDK's own hosts
        String upHost = System.getProperty("insait.qiniuUpHost");
        if (upHost != null) {
            Config.isUpload = false;
            Config.preQueryHost = upHost;
        }
        // Without the property the SDK's default configuration is used; with it, a single fixed
        // host is used over plain HTTP.
        UploadManager uploadManager = upHost == null ? new UploadManager() : new UploadManager(
                new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).useHttps(false).build());

        // The key is the random UUID with its dashes removed, 32 hex characters, so
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000, and each
        // upload gets a fresh name.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        String key = uuid;

        String qiniuToken = UserSpUtils.getInstance().getString("qiniu_token", null);
        // On a null or empty token, failure is reported at once, then a token is requested so a
        // later call can succeed; this call returns without uploading.
        if(TextUtils.isEmpty(qiniuToken)){
            Logger.e(TAG, "上传七牛失败！token is empty");
            if(mIQiniuHelper != null){
                mIQiniuHelper.onResponseSaveImg(null);
            }
            getQiniuToken(mContext);
            return;
        }
        Logger.e(TAG, "上传七牛picPath=>" + picPath);
        uploadManager.put(picPath, key, qiniuToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {

                            String qiniuDomain = UserSpUtils.getInstance().getString("qiniu_domain", null);
                            String imgUrl = String.format("%s%s", qiniuDomain, key);
                            Logger.d(TAG, "保存图片到七牛成功: " + imgUrl);
                            if(mIQiniuHelper != null){
                                mIQiniuHelper.onResponseSaveImg(imgUrl);
                            }
                        } else {
                            // A 401 status triggers a token refresh for the next upload; this
                            // upload is still reported as failed.
                            if(info.statusCode == 401){
                                getQiniuToken(mContext);
                            }
                            Logger.e(TAG, "上传保存头像失败=>" + info.error);
                            if(mIQiniuHelper != null){
                                mIQiniuHelper.onResponseSaveImg(null);
                            }
                        }

                    }
                }, null);
    }

    /**
     * The field is read only when a result is delivered, so whichever listener is set at that
     * moment receives it.
     */
    public void setIQiniuHelper(IQiniuHelper iQiniuHelper){
        mIQiniuHelper = iQiniuHelper;
    }

    public interface IQiniuHelper{

        /*
            imgUrl 图片地址 上传失败，该参数为null
         */
        public void onResponseSaveImg(String imgUrl);

    }

}
