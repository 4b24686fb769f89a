/*
 * Shares a screenshot of the activity as an image. onClickShareBtn keeps one share dialog open.
 * Picking a type asks for image read permission and then runs startShare, which checks the network
 * and shows a progress dialog. It then lets the subclass capture a bitmap into saveBitmap, and 500
 * ms later compresses and saves that bitmap and hands the file path to ShareHelper. The helper
 * callback closes the progress dialog and shows a tip when a share fails. The saved file is
 * deleted on the next onResume, and postShareAnalyze reports source, training id and channel for
 * the current user.
 */
package com.bravalin.insaitjoyteam.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insait.modules.home.views.ShareDialog;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.modules.common.ShareHelper;
import com.bravalin.insaitjoyteam.utils.FileUtils;
import com.bravalin.insaitjoyteam.utils.ImageTools;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseShareActivity extends BaseActivity {

    private static final String TAG = "BaseShareActivity";
    protected ShareDialog mShareDialog;
    protected ShareHelper mShareHelper;

    public enum ShareSource {
        NONE,
        STAR_CARD,  //星卡分享
        TRAIN_DATA, //训练数据
        BADGE,      //徽章卡片
        TRAIN_REPORT    //训练报告
    }

    //分享渠道，默认无渠道
    protected ShareSource mShareSource = ShareSource.NONE;

    protected String mShareImgPath;
    protected String mTrainId;  //用于存放部分分享提交的训练id
    protected Bitmap saveBitmap;    //保存的截图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This is a hook for subclasses to fill saveBitmap. The base does nothing here, so startShare
     * shows the failure tip unless saveBitmap is already set.
     */
    protected void getScreenShotBitmap() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This deletes the image written by the last share. mShareImgPath is not cleared, so each
        // later resume deletes the same path again.
        if(mShareImgPath != null){
            FileUtils.deleteFile(mShareImgPath);
        }
    }

    public void setShareSource(ShareSource shareSource){
        this.mShareSource = shareSource;
    }

    protected void onClickShareBtn() {
        // The guard keeps a single dialog. The field goes back to null on cancel or in startShare,
        // which lets the next click open a new one.
        if (mShareDialog != null) return;
        mShareDialog = new ShareDialog(this);
        mShareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onClickShareType(ShareType type) {
                // The share goes on only when permission is granted; a denial ends quietly with no
                // tip.
                PermissionUtils.readImagePermission(BaseShareActivity.this).subscribe(aBoolean -> {
                    if (aBoolean) {
                        startShare(type);
                    }
                });
            }

            @Override
            public void onClickCancel() {
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                    mShareDialog = null;
                }
            }
        });
        mShareDialog.show();
    }

    protected void startShare(ShareType shareType) {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
        if(mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // The check returns before the progress dialog is shown, so only the warning tip appears.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(BaseShareActivity.this, R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(BaseShareActivity.this, R.string.tip_shotting, false);
        getScreenShotBitmap();
        // The 500 ms delay gives getScreenShotBitmap time to set saveBitmap, and the field is read
        // only after it. The Handler is tied to the looper of the calling thread.
        new Handler().postDelayed(() -> {
            if (saveBitmap != null) {
                saveBitmap = ImageTools.compressImage(saveBitmap);
                shareImage(saveBitmap, shareType);
            } else {
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(this, "截图失败");
            }
        }, 500);
    }

    protected void shareImage(Bitmap bitmap, ShareType type) {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(BaseShareActivity.this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // The path is kept so onResume can delete this file after the user comes back.
        mShareImgPath = ImageTools.saveShareImage(BaseShareActivity.this, bitmap);

        mShareHelper.shareImage(BaseShareActivity.this, mShareImgPath, type);
    }

    /**
     * 分享完成提交回调
     * @param channel  分享的渠道
     */
    protected void postShareAnalyze(String shareSource,String trainId,String channel){

        // Keys whose values are null or empty are left out, so if all three are empty the body is
        // an empty object. A JSONException is only logged, and the request is still sent.
        JSONObject data = new JSONObject();
        try {
            if(!TextUtils.isEmpty(shareSource)){
                data.put("shareSource",shareSource);
            }
            if(!TextUtils.isEmpty(trainId)){
                data.put("trainId",trainId);
            }
            if(!TextUtils.isEmpty(channel)){
                data.put("channel",channel);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        // The current user id goes into the path, for example user 42 gives
        // joy-shinguard/analyze/42/share.
        String url = String.format("joy-shinguard/analyze/%s/share", BaseApp.getInstance().getCurrentUserId());
        HttpApiClient.post(getBaseContext(), url, data, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject json, ErrorCode error) {
                super.onResponse(isSuccess, json, error);
            }
        });
    }


    protected ShareHelper.ShareHelperCallback mShareHelperCallback = new ShareHelper.ShareHelperCallback() {
        @Override
        public void onSuccess(boolean isShareSuccess, int errorResId) {
            Log.e(TAG, "onSuccess: " );
            // The progress dialog closes at once, and the warning is posted through mHandler. It
            // appears only when the share failed and a non-zero message resource was given.
            TipHelper.dismissProgressDialog();

            mHandler.post(() -> {
                if (!isShareSuccess && errorResId != 0) {
                    TipHelper.showWarnTip(BaseShareActivity.this, errorResId);
                }
            });
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: " );
            TipHelper.dismissProgressDialog();
        }
    };

}
