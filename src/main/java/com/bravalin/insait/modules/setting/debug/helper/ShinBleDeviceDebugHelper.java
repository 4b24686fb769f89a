/*
 * Sends shin guard debug commands to one sensor and turns that sensor's write results into
 * listener callbacks. The connect helper creates one instance per side, calls connectDevice or
 * handleInstruction, and registers mConnectionListener and mSensorDataListener with the BLE
 * receiver. Commands go out through SGWriteHandle or SensorManager.joinWriteCharaCommand.
 * afterWriteResult later dispatches on the first result byte, updates the binded, paired and
 * cleanedStat flags that the connect helper reads, and calls mDebugListener. A pending
 * instructionType is run from onServiceDiscovered, and the isUnbinding and isCloseStep flags carry
 * state from a send to its result.
 */
package com.bravalin.insait.modules.setting.debug.helper;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectDebugListener;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.ble.util.DataUtil;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.handle.SGWriteHandle;

import java.util.UUID;

public class ShinBleDeviceDebugHelper {

    private final Context mContext;
    protected BluetoothDevice mBluetoothDevice;
    /**
     * The opposite side's sensor; its address is the payload of the pair command, and when it is
     * null sendPairSensor does nothing.
     */
    protected BluetoothDevice mPairingDevice;
    protected SensorManager mSensorManager;
    protected ShinBleConnectDebugListener mDebugListener;


    protected static String TAG = "ShinBleDeviceDebugHelper";

    /**
     * Held while running a pending instruction and while handling a write result, so the two never
     * interleave for this sensor.
     */
    protected final Object mConnLock = new Object();

    /**
     * Set before the matching write and cleared on its result, because bind and unbind results
     * share case 8, and close and enable step-filter results share case 12, in afterWriteResult.
     */
    protected boolean isUnbinding;
    protected boolean isCloseStep;
    /**
     * Updated by afterWriteResult and read by the connect helper to decide when both sides are
     * done; all start false.
     */
    public boolean binded;
    public boolean paired;
    public boolean cleanedStat;

    protected boolean isConnect;

    /**
     * Command to run once services are discovered; the connect helper sets it before calling
     * connectDevice.
     */
    public ShinGuardInstructionType instructionType;

    public ShinBleDeviceDebugHelper(Context context, BluetoothDevice device, BluetoothDevice pairingDevice) {
        mContext = context;
        mBluetoothDevice = device;
        mPairingDevice = pairingDevice;
        mSensorManager = SensorManager.getInstance();
    }

    public void setDebugListener(ShinBleConnectDebugListener listener) {
        mDebugListener = listener;
    }

    /**
     * Connects through SensorManager with SGSensorService only when the sensor is not already
     * connected; an already connected sensor is just logged.
     */
    public void connectDevice() {

        if (mSensorManager.isConnected(mBluetoothDevice)) {
            Logger.d(TAG, mBluetoothDevice.getName() + " had connected.");
        } else {
            Logger.e(TAG, mBluetoothDevice.getName() + " connectDevice");
            mSensorManager.connectToThingy(mContext, mBluetoothDevice, SGSensorService.class);
        }
    }


    /**
     * 绑定传感器
     */
    public void sendBindSensor() {

        SGWriteHandle.getInstance().writeBindChara(mBluetoothDevice);
    }

    /**
     * 解绑传感器
     */
    public void sendUnbindSensor() {

        // Must be set before the write so afterWriteResult reports the case-8 result as an unbind
        // rather than a bind.
        isUnbinding = true;
        SGWriteHandle.getInstance().writeUnBindChara(mBluetoothDevice);
    }


    /**
     * 配对
     */
    public void sendPairSensor() {

        if (mPairingDevice == null) return;

        // A MAC like 11:22:33:44:55:66 strips to twelve hex digits, which hexStringToBytes turns
        // into six bytes, the number of slots left after the two-byte header.
        byte[] pairAddressByte = ByteUtil.hexStringToBytes(mPairingDevice.getAddress().replaceAll(":", ""));

        // 指令头两字节，其后为对端设备地址
        byte[] byteArr = new byte[8];
        byteArr[0] = 0X04;
        byteArr[1] = 0X06;

        byte[] inst = DataUtil.copyBytesToBytes(pairAddressByte, byteArr, 2);

        // Written to the set-device characteristic, the one onWriteCommandResult filters on; the
        // header byte 0x04 equals the case 4 value in afterWriteResult.
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA,
                BleShinConst.UUID_CHARA_W_SET_DEVICE, inst);
    }

    /**
     * 取消配对
     */
    public void sendClearPairSensor() {

        // Single-byte command; 0x06 equals the case 6 value handled in afterWriteResult.
        byte[] arrH = {0x06};
        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA,
                BleShinConst.UUID_CHARA_W_SET_DEVICE, arrH);
    }

    /**
     * 清除统计数据
     */
    public void sendClearStat() {

        SGWriteHandle.getInstance().writeCleanChara(mBluetoothDevice);
    }


    /**
     * 关闭计步滤波算法
     */
    public void closeStepFilter() {
        // Set before the write so the shared case-12 result is reported as close rather than
        // enable.
        isCloseStep = true;
        SGWriteHandle.getInstance().writeStepFilterChara(mBluetoothDevice, false);
    }


    /**
     * Leaves isCloseStep false, so its case-12 result goes to onEnableStepSuccess.
     */
    public void enableStepFilter() {
        SGWriteHandle.getInstance().writeStepFilterChara(mBluetoothDevice, true);
    }

    /**
     * 写入UserId
     *
     * @param userId
     */
    public void writeUserId(String userId) {

        // Eighteen bytes leave sixteen after the header, so a 32-digit hex userId fills the
        // command exactly.
        byte[] userIdByte = ByteUtil.hexStringToBytes(userId);

        // 指令头两字节，其后为UserId
        byte[] byteArr = new byte[18];
        byteArr[0] = 0X0D;
        byteArr[1] = 0X10;

        byte[] inst = ByteUtil.copyBytesToBytes(userIdByte, byteArr, 2);

        mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleConst.UUID_SERVICE_SENSOR_DATA,
                BleConst.UUID_CHARA_W_SET_DEVICE, inst);
    }


    /**
     * USER_ID_READ falls to default and sends nothing; a null type throws NullPointerException at
     * the switch.
     */
    public void handleInstruction(ShinGuardInstructionType instructionType) {
        switch (instructionType) {
            case BINDING:
                sendBindSensor();
                break;
            case UNBINDING:
                sendUnbindSensor();
                break;
            case PAIR:
                sendPairSensor();
                break;
            case UNPAIR:
                sendClearPairSensor();
                break;
            case CLEAN:
                sendClearStat();
                break;
            case CLOSE_STEP_FILTER:
                closeStepFilter();
                break;
            case ENABLE_STEP_FILTER:
                enableStepFilter();
                break;
            default:
                break;
        }
    }


    /**
     * The connect helper registers this listener for this helper's own device only.
     */
    public ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onServiceDiscovered() {

            // Runs the command stored by sendInstruction under mConnLock, so it cannot overlap a
            // write result being handled for this sensor.
            synchronized (mConnLock) {
                Logger.d(TAG, mBluetoothDevice.getName() + " 发现设备，连接成功");

                handleInstruction(instructionType);
            }
        }

        @Override
        public void onDisconnected() {
            Logger.e(TAG, mBluetoothDevice.getName() + " 设备断开连接");
        }

        @Override
        public void onConnectFail() {
            Logger.e(TAG, mBluetoothDevice.getName() + "");
        }


    };


    public SensorDataListener mSensorDataListener = new SensorDataListener() {

        @Override
        public void onDeviceStateChange(UUID deviceAddress, int state, int type) {
            Logger.w(TAG, "state==" + state + " type=" + type);
        }

        @Override
        public void onWriteCommandResult(UUID deviceAddress, byte[] byteArray, boolean result) {

            synchronized (mConnLock) {

                // Only results for the set-device characteristic are handled; results for any
                // other UUID are ignored.
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(deviceAddress)) {

                    afterWriteResult(byteArray, result);
                }
            }
        }

        @Override
        public void onReadCommandResult(UUID deviceAddress, byte[] byteArray, boolean result) {

        }

        @Override
        public void onDataUpdated(byte[] bytes) {

        }

        @Override
        public void onNotifyCommandResult(UUID deviceAddress, byte[] byteArray, boolean result) {
        }
    };

    /**
     * 写指令结果回调
     */
    private void afterWriteResult(byte[] inst, boolean isSuccess) {
        // Dispatches on the first byte of the reported bytes; an empty array would throw
        // ArrayIndexOutOfBoundsException here.
        switch (inst[0]) {
            case 8: {
                // Bind and unbind both set binded from the success flag, so a successful unbind
                // also leaves it true.
                binded = isSuccess;
                if (isUnbinding) {
                    isUnbinding = false;
                    if (mDebugListener != null)
                        mDebugListener.onUnbindingSuccess(isSuccess);
                } else {
                    if (mDebugListener != null)
                        mDebugListener.onBindingSuccess(isSuccess);
                }
            }
            break;

            case 4: {

                // Pair and clear-pair both write paired, so after a successful clear-pair it also
                // reads true.
                this.paired = isSuccess;
                if (mDebugListener != null) {
                    mDebugListener.onPairSuccess(isSuccess);
                }
            }
            break;
            case 6: {
                this.paired = isSuccess;
                if (mDebugListener != null) {
                    mDebugListener.onCleanPairSuccess(isSuccess);
                }
            }
            break;

            case 9: {
                // cleanedStat keeps the outcome, but the callback carries no success flag.
                this.cleanedStat = isSuccess;
                if (mDebugListener != null)
                    mDebugListener.onCleanStatFinish();
            }
            break;

            case 12: {
                // The flag set by closeStepFilter tells this result apart from an enable; it is
                // cleared here so the next case-12 result defaults to enable.
                if (isCloseStep) {
                    isCloseStep = false;
                    if (mDebugListener != null)
                        mDebugListener.onCloseStepSuccess(isSuccess);
                } else {
                    if (mDebugListener != null)
                        mDebugListener.onEnableStepSuccess(isSuccess);

                }
            }
            break;
            default:
                break;
        }
    }
}
