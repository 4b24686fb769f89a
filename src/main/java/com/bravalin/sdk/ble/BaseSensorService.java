/*
 * Abstract bound service for one device type; subclasses supply the binder. On unbind it takes a
 * snapshot of the connected devices from the shared connection map and then runs the onUnbind
 * hook; rebinds run the onRebind hook.
 */
package com.bravalin.sdk.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.dic.BleDeviceType;

import java.util.ArrayList;
import java.util.Map;

/**
 * 传感器服务基类：连接保存在 SensorManager 中，服务通过 mBleConnections / mDevices 查看
 */
public abstract class BaseSensorService extends Service {

    /**
     * Holds the manager's map itself, so connections opened elsewhere show up here.
     */
    protected Map<BluetoothDevice, BleConnection> mBleConnections = SensorManager.getInstance().mConnections;

    protected ArrayList<BluetoothDevice> mDevices = new ArrayList<>();

    public abstract BleDeviceType getDeviceType();

    @Override
    public abstract IBinder onBind(Intent intent);

    @Override
    public void onRebind(Intent intent) {
        onRebind();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        synchronized (SensorManager.getInstance()) {
            // A fresh list on each unbind, filled under the lock on the SensorManager instance, so
            // earlier references to mDevices keep the old snapshot.
            mDevices = new ArrayList<>();
            for (Map.Entry<BluetoothDevice, BleConnection> entry : mBleConnections.entrySet()) {
                if (entry.getValue().isConnected()) {
                    mDevices.add(entry.getKey());
                }
            }
        }
        onUnbind();
        // Returning true asks the system to call onRebind when clients bind again.
        return true;
    }

    protected void onRebind() {
    }

    protected void onUnbind() {
    }

    public abstract class BaseSensorBinder extends Binder {
        public abstract BleConnection getBleConnection(BluetoothDevice device);
    }
}
