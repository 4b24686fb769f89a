/*
 * Both entry points open PictureSelector for images and pass the caller's listener wrapped in
 * SquareCut. On a result, SquareCut reads each picked file or content uri, crops the centre square
 * and saves it as a JPEG in the cache directory. It records that file as the item's cut path and
 * then forwards the whole list. Only the gallery call is given GlideEngine.
 */
package com.bravalin.insaitjoyteam.modules.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * One image from the camera or the gallery, through PictureSelector. The picture is cut to the
 * centre square (the cut path of the result) before the listener gets it.
 */
public class PictureSelectHelper {

    public static void showCamera(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new SquareCut(activity, listener));
    }

    /**
     * Single mode with a maximum of one keeps the result to one item.
     */
    public static void showGallery(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDirectReturnSingle(true)
                .forResult(new SquareCut(activity, listener));
    }

    /**
     * Writes the centre square of each picked image to the cache directory and sets it as the cut
     * path. An image that cannot be read is passed on uncut.
     */
    private static class SquareCut implements OnResultCallbackListener<LocalMedia> {
        private final Context mContext;
        private final OnResultCallbackListener<LocalMedia> mListener;

        SquareCut(Context context, OnResultCallbackListener<LocalMedia> listener) {
            // The application context is kept so the callback holds no reference to the Activity.
            mContext = context.getApplicationContext();
            mListener = listener;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                String path = media.getPath();
                try (InputStream in = path.startsWith("content://")
                        ? mContext.getContentResolver().openInputStream(Uri.parse(path))
                        : new FileInputStream(path)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that does not decode leaves this item uncut, and the loop moves on
                    // to the next item.
                    if (bitmap == null) continue;
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    // For example, 4000x3000 gives side 3000 and offsets ((4000-3000)/2, 0) =
                    // (500, 0), which cuts a 3000x3000 square from the middle.
                    Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                    // Named by the current time in milliseconds; these files are not removed here.
                    File out = new File(mContext.getCacheDir(), "cut_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream os = new FileOutputStream(out)) {
                        square.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    // Reached only after the JPEG is fully written, so the cut path and flag are
                    // set together or not at all.
                    media.setCutPath(out.getAbsolutePath());
                    media.setCut(true);
                } catch (Exception ignored) {
                    // passed on uncut
                }
            }
            // The listener gets the same list after every item was tried, whether or not each was
            // cut.
            if (mListener != null) mListener.onResult(result);
        }

        @Override
        public void onCancel() {
            if (mListener != null) mListener.onCancel();
        }
    }

    /**
     * Thumbnails and previews of the gallery, through Glide.
     */
    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // Every GlideEngine call first asks ImageLoaderUtils.assertValidRequest and does
            // nothing when it returns false.
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Loads at maxWidth by maxHeight instead of the image's full size.
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers and grid cells both fill their view with a centre crop.
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).resumeRequests();
        }
    }
}
