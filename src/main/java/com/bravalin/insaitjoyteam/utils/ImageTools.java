package com.bravalin.insaitjoyteam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTools {

    /** Share images are re-encoded until they fit in 1 MB. */
    private static final int MAX_SHARE_BYTES = 1024 * 1024;

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality step by step until it fits in
     * MAX_SHARE_BYTES (or the quality reaches 10), and returns the decoded result.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > MAX_SHARE_BYTES && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap != null ? bitmap : image;
    }

    /**
     * Writes the bitmap as a JPEG into the app cache ("share" folder, covered by the app's
     * FileProvider) and returns its path, or null if it cannot be written.
     */
    public static String saveShareImage(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * content:// uri of the file through the app's FileProvider (authority "<package>.provider"),
     * so that other apps can be granted read access.
     */
    public static Uri getFileProvider(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
