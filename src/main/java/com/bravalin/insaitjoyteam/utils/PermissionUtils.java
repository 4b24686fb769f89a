/*
 * Checks and requests Android runtime permissions for an activity. getMissingPermissions filters
 * the fixed storage, camera and audio table down to entries not yet granted. requestPermission
 * then either toasts a combined rationale built by getRationale, or asks the system for those
 * permissions with request code 12345, which the activity sees in onRequestPermissionsResult.
 * launchPermissionSettings opens the app's details screen for manual granting. The
 * RxPermissions-based methods instead return an Observable, picking permissions by SDK level.
 */
package com.bravalin.insaitjoyteam.utils;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PermissionUtils {

    public static final PermissionInfo[] PERMISSION_INFO_LIST = {
            new PermissionInfo(WRITE_EXTERNAL_STORAGE,"write external storage"),
            new PermissionInfo(CAMERA,"camera"),
            new PermissionInfo(RECORD_AUDIO,"record audio"),
    };

    /*
     * 需要申请的权限
     * */
    public static ArrayList<PermissionInfo> getMissingPermissions(Activity activity) {
        ArrayList<PermissionInfo> arrayList = new ArrayList<PermissionInfo>();
        for (PermissionInfo permissionInfo : PERMISSION_INFO_LIST) {
            if (ContextCompat.checkSelfPermission(activity, permissionInfo.permission)
                    != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(permissionInfo);
            }
        }
        return arrayList;
    }
    /*
     * 获取权限
     * */
    public static final int RC_PERMISSION_REQUEST = 12345;
    /**
     * When any permission needs a rationale, only the toast is shown and nothing is requested on
     * this call.
     */
    public static void requestPermission(Activity activity, ArrayList<PermissionInfo> permissionInfoList) {
        String rationale = getRationale(activity, permissionInfoList);
        if (rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        } else {
            // Copies the permission names in list order into the array that requestPermissions
            // expects; an empty list gives an empty array.
            String[] permissions = new String[permissionInfoList.size()];
            for (int i = 0; i < permissionInfoList.size(); i++) {
                PermissionInfo permissionInfo = permissionInfoList.get(i);
                permissions[i] = permissionInfo.permission;
            }
            ActivityCompat.requestPermissions(activity, permissions, RC_PERMISSION_REQUEST);
        }
    }

    /**
     * Permission Check
     */
    public static String getRationale(Activity activity, ArrayList<PermissionInfo> permissionInfoList) {
        // Joins the descriptions of permissions for which the system advises a rationale; camera
        // plus record audio gives "camera, record audio permission is needed to run this
        // application".
        String combinedRationale = "";
        for (PermissionInfo permissionInfo : permissionInfoList) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionInfo.permission)) {
                if (combinedRationale.length() > 0) {
                    combinedRationale += ", ";
                }
                combinedRationale += permissionInfo.description;
            }
        }

        if (combinedRationale.length() > 0) {
            combinedRationale += " permission is needed to run this application";
        } else {
            // null means no rationale is needed, which requestPermission uses to request directly.
            combinedRationale = null;
        }

        return combinedRationale;
    }

    /*
     * 跳转到设置
     * */
    public static void launchPermissionSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI points the settings screen at this application's own details
        // page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Pairs a manifest permission name with the readable text used in rationale messages.
     */
    public static class PermissionInfo {
        public final String permission;
        public final String description;

        public PermissionInfo(String permission, String description) {
            this.permission = permission;
            this.description = description;
        }
    }
    
    // 蓝牙搜索
    public static Observable<Boolean> bleScanPermission(Activity activity) {
        // Below Android 12 (S), BLE scanning is gated by location permissions; from S on,
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested instead. RxPermissions emits true
        // only when all requested permissions are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return new RxPermissions(activity)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            return new RxPermissions(activity)
                    .request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
    }
    // 读写图片或文件
    public static Observable<Boolean> readImagePermission(Activity activity) {
        // From API 33, image reads use READ_MEDIA_IMAGES; older versions request the external
        // storage read and write pair.
        if (Build.VERSION.SDK_INT >= 33) {
            return new RxPermissions(activity)
                    .request(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            return new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    // 读写文件
    public static Observable<Boolean> readFilePermission(Activity activity) {
        // Requests the storage pair on every SDK level, unlike readImagePermission.
        return new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
