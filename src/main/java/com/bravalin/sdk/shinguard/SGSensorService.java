/*
 * Android service for the shin guard sensor type. It reports BleDeviceType.SHINGUARD to
 * BaseSensorService, gives binding clients a ThingyBinder, and otherwise leaves the lifecycle to
 * the base class. The foreground service is torn down in two cases: when the app task is removed,
 * or on unbind when mIsActivityFinishing is set and no devices remain in mDevices. ThingyBinder
 * keeps its own scanning flag and looks up connections in the service's shared mBleConnections
 * map.
 */
package com.bravalin.sdk.shinguard;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.bravalin.sdk.ble.BaseSensorService;
import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.dic.BleDeviceType;

import java.util.ArrayList;

public class SGSensorService extends BaseSensorService {
    //是否activity在Finish状态
    private boolean mIsActivityFinishing = false;


    @Override
    public BleDeviceType getDeviceType() {
        return BleDeviceType.SHINGUARD;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each bind creates a fresh ThingyBinder. It is an inner class, so it reads this service's
     * mBleConnections.
     */
    @Override
    public ThingyBinder onBind(Intent intent) {
        return new ThingyBinder();
    }

    @Override
    protected void onRebind() {

    }

    @Override
    protected void onUnbind() {
        // A null device list does not stop the service; only a non-null, empty list does.
        if (mIsActivityFinishing) {
            ArrayList<BluetoothDevice> devices = mDevices;
            if (devices != null && devices.size() == 0)
                stopForegroundThingyService();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopForegroundThingyService();//停止前台服务--传感器
    }

    /**
     * stopForeground(true) also removes the notification before stopSelf ends the service.
     */
    private void stopForegroundThingyService() {
        stopForeground(true);
        stopSelf();//销毁服务
    }

    public class ThingyBinder extends BaseSensorBinder {
        private boolean mIsScanning;
        private int mState;

        private static final int SCANNING = 1;
        private static final int CONNECTING = 2;

        /**
         * Sets the scanning state of the service.
         *
         * @param scanning true when we are scanning, false otherwise
         */
        public void setScanningState(final boolean scanning) {
            mIsScanning = scanning;
        }

        /**
         * Returns the current scanning state of the service.
         *
         * @return true if the service is scanning, false otherwise
         */
        public boolean isScanningState() {
            return mIsScanning;
        }

        /**
         * Returns null when the device has no entry in the map. The cast relies on each stored
         * value being a BleConnection.
         */
        @Override
        public BleConnection getBleConnection(BluetoothDevice device) {
            return (BleConnection) mBleConnections.get(device);
        }


    }
}
