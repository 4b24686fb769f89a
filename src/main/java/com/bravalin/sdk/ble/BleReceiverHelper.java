/*
 * Static registry that fans BLE events out to listeners. Each of the three maps ties a listener to
 * the address of the device it was registered for, or to the ANY marker when that device was null.
 * Each on... method walks one map and calls the listeners whose entry matches the event's device.
 * Because the maps are ConcurrentHashMaps, a listener may unregister itself inside its callback
 * without breaking the loop.
 */
package com.bravalin.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.inter.SensorDataListener;
import com.bravalin.sdk.ble.model.BatteryInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按设备注册监听；事件按设备地址分发（注册时设备为 null 则接收所有设备的事件），在主线程回调。
 * 同一监听重复注册只保留一份。
 */
public class BleReceiverHelper {

    /**
     * Marker stored for a null device; matches treats it as matching every device.
     */
    private static final String ANY = "";

    /**
     * Maps each listener to its device key; as map keys, listeners are compared with equals and
     * hashCode.
     */
    private static final Map<SensorDataListener, String> sDataListeners = new ConcurrentHashMap<>();
    private static final Map<ConnectionListener, String> sConnectionListeners = new ConcurrentHashMap<>();
    private static final Map<BatteryStateListener, String> sBatteryListeners = new ConcurrentHashMap<>();

    public static void registerSensorDataListener(Context context, SensorDataListener listener, BluetoothDevice device) {
        if (listener != null) {
            // Registering the same listener again replaces its device key, so from then on it
            // hears only the newest device.
            sDataListeners.put(listener, key(device));
        }
    }

    public static void registerConnectionListener(Context context, ConnectionListener listener, BluetoothDevice device) {
        if (listener != null) {
            sConnectionListeners.put(listener, key(device));
        }
    }

    public static void registerBatteryStateListener(Context context, BatteryStateListener listener, BluetoothDevice device) {
        if (listener != null) {
            sBatteryListeners.put(listener, key(device));
        }
    }

    public static void unregisterListener(SensorDataListener listener) {
        if (listener != null) {
            // Removes the listener whatever device it was registered for.
            sDataListeners.remove(listener);
        }
    }

    public static void unregisterConnectListener(ConnectionListener listener) {
        if (listener != null) {
            sConnectionListeners.remove(listener);
        }
    }

    public static void unregisterBatteryListener(BatteryStateListener listener) {
        if (listener != null) {
            sBatteryListeners.remove(listener);
        }
    }

    private static String key(BluetoothDevice device) {
        return device == null ? ANY : device.getAddress();
    }

    private static boolean matches(String registered, BluetoothDevice device) {
        // Listener X registered for device A and listener Y registered with a null device: an
        // event from A reaches both, while one from B reaches only Y.
        return ANY.equals(registered) || registered.equals(device.getAddress());
    }

    // ---- 由 BleConnection 在主线程调用 ----

    public static void onConnecting(BluetoothDevice device) {
        for (Map.Entry<ConnectionListener, String> e : sConnectionListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onConnecting();
        }
    }

    public static void onServiceDiscovered(BluetoothDevice device) {
        for (Map.Entry<ConnectionListener, String> e : sConnectionListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onServiceDiscovered();
        }
    }

    public static void onDisconnected(BluetoothDevice device) {
        // Connection callbacks carry no device, so a listener registered with a null device cannot
        // tell which device changed.
        for (Map.Entry<ConnectionListener, String> e : sConnectionListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onDisconnected();
        }
    }

    public static void onConnectFail(BluetoothDevice device) {
        for (Map.Entry<ConnectionListener, String> e : sConnectionListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onConnectFail();
        }
    }

    public static void onReadResult(BluetoothDevice device, UUID uuid, byte[] value, boolean success) {
        // Read, write and notify results pass the characteristic UUID, the raw bytes and the
        // success flag through unchanged; the device is used only to filter.
        for (Map.Entry<SensorDataListener, String> e : sDataListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onReadCommandResult(uuid, value, success);
        }
    }

    public static void onWriteResult(BluetoothDevice device, UUID uuid, byte[] value, boolean success) {
        for (Map.Entry<SensorDataListener, String> e : sDataListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onWriteCommandResult(uuid, value, success);
        }
    }

    public static void onNotifyResult(BluetoothDevice device, UUID uuid, byte[] value, boolean success) {
        for (Map.Entry<SensorDataListener, String> e : sDataListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onNotifyCommandResult(uuid, value, success);
        }
    }

    public static void onDeviceStateChange(BluetoothDevice device, UUID uuid, int state, int type) {
        for (Map.Entry<SensorDataListener, String> e : sDataListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onDeviceStateChange(uuid, state, type);
        }
    }

    public static void onDataUpdated(BluetoothDevice device, byte[] value) {
        // The same byte array goes to every matching listener, and parsing is left to the
        // listener.
        for (Map.Entry<SensorDataListener, String> e : sDataListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onDataUpdated(value);
        }
    }

    public static void onBatteryStateChanged(BluetoothDevice device, BatteryInfo batteryInfo) {
        // Battery listeners live in their own map, so a data or connection listener receives
        // battery changes only if it is also registered here.
        for (Map.Entry<BatteryStateListener, String> e : sBatteryListeners.entrySet()) {
            if (matches(e.getValue(), device)) e.getKey().onBatteryStateChanged(batteryInfo);
        }
    }
}
