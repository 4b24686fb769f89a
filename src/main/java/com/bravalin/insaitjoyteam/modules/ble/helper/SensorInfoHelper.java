/*
 * Wraps the SensorManager singleton for the currently selected BLE sensor. The send methods queue
 * characteristic reads or a name write. The two listeners registered through BleReceiverHelper
 * receive the replies, decode their bytes and pass the results to SensorHelperCallback. The
 * expected call order is: construct, setSensorHelperCallback, registerListener, then the send
 * methods, and finally unRegisterListener. Firmware and hardware version strings are cached in
 * fields, and getVersionInfoStr later combines them into one display string. The static helpers
 * decode raw byte payloads into strings and ints.
 */
package com.bravalin.insaitjoyteam.modules.ble.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyteam.modules.upgrade.helper.UpdateHelper;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.LogUtil;

import java.util.UUID;

public class SensorInfoHelper {
    private final static String TAG = "SensorInfoHelper";

    /**
     * This is the context passed to BleReceiverHelper when both listeners are registered.
     */
    protected Activity mActivity;

    //region Callback接口
    public interface SensorHelperCallback {
        /**
         * 获取使用时间 响应
         */
        void onResponseUseTime(int writeTime, int chargeTime);

        /**
         * 获取版本号 响应
         */
        void onResponseVersion(String firmwareVersionStr, String hardwareVersionStr);

        /**
         * 获取电量 响应
         */
        void onResponseBattery(int volume);

        /**
         * 获取情景模式 响应
         */
        void onResponseSensorStatus(int state);

        /**
         * 获取传感器名字 响应
         */
        void onResponseSensorName(String currentDeviceName);
    }
    //endregion

    //region 变量与监听器

    protected VersionModel mMaxVersionModel;
    /**
     * Cached from the latest successful version reads. Each stays null until its matching reply
     * arrives. getVersionInfoStr reads both.
     */
    protected String mFirmwareVersionStr;
    protected String mHardwareVersionStr;
    protected SensorManager mSensorManager;

    protected UpdateHelper mUpdateHelper;

    /**
     * May be null. Every delivery checks it first, so replies that arrive before
     * setSensorHelperCallback is called are dropped.
     */
    public SensorHelperCallback mSensorHelperCallback;

    //设备模块相关的Listener
    private SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onDataUpdated(byte[] data) {

        }

        @Override
        public void onNotifyCommandResult(UUID characteristicUUID, byte[] data, boolean status) {

        }

        // Each read reply is handled on a newly started thread. As a result, SensorHelperCallback
        // methods run off the main thread and must switch threads before touching views. Firmware
        // and hardware replies can arrive in either order. Both branches pass both cached strings,
        // so the one that has not been read yet may be null.
        @Override
        public void onReadCommandResult(final UUID charaUUID, final byte[] data, final boolean status) {
            //耗时解析数据运行在独立的线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(charaUUID)) {
                        if (status) {
                            if (data != null) {
                                mFirmwareVersionStr = getVersion(data, 0);
                            } else {
                                LogUtil.d(TAG, "获取固件版本失败 data = nulls");
                            }
                            if (mSensorHelperCallback != null) {
                                mSensorHelperCallback.onResponseVersion(mFirmwareVersionStr, mHardwareVersionStr);
                            }
                        } else {
                            LogUtil.e(TAG, "获取固件版本失败 isSuccess = false");
                        }
                    } else if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(charaUUID)) {
                        if (status) {
                            if (data != null) {
                                mHardwareVersionStr = getHardwareVersion(data, 0);
                            } else {
                                LogUtil.e(TAG, "获取硬件版本失败 data = nulls");
                            }
                            if (mSensorHelperCallback != null) {
                                mSensorHelperCallback.onResponseVersion(mFirmwareVersionStr, mHardwareVersionStr);
                            }
                        } else {
                            LogUtil.e(TAG, "获取硬件版本失败 isSuccess = false");
                        }
                    } else if (BleConst.UUID_CHARA_R_SENSOR_USE_INFO.equals(charaUUID)) {
                        // The use-info payload is four 4-byte little-endian counters at offsets 0,
                        // 4, 8 and 12, so data must hold at least 16 bytes. The total (offset 12)
                        // is passed as writeTime, and the maximum (offset 8) is passed as
                        // chargeTime.
                        if (status && data != null) {
                            int powerOnTimes = getSecondTime(data, 0);
                            int lastPowerOnDuration = getSecondTime(data, 4);
                            int maxPowerOnDuration = getSecondTime(data, 8);
                            int totalPowerOnDuration = getSecondTime(data, 12);
                            if (mSensorHelperCallback != null) {
                                mSensorHelperCallback.onResponseUseTime(totalPowerOnDuration, maxPowerOnDuration);
                            }
                        } else {
                            LogUtil.e(TAG, "获取充电次数失败！");
                        }
                    }
                }
            }).start();
        }

        // Runs on the listener's own thread rather than a new one. After a successful
        // device-setting write whose first byte is 0x04, the new name is read back from
        // SensorManager for the selected device, not parsed from data.
        @Override
        public void onWriteCommandResult(UUID characteristicUUID, byte[] data, boolean status) {
            if (BleConst.UUID_CHARA_W_SET_DEVICE.equals(characteristicUUID)) {
                if (data[0] == 0x04 && status) {
                    if (mSensorHelperCallback != null) {
                        String newDeviceName = mSensorManager.getDeviceName(mSensorManager.getSelectedDevice());
                        mSensorHelperCallback.onResponseSensorName(newDeviceName);
                    }
                }
            }
        }

        @Override
        public void onDeviceStateChange(UUID characteristicUUID, int state, int errCode) {
            if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(characteristicUUID)) {
            }
        }
    };

    //设备电量等信息相关的Listener
    private BatteryStateListener mBatteryStateListener = new BatteryStateListener() {
        // Each battery update produces two callbacks: volume first, then the state value.
        @Override
        public void onBatteryStateChanged(BatteryInfo batteryInfo) {
            if (mSensorHelperCallback != null) {
                mSensorHelperCallback.onResponseBattery(batteryInfo.getVolume());
                mSensorHelperCallback.onResponseSensorStatus(batteryInfo.getState());
            }

        }
    };
    //endregion

    public SensorInfoHelper(Activity activity) {
        mActivity = activity;
        mSensorManager = SensorManager.getInstance();
    }

    /**
     * Binds both listeners to whichever device is selected when this is called. If the selection
     * changes later, the listeners stay tied to the earlier device until they are registered
     * again.
     */
    public void registerListener() {
        BleReceiverHelper.registerBatteryStateListener(mActivity, mBatteryStateListener, mSensorManager.getSelectedDevice());
        BleReceiverHelper.registerSensorDataListener(mActivity, mSensorDataListener, mSensorManager.getSelectedDevice());
    }

    public void unRegisterListener() {
        BleReceiverHelper.unregisterListener(mSensorDataListener);
        BleReceiverHelper.unregisterBatteryListener(mBatteryStateListener);
    }

    public void sendSetName(String str) {
        mSensorManager.setDeviceName(mSensorManager.getSelectedDevice(), str);
    }

    /**
     * Only queues three reads. Results come back asynchronously through the listeners, in whatever
     * order the device answers.
     */
    public void sendGetSensorDetail() {
        sendGetVersion();
        sendGetBattery();
        sendGetUseTime();
    }

    /**
     * 读取传感器版本号
     */
    public void sendGetVersion() {
        /* 发送获取硬件版本号指令 */
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_HARDWARE_VERSION);
        /* 发送获取固件版本号指令 */
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_FIRMWARE_VERSION);
    }

    /**
     * The reply is decoded in onReadCommandResult and reported through onResponseUseTime.
     */
    public void sendGetUseTime() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_SENSOR_USE_INFO);
    }

    public void sendGetBattery() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
    }

    /**
     * 将固件版本号的字节数据转为字符串
     */
    public static String getVersion(byte[] data, int offset) {
        // Copies data.length bytes starting at offset and decodes them with the platform default
        // charset. With offset 0, the whole payload becomes the string; for example, the bytes
        // '1', '.', '0' give "1.0".
        byte[] versionBytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            versionBytes[i] = (byte) data[i + offset];
        }

        return new String(versionBytes);
    }

    /**
     * 将硬件版本号的字节数据转为字符串
     */
    public static String getHardwareVersion(byte[] data, int offset) {
        // Uses the same byte-to-string conversion as getVersion, but for the hardware version
        // characteristic.
        byte[] hardwareBytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            hardwareBytes[i] = (byte) data[i + offset];
        }

        return new String(hardwareBytes);
    }

    /**
     * 解析、拼写传感器Id（6个字节倒序，转为大写十六进制字符串）
     */
    public static String getSensorId(byte[] data, int offset) {
        // Walks from the byte at offset+5 down to the byte at offset, so the last byte is printed
        // first. Each byte is zero-padded to two hex digits. For example, bytes 01 02 03 04 05 AB
        // give "AB0504030201". data must hold at least offset+6 bytes.
        StringBuilder sensorId = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            int tempInt = data[6 - i - 1 + offset] & 0xff;
            String tempStr = Integer.toHexString(tempInt);
            if (tempStr.length() < 2) {
                sensorId.append(0);
            }
            sensorId.append(tempStr);
        }
        //转换大小写
        return sensorId.toString().toUpperCase();
    }

    /**
     * 获取秒数据（4字节，小端序）
     */
    public static int getSecondTime(byte[] data, int offset) {
        // Builds an int from four bytes with the byte at offset as the lowest. Each pass clears
        // slot i of time and ORs in the new byte. For example, 10 0E 00 00 gives 0x0E10 = 3600. A
        // top byte of 0x80 or more makes the result negative.
        int time = 0;
        for (int i = 3; i >= 0; i--) {
            int temp1 = data[i + offset] & 0xff;
            int temp2 = temp1 << (8 * i);
            int temp3 = time & (~(0x000000ff << (8 * i)));
            time = temp2 | temp3;
        }
        return time;
    }

    public void setSensorHelperCallback(SensorHelperCallback sensorHelperCallback) {
        mSensorHelperCallback = sensorHelperCallback;
    }

    /**
     * 固件版本号 + " / " + 硬件版本号中以"_"分隔的第二、三段
     */
    public String getVersionInfoStr() {
        // Example: firmware "1.2.0" and hardware "HW_A1_B2" (split into HW, A1 and B2) give "1.2.0
        // / A1B2". The second and third segments are joined without a separator. If the hardware
        // string has fewer than three segments, only an error is logged.
        StringBuilder sbVersionInfo = new StringBuilder();

        if (!TextUtils.isEmpty(mFirmwareVersionStr)) {
            sbVersionInfo.append(mFirmwareVersionStr);
        }

        if (!TextUtils.isEmpty(mHardwareVersionStr)) {
            if (!TextUtils.isEmpty(sbVersionInfo.toString())) {
                sbVersionInfo.append(" / ");
            }
            String sensorStrs[] = mHardwareVersionStr.split("_");
            if (sensorStrs.length > 2) {
                sbVersionInfo.append(sensorStrs[1]);
                sbVersionInfo.append(sensorStrs[2]);
            } else {
                LogUtil.e(TAG, "获取到的硬件版本格式错误");
            }
        }

        return sbVersionInfo.toString();
    }
}
