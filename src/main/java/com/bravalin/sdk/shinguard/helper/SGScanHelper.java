/*
 * Runs a Bluetooth LE scan for shin guards, keeps the latest advert from each device in a map
 * keyed by address, and tries to join a left and a right device into one ShinSuiteModel.
 * startScanDevice registers two broadcast receivers: one follows the phone's Bluetooth state and
 * one follows a custom upgrade broadcast. Both stop the scan or restart it as needed. Results
 * reach the SGScanListener on the UI thread, through a cast of mContext to Activity, so the
 * context must be an Activity. A once-a-second ticker on the main looper drops devices that have
 * not advertised for 10 seconds.
 */
package com.bravalin.sdk.shinguard.helper;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BLEScanner;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.ble.util.LogUtil;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SGScanHelper {
    private static final String TAG = SGScanHelper.class.getSimpleName();
    /**
     * Custom action and extra key for the upgrade broadcast. The state extra is read as an int
     * that defaults to 0, so an intent without it matches neither branch and is ignored.
     */
    public static final String BROADCAST_BLE_SCAN_ACTION = "com.bravalin.insaits3.SENSOR.UPGRADE_START";
    public static final String BROADCAST_BLE_SCAN_STATE_VALUE = "com.bravalin.insaits3.SENSOR.UPGRADE_STATE";
    protected Context mContext;
    private BLEScanner mBleScanner;
    /**
     * Holds the return value of startScan, so a failed start leaves it false and a later call
     * tries again.
     */
    private boolean isScanRunning;   //是否正在扫描ble

    private boolean isRegistered = false;
    private SGScanListener mScanListener;
    protected String mLastAddress;
    //手机广播接收
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BROADCAST_BLE_SCAN_ACTION.equals(intent.getAction())) {
                int state = intent.getIntExtra(BROADCAST_BLE_SCAN_STATE_VALUE, 0);
                // State 1 stops scanning for the upgrade. State 2 restarts it only if it is not
                // already running, then tells the listener that scanning is shown.
                if (state == 1) {
                    //开始升级  停止扫描
                    if (mBleScanner != null)
                        mBleScanner.stopScanBle();
                    isScanRunning = false;
                } else if (state == 2) {
                    //结束升级  开始扫描
                    if (!isScanRunning && mBleScanner != null)
                        isScanRunning = mBleScanner.startScan();
                    if (mScanListener != null)
                        mScanListener.showScanDevice();
                }

            }
        }
    };
    //蓝牙是否打开广播
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to STATE_OFF, so such an intent is handled like Bluetooth
            // turning off.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    isScanRunning = false;
                    if (null != mBleScanner)
                        mBleScanner.stopScanBle();
                    ((Activity) mContext).runOnUiThread(() -> {
                        if (mScanListener != null)
                            mScanListener.showStopScanDevice();
                    });
                    break;
                case BluetoothAdapter.STATE_ON:
                    //蓝牙打开
                    if (isScanRunning) return;
                    if (mBleScanner != null)
                        isScanRunning = mBleScanner.startScan();
                    ((Activity) mContext).runOnUiThread(() -> {
                        if (mScanListener != null)
                            mScanListener.showScanDevice();
                    });
                    break;
            }
        }
    };

    /**
     * Only builds the scanner here; no receivers are registered until startScanDevice runs.
     */
    public SGScanHelper(Context context,SGScanListener scanListener) {
        mContext = context;
        mScanListener = scanListener;
        mBleScanner = new BLEScanner(context, BleDeviceType.SHINGUARD);
        mBleScanner.setScanListener(this::bleDeviceFound);
    }
    public boolean startScanDevice() {
        // Unregisters first so that repeated calls never register the same receivers twice.
        if (isRegistered) {
            unRegisterListener();
        }
        // The scanner is null again after stopScan has destroyed it, so it is rebuilt with the
        // same device type and callback.
        if (mBleScanner == null) {
            mBleScanner = new BLEScanner(mContext, BleDeviceType.SHINGUARD);
            mBleScanner.setScanListener(this::bleDeviceFound);
        }
        // Receivers are registered before the support checks, so they stay registered even when
        // this returns false, until stopScan or the next call removes them.
        registerListener();
        if (!mBleScanner.isBleSupport()) return false; //当前手机不支持蓝牙
        if (!mBleScanner.isBleAvailable()) {  //蓝牙是否打开
            if (mScanListener != null)
                mScanListener.showError(ScanErrorState.BleClose);
            return false;
        }

        if (!isScanRunning)
            isScanRunning = mBleScanner.startScan();
        // Each successful start throws away results from earlier scans.
        mBleDevices.clear();
        if(mBleDevices==null)
            mBleDevices = new HashMap<>();

        return true;
    }
    /**
     * Unregisters both receivers when they are registered. If a scan is running it also destroys
     * the scanner, leaving mBleScanner and mScanListener null.
     */
    public void stopScan() {  //停止扫描
        if (isRegistered)
            unRegisterListener();
        if (isScanRunning) {
            isScanRunning = false;
            destroyScanner();
        }
    }
    public Map<String, ScanBleDevice> getBleDevices() {
        return mBleDevices;
    }
    /**
     * Returns null for an empty map. Otherwise it sorts a copy of the values by ScanBleDevice's
     * own ordering and returns the first, leaving the map unchanged.
     */
    public ScanBleDevice getClosestDevice() {
        if(mBleDevices.size()==0) return null;
        List<ScanBleDevice> scanBleDevices = new ArrayList<>(mBleDevices.values());
        Collections.sort(scanBleDevices);
        return scanBleDevices.get(0);
    }
    public boolean isScanRunning(){
        return  isScanRunning;
    }

    protected void registerListener() {
        // Every existing sensor connection is dropped before the scan receivers are attached.
        SensorManager.getInstance().disconnectFromAllSensors();
        // 蓝牙状态
        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        registerBroadcastReceiver();
        isRegistered = true;
    }
    /**
     * Android throws if a receiver is unregistered when it is not registered, so callers guard
     * this with isRegistered.
     */
    protected void unRegisterListener() {
        isRegistered = false;
        mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);
        unRegisterBroadcastReceiver();
    }
    protected void destroyScanner() {
        if (null != mBleScanner) {
            mBleScanner.setScanListener(null); // 移除扫描状态监听
            mBleScanner.stopScan(); // 停止BLE扫描
            mBleScanner.destroy();
            mScanListener = null;
            mBleScanner = null;
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BROADCAST_BLE_SCAN_ACTION);
        mContext.registerReceiver(mBroadcastReceiver, bluetoothFilter);
    }

    private void unRegisterBroadcastReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }


    // 设备扫描列表
    protected Map<String, ScanBleDevice> mBleDevices = new HashMap<>();
    /**
     * 添加新扫描到的新设备在列表里
     * @param mode   设备型号
     * @param device 新设备
     * @param rssi   新设备信号
     * @param scanRecord   新设备广播包
     */
    private void bleDeviceFound(BleDeviceType mode, BluetoothDevice device, int rssi, byte[] scanRecord) {
        LogUtil.d(TAG, "onDeviceFound:" + device.getName() + "  ");
       // Reuses the existing entry for the address, so repeated adverts update one object instead
       // of adding duplicates.
       ScanBleDevice bleDevice =   mBleDevices.get(device.getAddress());
        if (bleDevice == null)
            bleDevice = new ScanBleDevice();
        bleDevice.setBluetoothDevice(device);
        bleDevice.setScanRecord(scanRecord);
        bleDevice.setRssi(rssi);
        // This wall-clock time is what checkScanDevices compares against its 10-second limit.
        bleDevice.setLastAdvertisingTime(System.currentTimeMillis());


        mBleDevices.put(device.getAddress(), bleDevice);
        // Grouping runs only when mLastAddress is non-empty and differs from this device. The
        // address is stored first, so a burst of adverts from the same device triggers at most one
        // grouping attempt.
        if(!TextUtils.isEmpty(mLastAddress)&& !mLastAddress.equals(device.getAddress())){
                mLastAddress=device.getAddress();
                ShinSuiteModel suiteModel = groupShinGuard(bleDevice);
                if(suiteModel!=null){
                    ((Activity)mContext).runOnUiThread(()->{
                        if (mScanListener != null)
                            mScanListener.findSuiteModel(suiteModel);
                    });
                }
        }
    }
    protected final Runnable mCheckScanTicker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Aligns the next run to the next whole second of uptime. For example, now = 12345
            // gives next = 13000, and now = 12000 gives 13000 as well.
            long next = now + (1000 - now % 1000);
            checkScanDevices();
            // Reposts itself, so the ticker keeps running until stopCheckScan removes it.
            mHandler.postAtTime(mCheckScanTicker, next);
        }
    };

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected void stopCheckScan() {
        // Handler.hasCallbacks exists only from API 29. On older versions removeCallbacks is
        // called directly; it does nothing when nothing is queued.
        if(Build.VERSION.SDK_INT >= 29){
            if (mHandler.hasCallbacks(mCheckScanTicker))
                mHandler.removeCallbacks(mCheckScanTicker);
        }else
            mHandler.removeCallbacks(mCheckScanTicker);

    }

    protected void checkScanDevices() {
        Set<String> strings = mBleDevices.keySet();
        long curTime = System.currentTimeMillis();
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // key set.
        for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); ) {
            String address = iterator.next();
            if (TextUtils.isEmpty(address)) continue;
            ScanBleDevice device = mBleDevices.get(address);
            if (device != null) {
                if ((curTime - device.lastAdvertisingTime) > 10 * 1000) {  //10秒找不到 则移除
                    iterator.remove();
                    // If the expired device was the last one grouped, the marker is reset so the
                    // address no longer blocks or triggers grouping.
                    if(address.equals(mLastAddress))
                        mLastAddress="";
                }
            }
        }
    }
    /**
     * "L JOY 07" and "R JOY 07" both give "07". Any other name, or an empty one, gives null, and
     * groupShinGuard then gives up.
     */
    protected String getShortDeviceName(String deviceName){
        String shortName = null;
        if(!TextUtils.isEmpty(deviceName)){
            if(deviceName.startsWith("L JOY ")){
                shortName=deviceName.replace("L JOY ","");
            }else if(deviceName.startsWith("R JOY ")){
                shortName=deviceName.replace("R JOY ","");
            }
        }
        return shortName;
    }
    protected ShinSuiteModel groupShinGuard(ScanBleDevice device){
        String shortName = getShortDeviceName(device.getDeviceName());
        if(TextUtils.isEmpty(shortName)){
            return null;
        }
        ShinSuiteModel suiteModel;
        // Iterates over a snapshot array, so changes to the map during the loop do not affect it.
        Object[] objects = mBleDevices.values().toArray();
        for (Object object:objects){
            if(!device.equals(object)){
                ScanBleDevice device1 = (ScanBleDevice) object;
                // A pair needs both devices to name each other as their pair address. A one-way
                // reference is not enough.
                if(device.getAddress().equals(device1.getPairAddress()) && device1.getAddress().equals(device.getPairAddress())){
                    suiteModel = new ShinSuiteModel();
                    suiteModel.setName(shortName);
                    if(device.getDeviceName().startsWith("L JOY ")){
                        suiteModel.setLeft(device);
                    }else if(device.getDeviceName().startsWith("R JOY ")){
                        suiteModel.setRight(device);
                    }

                    if(device1.getDeviceName().startsWith("L JOY ")){
                        suiteModel.setLeft(device1);
                    }else if(device1.getDeviceName().startsWith("R JOY ")){
                        suiteModel.setRight(device1);
                    }

                    // The loop returns at the first mutual match even if it is incomplete. For
                    // example, two "L JOY" devices leave the right side empty and give null.
                    if(suiteModel.getLeft()!=null && suiteModel.getRight()!=null){
                        return  suiteModel;
                    }else
                        return null;

                }
            }
        }

        return null;
    }
}
