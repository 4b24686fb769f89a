/*
 * Lazily created singleton that builds shin guard command bytes and hands them to SensorManager as
 * characteristic writes. Most commands are short type, length, value arrays in which the second
 * byte counts the bytes that follow. Calibration commands are built by DataUtil.makeCommand
 * instead. Each command goes to either the set-device or the change-model characteristic, named
 * through BleShinConst or BleConst.
 */
package com.bravalin.sdk.shinguard.handle;

import android.bluetooth.BluetoothDevice;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.ble.util.DataUtil;

/**
 * 类名称：SGWriteHandle.
 * <p/>
 * 类说明：Shin Guard（腿部护具)
 */

public class SGWriteHandle {

    private static SGWriteHandle mInstance;
    private final SensorManager mSensorManager;


    public static SGWriteHandle getInstance() {//只能通过此函数来获取一个SGWriteHandle
        if (mInstance == null) {
            synchronized (SGWriteHandle.class) {
                if (mInstance == null) {
                    mInstance = new SGWriteHandle();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null so a caller can clear its own reference in the same statement.
     */
    public static SGWriteHandle clearInstance() {
        mInstance = null;
        return null;
    }

    /**
     * The SensorManager instance is captured once, when the handle is first built.
     */
    private SGWriteHandle() {
        mSensorManager = SensorManager.getInstance();
    }

    /**
     * 写入设备名字
     */
    public void writeDeviceName(BluetoothDevice device, String name) {
        // The name goes to SensorManager.setDeviceName rather than through a raw write built here.
        mSensorManager.setDeviceName(device, name);
    }

    /**
     * Height is reduced to one of three bands in byte 2: 165 or more gives 0, 155 to 164 gives 1,
     * and below 155 gives 2. So a height of 160 sends 0B 01 01. Every int lands in exactly one
     * band.
     */
    public void writeUserHeight(BluetoothDevice device, int height) {
        byte[] command = new byte[3];
        command[0] = 0x0B;
        command[1] = 0x01;
        if (height >= 165) {
            command[2] = 0;
        } else if (height < 165 && height >= 155) {
            command[2] = 1;
        } else if (height < 155) {
            command[2] = 2;
        }
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    public void writeUserId(BluetoothDevice device, String userId) {
        // userId is a hex string decoded by ByteUtil. What gets written is the array returned by
        // copyBytesToBytes, built from the 18-byte buffer at offset 2.
        byte[] userIdByte = ByteUtil.hexStringToBytes(userId);
        // 2字节类型和长度 + 16字节用户ID
        byte[] typelength = new byte[18];
        typelength[0] = 0x0D;
        typelength[1] = 0x10;
        byte[] command = ByteUtil.copyBytesToBytes(userIdByte, typelength, 2);
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    /**
     * Bind and unbind share type 0x08 and differ only in the value byte, 1 or 0.
     */
    public void writeBindChara(BluetoothDevice device) {
        byte[] command = new byte[]{0x08, 0x01, 0x01};
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    public void writeUnBindChara(BluetoothDevice device) {
        byte[] command = new byte[]{0x08, 0x01, 0x00};
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    /**
     * Unlike bind, clean and the other set-device commands, sync goes to the change-model
     * characteristic.
     */
    public void writeSyncChara(BluetoothDevice device) {
        byte[] command = new byte[]{0x07, 0x01, 0x01};
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_CHANGE_MODEL, command);
    }

    public void writeCleanChara(BluetoothDevice device) {
        byte[] command = new byte[]{0x09, 0x01, 0x01};
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    public void writeStepFilterChara(BluetoothDevice device, boolean enable) {
        // The value byte is 1 to enable the step filter and 0 to disable it.
        byte[] command = new byte[]{0x0C, 0x01, (byte) (enable ? 0x01 : 0x00)};
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    public void writeConnectResult(BluetoothDevice device) {
        // Same bytes as sendConnectResult, but addressed through BleShinConst instead of BleConst.
        byte[] command = new byte[]{0x0A, 0x01, 0x01};
        mSensorManager.joinWriteCharaCommand(device, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, command);
    }


    /**
     * 关机
     */
    public void writeShutdownChara(BluetoothDevice device) {
        // Shutdown also goes to the change-model characteristic, with 0 as its value byte.
        byte[] command = new byte[]{0x0F, 0x01, 0x00};
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, command);
    }

    /**
     * 发送连接结果
     */
    public void sendConnectResult(BluetoothDevice device) {
        byte[] command = new byte[]{0x0A, 0x01, 0x01};
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_SET_DEVICE, command);
    }


    /**
     * 发送开始校准
     */
    public void sendStartCalibration(BluetoothDevice device) {
        // Type 6 with payload 1 starts calibration; payload 2 asks for validation and -1 (0xFF)
        // stops it.
        byte[] command = DataUtil.makeCommand((byte) 6, new byte[]{1});
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, command);
    }

    /**
     * 发送校准验证
     */
    public void sendStartCalibrationValidation(BluetoothDevice device) {
        byte[] command = DataUtil.makeCommand((byte) 6, new byte[]{2});
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, command);
    }


    /**
     * 发送停止校准
     */
    public void sendStopCalibration(BluetoothDevice device) {
        byte[] command = DataUtil.makeCommand((byte) 6, new byte[]{-1});
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, command);
    }


    /**
     * 发送开始显示灯亮
     */
    public void sendLedDetect(BluetoothDevice device) {
        sendDetect(device, (byte) 3);
    }

    /**
     * 发送停止显示灯亮
     */
    public void sendEndDetect(BluetoothDevice device) {
        sendDetect(device, (byte) 0);
    }

    /**
     * Type 0x05 with two payload bytes: 0x08 and the given type. sendLedDetect passes 3 and
     * sendEndDetect passes 0.
     */
    public void sendDetect(BluetoothDevice device, byte type) {
        byte[] command = new byte[]{
                0x05,
                0x02,
                0x08,
                type
        };
        mSensorManager.joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_CHANGE_MODEL, command);
    }
}
