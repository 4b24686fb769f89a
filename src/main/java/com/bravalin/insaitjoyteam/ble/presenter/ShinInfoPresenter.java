/*
 * Extends the connection flow for a device info screen: it reads battery state through the sensor
 * manager, renames the guard pair, and relays version and rename results to a ShinInfoCallback on
 * the main thread. Version reports pass through the base folding first; this override then stores
 * the hardware value and posts both versions.
 */
package com.bravalin.insaitjoyteam.ble.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.shinguard.ShinGuardManager;

public class ShinInfoPresenter extends ShinBleConnectPresenter {

    public static final String TAG = "ShinInfoPresenter";
    protected String mNewName;  //新名字
    /**
     * Hides the parent field of the same name: the parent's hardware folding writes its own copy,
     * and this one is set only in deviceVersionResult below.
     */
    protected String mHardwareVersion;  //硬件版本
    protected ShinInfoCallback mCallback;


    public interface ShinInfoCallback {
        void onGetVersion(String firmwareVersion,String hardwareVersion);
        void onRenameResult(String shinName,boolean success);
    }

    public void setCallback(ShinInfoCallback callback) {
        mCallback = callback;
    }


    public ShinInfoPresenter(Activity activity, IBleConnectListener bleConnectListener){
        super(activity,bleConnectListener);
    }

    public BatteryInfo getBatteryInfo(BluetoothDevice bluetoothDevice) {
        return SensorManager.getInstance().getBatteryInfo(bluetoothDevice);
    }

    public void sendWriteName(String shinName){
        // Stored so the rename result can report the requested name; a second call before the
        // result arrives replaces it.
        mNewName = shinName;
        ShinGuardManager.getInstance().changeShinGuardsName(shinName);
    }

    @Override
    protected void deviceVersionResult(String firmwareVersion, String hardwareVersion) {
        super.deviceVersionResult(firmwareVersion,hardwareVersion);
        if (hardwareVersion != null) {
            mHardwareVersion = hardwareVersion;
        }
        // Posted to the main thread. It passes the stored hardware version field,
        // which keeps the last known value.
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onGetVersion(mFirmwareVersion, mHardwareVersion);
            }
        });
    }

    @Override
    public void onShinGuardsNameChanged(boolean success) {
        // Posted to the main thread with the name from the last sendWriteName.
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onRenameResult(mNewName,success);
            }
        });
    }
}
