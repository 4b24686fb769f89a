/*
 * Wraps the system BLE scanner for one device type and delivers each accepted advertisement to a
 * ScanListener on the main thread. A class-wide sActiveScanner lets only one instance scan at a
 * time: startScan stops the previously active scanner, and destroy clears the slot. Results arrive
 * on the scan callback thread and are posted to the main handler. onResult drops them once the
 * scan has stopped or the listener has been removed.
 */
package com.bravalin.sdk.ble.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.sdk.ble.dic.BleDeviceType;

import java.util.List;

/**
 * BLE 扫描：按设备类型过滤（护腿板名称以 "L JOY " / "R JOY " 开头），原始广播包在主线程回调。
 * 同一进程只保留一个扫描，开始扫描会停止其他扫描器的扫描。
 */
public class BLEScanner {

    public interface ScanListener {
        void onDeviceFound(BleDeviceType type, BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    /**
     * Guarded by the BLEScanner class lock; null when no instance holds the scan.
     */
    private static BLEScanner sActiveScanner;

    private final Context mContext;
    private final BleDeviceType mDeviceType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScanListener mScanListener;
    private BluetoothLeScanner mScanner;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Scan callbacks are posted to the main thread, so listener calls and the mScanner
            // check in onResult run there.
            mHandler.post(() -> onResult(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                mHandler.post(() -> onResult(result));
            }
        }
    };

    public BLEScanner(Context context, BleDeviceType deviceType) {
        mContext = context;
        mDeviceType = deviceType;
    }

    public void setScanListener(ScanListener listener) {
        mScanListener = listener;
    }

    public boolean isBleSupport() {
        return BluetoothAdapter.getDefaultAdapter() != null
                && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean startScan() {
        if (!isBleAvailable()) {
            return false;
        }
        // Stops another scanner's scan before claiming the slot, so two instances never scan
        // together; when the same instance restarts, the stopScanBle below handles it.
        synchronized (BLEScanner.class) {
            if (sActiveScanner != null && sActiveScanner != this) {
                sActiveScanner.stopScanBle();
            }
            sActiveScanner = this;
        }
        // Stops any scan this instance already runs, so a repeated startScan restarts with the
        // same callback instead of registering it twice.
        stopScanBle();
        mScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (mScanner == null) {
            return false;
        }
        // No filters are passed, so every advertisement reaches onResult, where the device-type
        // filter is applied.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            mScanner.startScan(null, settings, mScanCallback);
            return true;
        } catch (SecurityException | IllegalStateException e) {
            // Clearing mScanner on failure makes onResult drop late results and keeps stopScanBle
            // from stopping a scan that never started.
            mScanner = null;
            return false;
        }
    }

    public void stopScan() {
        stopScanBle();
    }

    /**
     * 暂停扫描（升级、蓝牙关闭时），保留扫描监听
     */
    public void stopScanBle() {
        if (mScanner != null) {
            try {
                mScanner.stopScan(mScanCallback);
            } catch (SecurityException | IllegalStateException ignored) {
            }
            // Null marks the scan as stopped, and onResult then discards results already posted to
            // the handler.
            mScanner = null;
        }
    }

    public void destroy() {
        stopScanBle();
        mScanListener = null;
        synchronized (BLEScanner.class) {
            if (sActiveScanner == this) {
                sActiveScanner = null;
            }
        }
    }

    private void onResult(ScanResult result) {
        ScanListener listener = mScanListener;
        ScanRecord record = result.getScanRecord();
        // mScanner is checked because results posted before a stop may still run afterwards;
        // results without a scan record are skipped too.
        if (listener == null || mScanner == null || record == null) {
            return;
        }
        if (mDeviceType == BleDeviceType.SHINGUARD) {
            String name = record.getDeviceName();
            // For SHINGUARD only names starting with "L JOY " or "R JOY " pass. For example, "L
            // JOY 01" passes, while "JOY 01" or an unnamed device does not; other device types
            // accept every result.
            if (name == null || !(name.startsWith("L JOY ") || name.startsWith("R JOY "))) {
                return;
            }
        }
        listener.onDeviceFound(mDeviceType, result.getDevice(), result.getRssi(), record.getBytes());
    }
}
