/*
 * Lazily created singleton that requests characteristic reads from a shin guard through
 * SensorManager. Battery and training data are read under the BleConst sensor service; hardware
 * and firmware versions are read under the BleShinConst device information service.
 */
package com.bravalin.sdk.shinguard.handle;

import android.bluetooth.BluetoothDevice;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;

/**
 * 类名称：SGReadHandle.
 * <p/>
 * 类说明：Shin Guard（腿部护具)
 */

public class SGReadHandle {

    private static SGReadHandle mInstance;
    private final SensorManager mSensorManager;

    /**
     * Creates the instance on the first call, checking again under the class lock.
     */
    public static SGReadHandle getInstance() {//只能通过此函数来获取一个SGReadHandle
        if (mInstance == null) {
            synchronized (SGReadHandle.class) {
                if (mInstance == null) {
                    mInstance = new SGReadHandle();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null so a caller can clear its own reference in the same statement. The next
     * getInstance call builds a new handle.
     */
    public static SGReadHandle clearInstance() {
        mInstance = null;
        return null;
    }

    /**
     * The SensorManager instance is captured once, when the handle is built.
     */
    private SGReadHandle() {
        mSensorManager = SensorManager.getInstance();
    }

    public void readBattery(BluetoothDevice device) {
        mSensorManager.joinReadCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
    }

    public void readUserId(BluetoothDevice device) {
        // The user ID is read from the training-data characteristic.
        mSensorManager.joinReadCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_TRAIN_DATA);
    }

    /**
     * 读取硬件版本号
     */
    public void readHardwareVersion(BluetoothDevice device) {
        mSensorManager.joinReadCharaCommand(device, BleShinConst.UUID_SERVICE_DEVICE_INFO, BleShinConst.UUID_CHARA_R_HARDWARE_VERSION);
    }

    /**
     * 读取固件版本号
     */
    public void readFirmwareVersion(BluetoothDevice device) {
        mSensorManager.joinReadCharaCommand(device, BleShinConst.UUID_SERVICE_DEVICE_INFO, BleShinConst.UUID_CHARA_R_FIRMWARE_VERSION);
    }
}
