/*
 * Lets an Activity pick one image from the camera or the gallery through a two-item bottom sheet.
 * Both sources report back to the shared mPictureCallback, which keeps the first result's cut path
 * and sets the changed flag. It then compresses that file and passes the path to the
 * PictureCaptureCallback. isChanged and getImgUri read that state afterwards, and they return
 * false and null until a non-empty result has arrived.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.common.picker.CommonBottomSheet;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.modules.picture.PictureSelectHelper;
import com.bravalin.insaitjoyteam.utils.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class PictureCaptureHelper {
    private static final String TAG = "Cannot invoke method length() on null object";
    private final Activity mContext;
    private CommonBottomSheet mBottomSheet;
    private final PictureCaptureCallback mCaptureCallback;
    private boolean mChangedTopBgImg;
    private String mImgUri;
    private final Handler mHandler;

    public boolean isChanged() {
        return mChangedTopBgImg;
    }

    public String getImgUri() {
        return mImgUri;
    }

    public PictureCaptureHelper(Activity context, PictureCaptureCallback pictureCaptureCallback) {
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mCaptureCallback = pictureCaptureCallback;
    }

    public void startCamera() {
        PictureSelectHelper.showCamera(mContext, mPictureCallback);
    }

    public void startAlbum() {
        PictureSelectHelper.showGallery(mContext, mPictureCallback);
    }

    public void showCapturePickerDialog() {
        // A new sheet is built only when none exists or the last one is no longer showing, so
        // repeated taps while it is open do not stack sheets.
        if (mBottomSheet == null || !mBottomSheet.isShowing()) {
            // Only the first two entries of the array are used as the sheet's labels, so the array
            // needs at least two items.
            String[] itemsStr = mContext.getResources().getStringArray(R.array.file_select_item);
            mBottomSheet = new CommonBottomSheet(mContext, itemsStr[0], itemsStr[1]);
            mBottomSheet.setCommonBottomSheetListener((value, str) -> {
                // 1: first item (camera), otherwise album
                if (value == 1) {
                    startCamera();
                } else {
                    startAlbum();
                }
            });
            mBottomSheet.show();
        }
    }

    /**
     * Shared by startCamera and startAlbum, so whichever source was used, the result updates the
     * same mImgUri and mChangedTopBgImg.
     */
    private final OnResultCallbackListener<LocalMedia> mPictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // An empty result changes nothing and does not call the callback. When several items
            // come back, only the first is used.
            if (result.size() > 0) {
                LocalMedia localMedia = result.get(0);
                mImgUri = localMedia.getCutPath();
                mChangedTopBgImg = true;
                // The compression call finishes before afterCrop runs, so the callback receives
                // the path after compression has been applied. The target argument is 1024 * 256 =
                // 262,144.
                FileUtils.compressBmpFileToTargetSize(new File(mImgUri), 1024 * 256);
                if (mCaptureCallback != null) {
                    mCaptureCallback.afterCrop(mImgUri);
                }
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Receives the cut path of the picked image after it has been compressed.
     */
    public interface PictureCaptureCallback{
        void afterCrop(String uri);
    }
}
