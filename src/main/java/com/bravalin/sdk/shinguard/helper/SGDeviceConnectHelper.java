/*
 * Drives one shin guard Bluetooth LE device. The constructor registers three receivers with
 * BleReceiverHelper, connectDevice starts the connection or reports it at once, and the send and
 * read methods queue commands through SGWriteHandle, SGReadHandle or the shared SensorManager
 * singleton. Results arrive later through the anonymous listeners, which decode write
 * acknowledgements by characteristic and first byte and relay them to one SGDeviceConnectListener.
 * Bind, unbind and LED-detect retries all share mRetryCount, so starting one chain resets the
 * count another chain may be using. Most relaying runs under mConnLock, while listener
 * registration uses its own lock.
 */
package com.bravalin.sdk.shinguard.helper;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.BleUtil;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.ble.util.DataUtil;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.handle.SGReadHandle;
import com.bravalin.sdk.shinguard.handle.SGWriteHandle;

import java.util.UUID;

public class SGDeviceConnectHelper {

    protected static String TAG = "BleConnectHelper";
    /**
     * Set only after all three receivers are registered and cleared on removal, so repeated
     * registerListener or removeRegisterListener calls do nothing; always read and written under
     * mListenerLockObj.
     */
    protected boolean isRegisterListener;
    protected Context mContext;
    protected SensorManager mSensorManager;
    /**
     * Serializes connecting, callback dispatch and read/write decoding; Java monitors are
     * reentrant, so processWriteData taking it again inside onWriteCommandResult does not block.
     */
    protected final Object mConnLock = new Object();
    protected final Object mListenerLockObj = new Object();
    protected SGDeviceConnectListener mListener;
    /**
     * Number of retries already made in the current bind, unbind or LED-detect chain; a chain
     * stops retrying once it reaches 2, giving at most three attempts.
     */
    protected int mRetryCount;

    /**
     * Device that every no-argument command targets and that every decoded callback reports.
     */
    private BluetoothDevice mBluetoothDevice;


    /**
     * Only read and write results are acted on; notifications and data updates are ignored here
     * and device state changes are only logged.
     */
    private final SensorDataListener mSensorDataListener = new SensorDataListener() {
        @Override
        public void onNotifyCommandResult(UUID uuid, byte[] value, boolean success) {

        }

        @Override
        public void onWriteCommandResult(UUID uuid, byte[] value, boolean success) {
            synchronized (mConnLock) {
                // Decoding runs first, so derived callbacks such as onResponseBind fire before the
                // raw onResponseWriteData for the same acknowledgement.
                processWriteData(uuid, value, success);

                if (mListener != null) {
                    mListener.onResponseWriteData(uuid, value, success);
                }
            }
        }

        @Override
        public void onReadCommandResult(UUID uuid, byte[] value, boolean success) {
            synchronized (mConnLock) {
                processReadData(uuid, value, success);
                if (mListener != null) {
                    mListener.onResponseReadData(uuid, value, success);
                }
            }
        }

        @Override
        public void onDeviceStateChange(UUID uuid, int state, int type) {
            Log.w(TAG, "state==" + state + " type=" + type);
        }

        @Override
        public void onDataUpdated(byte[] value) {

        }
    };

    /**
     * A connection counts as successful only when services are discovered, not when the link comes
     * up; onConnecting is ignored.
     */
    private final ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onConnectFail() {
            Log.e(TAG, "设备连接失败");
            synchronized (mConnLock) {
                changeConnectStat(false);
            }
        }

        @Override
        public void onDisconnected() {
            Log.e(TAG, "设备断开连接");
            synchronized (mConnLock) {
                // Disconnection is reported through onResponseDisconnect, not as onResponseConnect
                // with false.
                if (mListener != null) {
                    mListener.onResponseDisconnect();
                }
            }
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onServiceDiscovered() {
            synchronized (mConnLock) {
                changeConnectStat(true);
            }
        }
    };

    private final BatteryStateListener mBatteryStateListener = new BatteryStateListener() {
        @Override
        public void onBatteryStateChanged(BatteryInfo batteryInfo) {

            // Battery updates are forwarded without taking mConnLock.
            if (mListener != null) {
                mListener.onBluetoothStatChange(mBluetoothDevice, batteryInfo);
            }
        }
    };

    public SGDeviceConnectHelper(Context context, BluetoothDevice device) {
        mContext = context;
        mSensorManager = SensorManager.getInstance();
        mBluetoothDevice = device;
        // Registration happens at once; with a null device it is skipped and the flag stays false,
        // so a later registerListener call with a device can still register.
        registerListener(device);
    }

    /**
     * 注册监听
     *
     * @param device 设备
     */
    public void registerListener(BluetoothDevice device) {
        synchronized (mListenerLockObj) {
            if (isRegisterListener) {
                return;
            }

            if (device == null) {
                Log.d(TAG, "设置监听失败 R设备为空");
                return;
            }

            Log.e(TAG, "setBleDevice: " + this.toString() + " registerListener " + device.getAddress());

            BleReceiverHelper.registerSensorDataListener(
                    mContext, mSensorDataListener, device);
            BleReceiverHelper.registerConnectionListener(
                    mContext, mConnectionListener, device);
            BleReceiverHelper.registerBatteryStateListener(
                    mContext, mBatteryStateListener, device);

            isRegisterListener = true;
        }

    }

    /**
     * 取消注册监听
     */
    public void removeRegisterListener() {
        synchronized (mListenerLockObj) {
            if (!isRegisterListener) {
                return;
            }
            isRegisterListener = false;
            BleReceiverHelper.unregisterListener(mSensorDataListener);
            BleReceiverHelper.unregisterConnectListener(mConnectionListener);
            BleReceiverHelper.unregisterBatteryListener(mBatteryStateListener);
        }

    }


    /**
     * 连接设备
     */
    public void connectDevice() {
        synchronized (mConnLock) {
            if (mBluetoothDevice == null) {
                return;
            }
            Log.e(TAG, "setBleDevice: " + this.toString() + " connectDevice " + mBluetoothDevice.getAddress());

            // Each connect attempt resets the retry count; an already connected device is reported
            // as connected immediately instead of waiting for onServiceDiscovered.
            mRetryCount = 0;
            if (mSensorManager.isConnected(mBluetoothDevice)) {
                changeConnectStat(true);
            } else {
                // Otherwise the connection is started with SGSensorService as the service class,
                // and the outcome arrives later through mConnectionListener.
                mSensorManager.connectToThingy(mContext, mBluetoothDevice, SGSensorService.class);
            }
        }

    }


    /**
     * 获取设备硬件版本号
     */
    public void sendGetHardwareVersion() {
        Log.d(TAG, "获取获取硬件、固件版本号");
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendGetHardwareVersion " + mBluetoothDevice.getAddress());

        SGReadHandle.getInstance().readHardwareVersion(mBluetoothDevice);

    }

    /**
     * 发送绑定
     */
    public void sendBind() {
        // A fresh bind chain always starts at attempt 0.
        trySendBind(mBluetoothDevice, 0);
    }

    /**
     * 开始绑定
     */
    public void trySendBind(BluetoothDevice device, int retryCount) {
        // Records the attempt index so onBindResult knows whether another retry is allowed;
        // onBindResult calls back in here with mRetryCount + 1.
        mRetryCount = retryCount;
        Log.e(TAG, "setBleDevice: " + this.toString() + " trySendBind " + device.getAddress());

        SGWriteHandle.getInstance().writeBindChara(device);
    }


    /**
     * 发送解绑定
     */
    public void sendUnbind() {
        // A fresh unbind chain always starts at attempt 0.
        trySendUnbind(mBluetoothDevice, 0);
    }

    /**
     * 发送解绑定
     */
    public void trySendUnbind(BluetoothDevice device, int retryCount) {
        // Records the attempt index read later by onUnbindResult.
        mRetryCount = retryCount;
        Log.e(TAG, "setBleDevice: " + this.toString() + " trySendUnbind " + device.getAddress());

        SGWriteHandle.getInstance().writeUnBindChara(device);
    }

    /**
     * 设置用户模式: 传入高度值
     */
    public void sendUserMode(BluetoothDevice device, int height) {
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendUserMode " + device.getAddress());
        SGWriteHandle.getInstance().writeUserHeight(device, height);
    }

    /**
     * 发送获取用户ID
     */
    public void sendGetUserId() {
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendGetUserId " + mBluetoothDevice.getAddress());
        SGReadHandle.getInstance().readUserId(mBluetoothDevice);
    }

    /**
     * 发送用户ID
     */
    public void sendUserId(String userId) {
        // An empty id fails immediately with onResponseWriteUserId(false) and sends nothing to the
        // device.
        if (TextUtils.isEmpty(userId)) {
            if (mListener != null) {
                mListener.onResponseWriteUserId(mBluetoothDevice, false);
            }
            return;
        }
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendUserId " + mBluetoothDevice.getAddress());

        // The conversion only validates the input: writeUserId receives the original string, and a
        // null result means it could not be converted, which is reported as a failed write.
        byte[] userIdBytes = ByteUtil.hexStringToBytes(userId);

        if (userIdBytes == null) {
            if (mListener != null) {
                mListener.onResponseWriteUserId(mBluetoothDevice, false);
            }
            return;
        }
        // Success or failure is reported later by processWriteData when an acknowledgement with
        // first byte 0x0d arrives on the set-device characteristic.
        SGWriteHandle.getInstance().writeUserId(mBluetoothDevice, userId);
    }

    /**
     * 发送关闭
     */
    public void sendTurnOff() {
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendTurnOff " + mBluetoothDevice.getAddress());
        SGWriteHandle.getInstance().writeShutdownChara(mBluetoothDevice);
    }

    /**
     * 同步统计数据
     */
    public void syncStatData() {
        Log.e(TAG, "setBleDevice: " + this.toString() + " syncStatData " + mBluetoothDevice.getAddress());

        SGWriteHandle.getInstance().writeSyncChara(mBluetoothDevice);
        // SensorManager is shared across devices, so the callback forwards algorithm data only
        // when the reporting device has the same address as this helper's device.
        mSensorManager.joinAlgorithmCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_R_N_ALGORITHM, (device, data) -> {
            if (device != null && device.getAddress().equals(mBluetoothDevice.getAddress())) {
                if (mListener != null) {
                    mListener.onDataUpdated(mBluetoothDevice, data);
                }
            }
        });
    }

    public void sendLedDetect() {
        // The public entry always starts the LED-detect chain at attempt 0; retries are driven by
        // processWriteData.
        sendLedDetect(0);
    }

    public void sendEndDetect() {
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendEndDetect " + mBluetoothDevice.getAddress());
        SGWriteHandle.getInstance().sendEndDetect(mBluetoothDevice);
    }


    /**
     * 发送写入设备名称
     */
    public void sendWriteName(BluetoothDevice device, String value) {
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendWriteName " + device.getAddress());

        synchronized (mConnLock) {
            // Renaming goes straight through SensorManager under mConnLock and acts on the passed
            // device rather than mBluetoothDevice.
            mSensorManager.setDeviceName(device, value);
        }

    }

    /**
     * 读取设备绑定的用户id
     */
    public void readUserId() {
        Log.e(TAG, "setBleDevice: " + this.toString() + " readUserId " + mBluetoothDevice.getAddress());
        SGReadHandle.getInstance().readUserId(mBluetoothDevice);
    }

    /**
     * 读取电池
     */
    public void readBattery() {
        Log.e(TAG, "setBleDevice: " + this.toString() + " readBattery " + mBluetoothDevice.getAddress());

        // Queues one read of the battery characteristic and enables notifications on it; unlike
        // the other commands, this call takes no device argument and uses BleConst rather than
        // BleShinConst UUIDs.
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
    }

    /**
     * 发送连接结果
     */
    public void sendConnectResult() {
        if (mBluetoothDevice == null) {
            return;
        }
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendConnectResult " + mBluetoothDevice.getAddress());

        if (mBluetoothDevice != null) {
            SGWriteHandle.getInstance().writeConnectResult(mBluetoothDevice);
        }
    }

    /**
     * 清除缓存数据
     */
    public void sendClearData() {
        if (mBluetoothDevice == null) {
            return;
        }
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendClearData " + mBluetoothDevice.getAddress());
        if (mBluetoothDevice != null) {
            SGWriteHandle.getInstance().writeCleanChara(mBluetoothDevice);
        }
    }

    public void sendStepFilter(boolean enable) {
        if (mBluetoothDevice != null) {
            SGWriteHandle.getInstance().writeStepFilterChara(mBluetoothDevice, enable);
        }
    }

    /*
     * 发送配对设备
     */
    public void sendPairDevice(String ssid) {
        if (mBluetoothDevice == null) {
            return;
        }
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendPairDevice " + mBluetoothDevice.getAddress());
        if (mBluetoothDevice != null && !TextUtils.isEmpty(ssid)) {
            // Colons are stripped so an address such as "11:22:33:44:55:66" converts to six bytes,
            // which fill indexes 2 to 7 after the header 0x04 0x06; with an empty ssid nothing is
            // sent and no callback fires.
            byte[] buff1 = ByteUtil.hexStringToBytes(ssid.replaceAll(":", ""));
            // 8 字节指令: 前两字节为命令头，地址字节从下标 2 开始写入
            byte[] src = new byte[8];
            src[0] = 0x04;
            src[1] = 0x06;
            byte[] destination = DataUtil.copyBytesToBytes(buff1, src, 2);
            // The device acknowledges with first byte 0x04, which processWriteData turns into
            // onPairSuccess.
            mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, destination);
        }
    }

    /*
     * 发送取消配对设备
     */
    public void sendUnpairDevice() {
        if (mBluetoothDevice == null) {
            return;
        }
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendUnpairDevice " + mBluetoothDevice.getAddress());

        if (mBluetoothDevice != null) {
            // Unpairing is the single byte 0x06; its acknowledgement is reported through
            // onUnpairSuccess.
            byte[] buff1 = new byte[]{0x06};
            mSensorManager.joinWriteCharaCommand(mBluetoothDevice, BleShinConst.UUID_SERVICE_SENSOR_DATA, BleShinConst.UUID_CHARA_W_SET_DEVICE, buff1);
        }
    }

    /*
     * 设备是否连接
     */
    public boolean isConnected() {
        // Asks SensorManager each time instead of tracking state from the connection callbacks.
        return mBluetoothDevice != null && SensorManager.getInstance().isConnected(mBluetoothDevice);
    }

    /*
     * 设备去连接
     */
    public void disconnectDevice() {
        if (mBluetoothDevice == null) {
            return;
        }
        // Nothing happens when the device is not connected; a real disconnect is reported later
        // through onDisconnected.
        if (SensorManager.getInstance().isConnected(mBluetoothDevice)) {
            SensorManager.getInstance().disconnectFromThingy(mBluetoothDevice);
        }
    }

    /*
     * 连接状态改变
     */
    private void changeConnectStat(boolean isConnected) {
        if (mListener != null) {
            mListener.onResponseConnect(mBluetoothDevice, isConnected);
        }
    }

    /*
     * 绑定回调处理
     */
    protected void onBindResult(boolean result) {
        // Success is reported on any attempt, while a failure retries as long as mRetryCount is
        // below 2: attempts 0 and 1 fail and trigger retries 1 and 2, and when attempt 2 fails the
        // check 2 < 2 is false, so onResponseBind(false) is sent after three tries.
        if (result) {
            if (mListener != null) {
                mListener.onResponseBind(mBluetoothDevice, true);
            }
        } else {
            if (mRetryCount < 2) {
                trySendBind(mBluetoothDevice, mRetryCount + 1);
            } else {
                if (mListener != null) {
                    mListener.onResponseBind(mBluetoothDevice, false);
                }
            }
        }
    }

    /*
     * 解除绑定回调处理
     */
    protected void onUnbindResult(boolean result) {
        // Same three-attempt rule as onBindResult, applied to unbinding.
        if (result) {
            if (mListener != null) {
                mListener.onResponseUnbind(mBluetoothDevice, true);
            }
        } else {
            if (mRetryCount < 2) {
                trySendUnbind(mBluetoothDevice, mRetryCount + 1);
            } else {
                if (mListener != null) {
                    mListener.onResponseUnbind(mBluetoothDevice, false);
                }
            }
        }
    }

    protected void processReadData(UUID uuid, byte[] value, boolean result) {
        synchronized (mConnLock) {
            // Only successful reads of UUID_CHARA_R_TRAIN_DATA with a non-null value are decoded;
            // all other reads reach the listener only as raw onResponseReadData.
            if (BleConst.UUID_CHARA_R_TRAIN_DATA.equals(uuid) && result) {

                if (value != null) {
                    String userId = BleUtil.bytesToHex(value, 0);
                    // A value starting with eight zero digits means no user is bound, and it is
                    // reported as a null userId.
                    if (userId.startsWith("00000000")) {
                        userId = null;
                    }
                    if (mListener != null) {
                        mListener.onResponseUserId(mBluetoothDevice, userId);
                    }
                }
            }
        }
    }

    protected void processWriteData(UUID uuid, byte[] value, boolean result) {
        synchronized (mConnLock) {

            // On the set-device characteristic the first byte selects the command;
            // acknowledgements with any other first byte produce only the raw callback.
            if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(uuid)) {
                if (value[0] == (byte) 0x08) {
                    // For 0x08 the third byte tells bind from unbind: {0x08, x, 0x01} goes to
                    // onBindResult, while {0x08} or {0x08, x, 0x00} goes to onUnbindResult.
                    if (value.length < 3 || value[2] != (byte) 0x01) {
                        onUnbindResult(result);
                    } else {
                        onBindResult(result);
                    }
                } else if (value[0] == (byte) 0x0d) {
                    if (mListener != null) {
                        mListener.onResponseWriteUserId(mBluetoothDevice, result);
                    }
                } else if (value[0] == (byte) 0x04) {
                    if (mListener != null) {
                        mListener.onPairSuccess(mBluetoothDevice, result);
                    }
                } else if (value[0] == (byte) 0x06) {
                    if (mListener != null) {
                        mListener.onUnpairSuccess(mBluetoothDevice, result);
                    }
                }
            } else if (BleShinConst.UUID_CHARA_W_CHANGE_MODEL.equals(uuid)) {
                // Mode-change acknowledgements must be exactly 4 bytes long; state is read from
                // index 3.
                if (value.length != 4) {
                    return;
                }

                int state = ByteUtil.getShortBy1Byte(value, 3);
                // A failed write with state 0x03 resends LED detect while fewer than two retries
                // have been made; after the last failure no callback is sent beyond the raw
                // onResponseWriteData.
                if (state == 0x03 && !result) {
                    if (mRetryCount < 2) {
                        sendLedDetect(mRetryCount + 1);
                    }
                }
            }
        }
    }

    private void sendLedDetect(int retry) {
        // Records the attempt index that the mode-change handling in processWriteData compares
        // against 2.
        mRetryCount = retry;
        Log.e(TAG, "setBleDevice: " + this.toString() + " sendLedDetect " + mBluetoothDevice.getAddress());

        SGWriteHandle.getInstance().sendLedDetect(mBluetoothDevice);
    }


    public void setListener(SGDeviceConnectListener listener) {
        // Replaces any earlier listener without locking; with null, every event is dropped.
        mListener = listener;
    }

    /**
     * The decoded callbacks come from processReadData, processWriteData and the connection and
     * battery listeners, and onResponseReadData and onResponseWriteData receive every raw result
     * after decoding.
     */
    public interface SGDeviceConnectListener {

        void onResponseWriteUserId(BluetoothDevice device, boolean success);

        /**
         * userId is null when the device reports no bound user.
         */
        void onResponseUserId(BluetoothDevice device, String userId);

        void onResponseReadData(UUID uuid, byte[] value, boolean success);

        void onResponseWriteData(UUID uuid, byte[] value, boolean success);

        void onResponseDisconnect();

        void onResponseConnect(BluetoothDevice device, boolean isOk);

        void onResponseUnbind(BluetoothDevice device, boolean isOk);

        void onResponseBind(BluetoothDevice device, boolean isOk);

        void onBluetoothStatChange(BluetoothDevice device, BatteryInfo batteryInfo);

        void onPairSuccess(BluetoothDevice device, boolean isOk);

        void onUnpairSuccess(BluetoothDevice device, boolean isOk);

        /**
         * Called only for algorithm data whose device address matches this helper's device.
         */
        void onDataUpdated(BluetoothDevice device, byte[] data);

    }
}
