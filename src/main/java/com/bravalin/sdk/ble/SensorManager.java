/*
 * Keeps one BleConnection per BluetoothDevice in a shared map and forwards read, write, notify and
 * listener requests to the matching connection, so each device's GATT operations are queued by its
 * own connection. connectToThingy creates and starts a connection, and the disconnect methods
 * remove and close connections. Closed entries are pruned before each new connect. A read or write
 * for a device with no connection is answered with a failure posted to the main thread through
 * BleReceiverHelper, while notify and listener requests are simply dropped. Service binding is
 * tracked separately per Context and plays no part in the Bluetooth path.
 */
package com.bravalin.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.inter.AlgorithmDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 传感器管理：每个设备一个 BleConnection（按地址），读写通知命令排队到对应连接；结果经 BleReceiverHelper 回调。
 * 服务绑定只做登记，蓝牙功能不依赖服务。
 */
public class SensorManager {

    /**
     * Lazy singleton using double-checked locking; volatile makes the fully built instance visible
     * to threads that skip the lock.
     */
    private static volatile SensorManager mInstance;

    // 按设备（BluetoothDevice 按地址比较）保存的连接，BaseSensorService 共用这一份
    final Map<BluetoothDevice, BleConnection> mConnections = new LinkedHashMap<>();

    /**
     * ServiceConnections registered per Context by bindService, so unbindService can release all
     * of them for that Context at once; only binds that returned true are recorded.
     */
    private final Map<Context, List<ServiceConnection>> mServiceConnections = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ServiceConnectionListener {
        void onServiceConnected();
    }

    public static SensorManager getInstance() {
        if (mInstance == null) {
            synchronized (SensorManager.class) {
                if (mInstance == null) {
                    mInstance = new SensorManager();
                }
            }
        }
        return mInstance;
    }

    private SensorManager() {
    }

    /**
     * Binds serviceClass with BIND_AUTO_CREATE and calls listener, which may be null, once the
     * service connects. Each call registers a fresh ServiceConnection, so binding twice with the
     * same Context yields two entries that unbindService releases together.
     */
    public void bindService(Context context, Class<? extends BaseSensorService> serviceClass, ServiceConnectionListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (listener != null) {
                    listener.onServiceConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (context.bindService(new Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE)) {
            List<ServiceConnection> list = mServiceConnections.get(context);
            if (list == null) {
                list = new ArrayList<>();
                mServiceConnections.put(context, list);
            }
            list.add(connection);
        }
    }

    /**
     * The list is removed first, so a second call for the same Context finds nothing. An
     * IllegalArgumentException from a connection that is no longer registered is ignored, so the
     * remaining connections are still unbound.
     */
    public void unbindService(Context context) {
        List<ServiceConnection> list = mServiceConnections.remove(context);
        if (list != null) {
            for (ServiceConnection connection : list) {
                try {
                    context.unbindService(connection);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }

    /**
     * Starts a connection unless one is already registered for this device; a duplicate call for a
     * live device does nothing. prune runs first, so a connection that closed itself after a lost
     * link is dropped and the device can connect again instead of being blocked by the stale
     * entry.
     */
    public synchronized void connectToThingy(Context context, BluetoothDevice device, Class<? extends BaseSensorService> serviceClass) {
        if (device == null) {
            return;
        }
        prune();
        if (mConnections.containsKey(device)) {
            return;
        }
        BleConnection connection = new BleConnection(device);
        mConnections.put(device, connection);
        connection.connect(context.getApplicationContext());
    }

    public synchronized void disconnectFromThingy(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // Removing before close means a later connectToThingy for this device creates a fresh
        // connection; an unknown device is a no-op.
        BleConnection connection = mConnections.remove(device);
        if (connection != null) {
            connection.close();
        }
    }

    public void disconnectFromAllSensors() {
        List<BleConnection> connections;
        // The map is copied and cleared under the lock, and the connections are closed afterwards,
        // outside it.
        synchronized (this) {
            connections = new ArrayList<>(mConnections.values());
            mConnections.clear();
        }
        for (BleConnection connection : connections) {
            connection.close();
        }
    }

    public synchronized boolean isConnected(BluetoothDevice device) {
        BleConnection connection = device == null ? null : mConnections.get(device);
        return connection != null && connection.isConnected();
    }

    /**
     * True if at least one registered connection has finished service discovery and is not closed.
     */
    public synchronized boolean isConnected() {
        for (BleConnection connection : mConnections.values()) {
            if (connection.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 最近连接成功的设备
     */
    public synchronized BluetoothDevice getSelectedDevice() {
        // The map iterates in insertion order and the loop does not stop at the first match, so
        // the result is the connected device that was registered last. For example, with A and
        // then B both connected, B is returned; null when none is connected.
        BluetoothDevice selected = null;
        for (BleConnection connection : mConnections.values()) {
            if (connection.isConnected()) {
                selected = connection.getDevice();
            }
        }
        return selected;
    }

    /**
     * Battery info of getSelectedDevice; null when no device is connected or no battery value has
     * been parsed yet.
     */
    public BatteryInfo getSelectBatteryInfor() {
        return getBatteryInfo(getSelectedDevice());
    }

    public synchronized BatteryInfo getBatteryInfo(BluetoothDevice device) {
        BleConnection connection = getBleConnection(device);
        return connection == null ? null : connection.getBatteryInfo();
    }

    public synchronized String getFirmwareVersion(BluetoothDevice device) {
        BleConnection connection = getBleConnection(device);
        return connection == null ? null : connection.getFirmwareVersion();
    }

    /**
     * A null or unknown device gives null, and the callers below treat null as having no
     * connection.
     */
    public synchronized BleConnection getBleConnection(BluetoothDevice device) {
        return device == null ? null : mConnections.get(device);
    }

    public String getBleName(BluetoothDevice device) {
        return getDeviceName(device);
    }

    public synchronized String getDeviceName(BluetoothDevice device) {
        BleConnection connection = getBleConnection(device);
        return connection == null ? null : connection.getName();
    }

    /**
     * 改名命令：[0x05, 长度, 名称 UTF-8]，写成功后连接记下新名称
     */
    public void setDeviceName(BluetoothDevice device, String name) {
        // Builds [0x05, byte count, UTF-8 bytes]. For example, the name "Lab" gives {0x05, 3, 'L',
        // 'a', 'b'} and null gives {0x05, 0}. The count is the UTF-8 byte length, not the
        // character count.
        byte[] bytes = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        byte[] command = new byte[bytes.length + 2];
        command[0] = 0x05;
        command[1] = (byte) bytes.length;
        System.arraycopy(bytes, 0, command, 2, bytes.length);
        // The write is queued like any other, and the connection stores the new name only when
        // this write reports success.
        joinWriteCharaCommand(device, BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_W_SET_DEVICE, command);
    }

    /**
     * Queues a read on the device's connection. Without a connection the failure is posted to the
     * main thread, so callers get it asynchronously like a real result; a null device gets no
     * callback at all.
     */
    public void joinReadCharaCommand(BluetoothDevice device, UUID service, UUID characteristic) {
        BleConnection connection = getBleConnection(device);
        if (connection == null) {
            if (device != null) {
                mHandler.post(() -> BleReceiverHelper.onReadResult(device, characteristic, null, false));
            }
            return;
        }
        connection.read(service, characteristic);
    }

    /**
     * Reads from getSelectedDevice. If no device is connected the device is null and the request
     * is dropped without a callback.
     */
    public void joinReadCharaCommand(UUID service, UUID characteristic) {
        joinReadCharaCommand(getSelectedDevice(), service, characteristic);
    }

    /**
     * Enables notifications on the selected device only; with no connection nothing is queued and
     * nothing is reported.
     */
    public void joinNotifyCommand(UUID service, UUID characteristic) {
        BluetoothDevice device = getSelectedDevice();
        BleConnection connection = getBleConnection(device);
        if (connection != null) {
            connection.enableNotify(service, characteristic);
        }
    }

    /**
     * Same failure path as joinReadCharaCommand: a posted onWriteResult with success false,
     * carrying the value that was not written.
     */
    public void joinWriteCharaCommand(BluetoothDevice device, UUID service, UUID characteristic, byte[] value) {
        BleConnection connection = getBleConnection(device);
        if (connection == null) {
            if (device != null) {
                mHandler.post(() -> BleReceiverHelper.onWriteResult(device, characteristic, value, false));
            }
            return;
        }
        connection.write(service, characteristic, value);
    }

    /**
     * Registers listener for the characteristic's notifications and queues the enable; ignored
     * when the device has no connection.
     */
    public void joinAlgorithmCommand(BluetoothDevice device, UUID service, UUID characteristic, AlgorithmDataListener listener) {
        BleConnection connection = getBleConnection(device);
        if (connection != null) {
            connection.setAlgorithmListener(service, characteristic, listener);
        }
    }

    /**
     * Removes entries whose connection has closed, for example after a lost link; removal goes
     * through the iterator so the map can be changed during traversal. Both callers hold the
     * instance lock.
     */
    private void prune() {
        Iterator<BleConnection> iterator = mConnections.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isClosed()) {
                iterator.remove();
            }
        }
    }
}
