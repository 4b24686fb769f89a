/*
 * Drives one device's GATT link: it connects, discovers services, then runs reads, writes and
 * notification enables one at a time from a queue, reporting each outcome through
 * BleReceiverHelper. GATT callbacks arrive off the main thread and are posted to a main-looper
 * handler, which also runs the connect timeout and the per-operation timeout. mCurrent holds the
 * single operation in flight, and complete clears it and starts the next one. Operations queued
 * before discovery wait, because next runs only once mConnected is set. Incoming notifications go
 * to battery parsing, a per-characteristic AlgorithmDataListener, a device-state callback or a
 * generic data callback.
 */
package com.bravalin.sdk.ble.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.inter.AlgorithmDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.ble.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 一个设备的 GATT 连接：连接、发现服务，读写与通知排队依次执行（同一时刻只有一个 GATT 操作），
 * 所有回调转到主线程。发现服务后自动打开电量通知并读取固件、硬件版本与电量。
 * 主动断开（close）静默，不回调监听；远端断开在连接成功后回调 onDisconnected，之前回调 onConnectFail。
 */
public class BleConnection extends BluetoothGattCallback {

    private static final String TAG = "BleConnection";
    /**
     * Time allowed from connect until services are discovered. The timeout is removed only in
     * onServicesDiscovered or when connectGatt gives no GATT, and when it fires the link ends in
     * onLinkLost as a connect failure.
     */
    private static final long CONNECT_TIMEOUT = 10_000;
    /**
     * Each running operation gets this long to produce its GATT callback before it is failed and
     * the queue moves on.
     */
    private static final long OPERATION_TIMEOUT = 5_000;

    /**
     * Operation kinds; GATT results are matched to mCurrent by kind and characteristic UUID.
     */
    private static final int READ = 0;
    private static final int WRITE = 1;
    private static final int NOTIFY = 2;

    /**
     * A queued request; value is used only by WRITE and is the payload reported back in
     * onWriteResult.
     */
    private static class Operation {
        final int type;
        final UUID service;
        final UUID characteristic;
        final byte[] value;

        Operation(int type, UUID service, UUID characteristic, byte[] value) {
            this.type = type;
            this.service = service;
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    private final BluetoothDevice mDevice;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Operation> mQueue = new ArrayDeque<>();
    /**
     * Keyed by characteristic UUID only, so there is one listener per characteristic whatever the
     * service.
     */
    private final Map<UUID, AlgorithmDataListener> mAlgorithmListeners = new HashMap<>();
    private BluetoothGatt mGatt;
    /**
     * The operation in flight; while it is non-null next does nothing, so at most one GATT request
     * is outstanding.
     */
    private Operation mCurrent;
    /**
     * Set only after successful service discovery, not on the link-level connect. onLinkLost uses
     * it to choose between the disconnect callback and the connect-fail callback.
     */
    private boolean mConnected;
    /**
     * Once true the object is finished: posted GATT callbacks are ignored, new operations are
     * failed, and SensorManager prunes it.
     */
    private boolean mClosed;
    /**
     * While true, onLinkLost still closes the connection but reports nothing.
     */
    private boolean mUpgrading;

    private String mFirmwareVersion;
    private String mHardwareVersion;
    private BatteryInfo mBatteryInfo;
    private String mName;

    private final Runnable mConnectTimeout = () -> onLinkLost();

    /**
     * Passing null lets complete fail whatever operation is current when the 5 s elapse.
     */
    private final Runnable mOperationTimeout = () -> complete(null, false);

    public BleConnection(BluetoothDevice device) {
        mDevice = device;
    }

    /**
     * Reports connecting and arms the connect timeout before connectGatt. autoConnect is false,
     * and on M and later the LE transport is requested explicitly.
     */
    public void connect(Context context) {
        BleReceiverHelper.onConnecting(mDevice);
        mHandler.postDelayed(mConnectTimeout, CONNECT_TIMEOUT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGatt = mDevice.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                mGatt = mDevice.connectGatt(context, false, this);
            }
        } catch (SecurityException e) {
            mGatt = null;
        }
        // A null GATT, returned by the call or caused by a SecurityException, becomes a posted
        // onLinkLost, so onConnectFail arrives on a later main-loop turn rather than inside
        // connect.
        if (mGatt == null) {
            mHandler.removeCallbacks(mConnectTimeout);
            mHandler.post(this::onLinkLost);
        }
    }

    /**
     * 主动断开：清空队列与算法监听，不回调任何监听
     */
    public void close() {
        // Idempotent: a second call returns at once.
        if (mClosed) {
            return;
        }
        mClosed = true;
        mConnected = false;
        // Drops every pending runnable on this handler, including both timeouts and any GATT
        // results or failure reports already posted; this is why close produces no callbacks.
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        mCurrent = null;
        mAlgorithmListeners.clear();
        if (mGatt != null) {
            try {
                mGatt.disconnect();
                mGatt.close();
            } catch (SecurityException ignored) {
            }
        }
    }

    public void setUpgrading(boolean upgrading) {
        mUpgrading = upgrading;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public boolean isConnected() {
        return mConnected && !mClosed;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public BatteryInfo getBatteryInfo() {
        return mBatteryInfo;
    }

    /**
     * A name cached from a successful rename write takes precedence over the name the system
     * reports; null if the system call is refused.
     */
    public String getName() {
        if (mName == null) {
            try {
                return mDevice.getName();
            } catch (SecurityException e) {
                return null;
            }
        }
        return mName;
    }

    public void read(UUID service, UUID characteristic) {
        enqueue(new Operation(READ, service, characteristic, null));
    }

    public void write(UUID service, UUID characteristic, byte[] value) {
        enqueue(new Operation(WRITE, service, characteristic, value));
    }

    public void enableNotify(UUID service, UUID characteristic) {
        enqueue(new Operation(NOTIFY, service, characteristic, null));
    }

    /**
     * 打开 characteristic 的通知，每包通知交给 listener（替换先前的 listener）
     */
    public void setAlgorithmListener(UUID service, UUID characteristic, AlgorithmDataListener listener) {
        // The listener is registered before the enable is queued, so notifications arriving after
        // the CCCD write already find it.
        mAlgorithmListeners.put(characteristic, listener);
        enableNotify(service, characteristic);
    }

    private void enqueue(Operation operation) {
        // After close the operation is not queued; its failure is posted so the caller still gets
        // a result.
        if (mClosed) {
            mHandler.post(() -> report(operation, false, null));
            return;
        }
        mQueue.add(operation);
        next();
    }

    private void next() {
        // Runs only when nothing is in flight, the link is connected and open, and something is
        // queued. Each caller (enqueue, complete, discovery) relies on this to start at most one
        // operation.
        if (mCurrent != null || !mConnected || mClosed || mQueue.isEmpty()) {
            return;
        }
        Operation op = mQueue.poll();
        mCurrent = op;
        // The timeout is armed before execute and removed in complete.
        mHandler.postDelayed(mOperationTimeout, OPERATION_TIMEOUT);
        boolean started = false;
        try {
            started = execute(op);
        } catch (SecurityException e) {
            LogUtil.e(TAG, "GATT operation refused: " + e.getMessage());
        }
        if (!started) {
            // An operation that could not start is failed through a post rather than inline, so
            // its report arrives on a later turn and the queue then advances; complete also
            // cancels the timeout.
            mHandler.post(() -> complete(op, false));
        }
    }

    @SuppressWarnings("deprecation")
    private boolean execute(Operation op) {
        // A missing service or characteristic fails the operation without issuing any GATT
        // request.
        BluetoothGattService service = mGatt.getService(op.service);
        BluetoothGattCharacteristic ch = service == null ? null : service.getCharacteristic(op.characteristic);
        if (ch == null) {
            return false;
        }
        switch (op.type) {
            case READ:
                return mGatt.readCharacteristic(ch);
            case WRITE:
                // Characteristics with PROPERTY_WRITE get acknowledged writes; all others are
                // written without response.
                int writeType = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                        ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                // From TIRAMISU the value is passed directly and the call returns a status code.
                // Earlier versions set the value on the characteristic and return a boolean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return mGatt.writeCharacteristic(ch, op.value, writeType) == BluetoothGatt.GATT_SUCCESS;
                }
                ch.setWriteType(writeType);
                ch.setValue(op.value);
                return mGatt.writeCharacteristic(ch);
            default:
                // Notify needs the CCCD descriptor and the local enable, and the descriptor
                // write's callback then completes the NOTIFY operation. Indication is chosen when
                // the characteristic supports it; otherwise notification is used.
                BluetoothGattDescriptor cccd = ch.getDescriptor(BleConst.UUID_DESCRIPTOR_CCCD);
                if (cccd == null || !mGatt.setCharacteristicNotification(ch, true)) {
                    return false;
                }
                byte[] enable = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return mGatt.writeDescriptor(cccd, enable) == BluetoothGatt.GATT_SUCCESS;
                }
                cccd.setValue(enable);
                return mGatt.writeDescriptor(cccd);
        }
    }

    /**
     * 当前操作结束（op 为 null 表示超时）：回调结果并执行下一个
     */
    private void complete(Operation op, boolean success) {
        complete(op, success, null);
    }

    private void complete(Operation op, boolean success, byte[] value) {
        // Ignored when nothing is in flight or when op is no longer current, for example a posted
        // failure arriving after the timeout already completed it. A null op (timeout) matches any
        // current operation.
        if (mCurrent == null || (op != null && op != mCurrent)) {
            return;
        }
        Operation done = mCurrent;
        mCurrent = null;
        mHandler.removeCallbacks(mOperationTimeout);
        // The result is reported before next, so results come out in queue order.
        report(done, success, value);
        next();
    }

    /**
     * GATT 回调的结果只用于完成类型与特征值都相同的当前操作
     */
    private void onResult(int type, UUID characteristic, boolean success, byte[] value) {
        // Results for another kind or characteristic, such as a read arriving while a write is in
        // flight, are ignored, and the timeout later fails the current operation.
        if (mCurrent != null && mCurrent.type == type && mCurrent.characteristic.equals(characteristic)) {
            complete(mCurrent, success, value);
        }
    }

    private void report(Operation op, boolean success, byte[] value) {
        UUID uuid = op.characteristic;
        switch (op.type) {
            case READ:
                if (success) {
                    // Version strings are cached from successful reads before the read result is
                    // broadcast. The battery read is parsed afterwards, so listeners see
                    // onReadResult and then onBatteryStateChanged.
                    if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {
                        mFirmwareVersion = ByteUtil.getFirmwareVersion(value, 0);
                    } else if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
                        mHardwareVersion = ByteUtil.getHardwareVersion(value, 0);
                    }
                }
                BleReceiverHelper.onReadResult(mDevice, uuid, value, success);
                if (success && BleConst.UUID_CHARA_R_N_BATTERY.equals(uuid)) {
                    onBattery(value);
                }
                break;
            case WRITE:
                // Caches the name from a successful rename write as the bytes after the two-byte
                // header; for example, {0x05, 3, 'L', 'a', 'b'} gives "Lab".
                if (success && BleConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && op.value.length >= 2 && op.value[0] == 0x05) {
                    mName = new String(op.value, 2, op.value.length - 2, StandardCharsets.UTF_8);
                }
                BleReceiverHelper.onWriteResult(mDevice, uuid, op.value, success);
                break;
            default:
                BleReceiverHelper.onNotifyResult(mDevice, uuid, value, success);
                break;
        }
    }

    private void onBattery(byte[] value) {
        BatteryInfo info = BatteryInfo.parse(value);
        // Values that cannot be parsed leave the stored battery info unchanged and send no
        // callback.
        if (info != null) {
            mBatteryInfo = info;
            BleReceiverHelper.onBatteryStateChanged(mDevice, info);
        }
    }

    /**
     * 连接断开或失败：连接成功后为 onDisconnected，之前为 onConnectFail；升级中不回调
     */
    private void onLinkLost() {
        if (mClosed) {
            return;
        }
        // Captured before close, because close clears mConnected.
        boolean wasConnected = mConnected;
        // Closing first marks the object closed, so pending timeouts and later GATT callbacks for
        // this link are discarded and SensorManager can prune it.
        close();
        if (mUpgrading) {
            return;
        }
        if (wasConnected) {
            BleReceiverHelper.onDisconnected(mDevice);
        } else {
            BleReceiverHelper.onConnectFail(mDevice);
        }
    }

    // ---- BluetoothGattCallback：在 binder 线程回调，全部转到主线程 ----

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The mClosed check drops state changes that arrive after close.
        mHandler.post(() -> {
            if (mClosed) {
                return;
            }
            // A successful connect starts service discovery, and a failure to start discovery
            // counts as a lost link. Any disconnect or non-success status also ends the link.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                boolean started;
                try {
                    started = gatt.discoverServices();
                } catch (SecurityException e) {
                    started = false;
                }
                if (!started) {
                    onLinkLost();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                onLinkLost();
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        mHandler.post(() -> {
            if (mClosed) {
                return;
            }
            // The connect timeout is cancelled here, since discovery ends the connecting phase,
            // whether or not it succeeded.
            mHandler.removeCallbacks(mConnectTimeout);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                onLinkLost();
                return;
            }
            // Added with addFirst in reverse order, so the queue starts with battery notify,
            // firmware read, hardware read and battery read, followed by any operations queued
            // before discovery.
            mQueue.addFirst(new Operation(READ, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY, null));
            mQueue.addFirst(new Operation(READ, BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_HARDWARE_VERSION, null));
            mQueue.addFirst(new Operation(READ, BleConst.UUID_SERVICE_DEVICE_INFO, BleConst.UUID_CHARA_R_FIRMWARE_VERSION, null));
            mQueue.addFirst(new Operation(NOTIFY, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY, null));
            // Set after the startup operations are queued, so the first next call starts with the
            // battery notify.
            mConnected = true;
            BleReceiverHelper.onServiceDiscovered(mDevice);
            next();
        });
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        // The value is copied before the thread hop, so the posted result keeps the bytes seen in
        // this callback.
        byte[] copy = value == null ? null : value.clone();
        UUID uuid = characteristic.getUuid();
        mHandler.post(() -> onResult(READ, uuid, status == BluetoothGatt.GATT_SUCCESS, copy));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Older callback form: it takes the value from the characteristic and follows the same
        // path.
        onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        UUID uuid = characteristic.getUuid();
        // Write callbacks carry no value; report uses the queued payload instead.
        mHandler.post(() -> onResult(WRITE, uuid, status == BluetoothGatt.GATT_SUCCESS, null));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        byte[] value = descriptor.getValue() == null ? null : descriptor.getValue().clone();
        // Keyed by the descriptor's characteristic, so it matches the NOTIFY operation queued for
        // that characteristic.
        UUID uuid = descriptor.getCharacteristic().getUuid();
        mHandler.post(() -> onResult(NOTIFY, uuid, status == BluetoothGatt.GATT_SUCCESS, value));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID uuid = characteristic.getUuid();
        // A null value becomes an empty array, so the length check and the listeners never see
        // null.
        byte[] copy = value == null ? new byte[0] : value.clone();
        mHandler.post(() -> {
            if (mClosed) {
                return;
            }
            AlgorithmDataListener listener = mAlgorithmListeners.get(uuid);
            // Battery notifications are always parsed, even if a listener is registered for that
            // UUID. Otherwise a registered listener receives the packet; device-state packets of
            // at least 2 bytes are passed as two unsigned values (0xFF becomes 255); everything
            // else goes to onDataUpdated.
            if (BleConst.UUID_CHARA_R_N_BATTERY.equals(uuid)) {
                onBattery(copy);
            } else if (listener != null) {
                listener.onAlgorithmData(mDevice, copy);
            } else if (BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE.equals(uuid) && copy.length >= 2) {
                BleReceiverHelper.onDeviceStateChange(mDevice, uuid, copy[0] & 0xFF, copy[1] & 0xFF);
            } else {
                BleReceiverHelper.onDataUpdated(mDevice, copy);
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
    }
}
