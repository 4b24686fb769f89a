package com.bravalin.insaitjoyteam.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.base.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Path of name inside the app's download folder (created if missing): the external
     * Download files dir, or the internal files dir when there is no external storage.
     */
    public static String getDownPath(String name) {
        File dir = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(BaseApp.getInstance().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * The DFU library opens the package by Uri, so a plain file path becomes a file:// uri string.
     * Null for an empty path.
     */
    public static String getSensorUpgradePath(String zipPath) {
        if (TextUtils.isEmpty(zipPath)) {
            return null;
        }
        return Uri.fromFile(new File(zipPath)).toString();
    }

    /**
     * Paths of all files under dir, sub-folders included. Null when dir is not an existing folder.
     */
    public static List<String> getAllFilePath(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.isDirectory()) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        addFilePaths(folder, paths);
        return paths;
    }

    private static void addFilePaths(File folder, List<String> paths) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFilePaths(file, paths);
            } else {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Lower-case hex MD5 of the file's content, null if it cannot be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.e(TAG, "getFileMD5: " + e.getMessage());
            return null;
        }
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes a file or a folder with everything in it.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /**
     * Deletes a single file; folders are left alone.
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile() && new File(path).delete();
    }

    /**
     * Rewrites an image file as JPEG no larger than targetSize bytes: the quality is lowered
     * first, then the picture is scaled down. Files already small enough are left as they are.
     */
    public static void compressBmpFileToTargetSize(File file, long targetSize) {
        if (file == null || !file.isFile() || file.length() <= targetSize) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > targetSize && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        while (baos.size() > targetSize && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 4 / 5, bitmap.getHeight() * 4 / 5, true);
            bitmap.recycle();
            bitmap = scaled;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        try (FileOutputStream out = new FileOutputStream(file)) {
            baos.writeTo(out);
        } catch (IOException e) {
            Logger.e(TAG, "compressBmpFileToTargetSize: " + e.getMessage());
        }
    }
}
