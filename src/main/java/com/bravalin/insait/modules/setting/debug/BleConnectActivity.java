/*
 * Debug screen that prepares location access for BLE and binds SensorManager to SGSensorService
 * while the activity is started. onCreate requires both coarse and fine location permission. When
 * both are held but the location service is off, it opens the system location settings; otherwise
 * it asks for both permissions. The outcomes come back through onRequestPermissionsResult and
 * onActivityResult, and every refusal shows the same connect_ble_cancel_turn_error warning.
 */
package com.bravalin.insait.modules.setting.debug;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;

public class BleConnectActivity extends BaseActivity {
    /**
     * The request codes tell the callbacks apart: 10100 belongs to the permission request and
     * 10101 to the location-settings screen started for a result.
     */
    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 10100; // 位置权限请求码
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 10101; // 设置页面跳转请求码
    /**
     * Checked in onActivityResult, where any result other than RESULT_OK shows the warning.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;     // 蓝牙请求码
    /**
     * onServiceConnected is empty, so binding completes with no action on connect.
     */
    protected SensorManager.ServiceConnectionListener mServiceConnectionListener = new SensorManager.ServiceConnectionListener() {
        @Override
        public void onServiceConnected() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both permissions must already be granted; if either is missing, both are requested
        // together under one code.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                setLocationService();
            }
        } else {
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_COARSE_LOCATION);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds in onStart and unbinds in onStop, so the service is bound only between those two
        // callbacks.
        SensorManager.getInstance().bindService(this, SGSensorService.class, mServiceConnectionListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorManager.getInstance().unbindService(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            // Any denied entry marks the request as failed; an empty grantResults array leaves the
            // flag true, because the loop never runs.
            boolean isAllPermissionGranted = true;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != result) {
                    isAllPermissionGranted = false;
                    break;
                }
            }
            if (!isAllPermissionGranted) {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            } else {
                // The location service is checked only after the permissions are granted, so the
                // settings screen follows the permission dialog.
                if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                    setLocationService();
                }
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            if (resultCode != RESULT_OK) {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // The resultCode from the settings screen is ignored; the location service state is
            // queried again instead.
            if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        }
    }

    private void setLocationService() {
        // Started for a result, so returning from system location settings lands in
        // onActivityResult with REQUEST_CODE_LOCATION_SETTINGS.
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, REQUEST_CODE_LOCATION_SETTINGS);
    }
}
