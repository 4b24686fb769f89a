/*
 * Coordinates a left and a right BLE shin guard as one pair: it scans for advertising units,
 * groups units that name each other as partners into a suite, connects both, and sends each
 * command to both sides. Scan results from BLEScanner flow into bleDeviceFound, which keeps
 * mBleDevices current, while a once-a-second ticker drops entries that have gone silent. connect()
 * builds one SGDeviceConnectHelper per side. Their listener callbacks update shared per-side flags
 * and retry counters, and the check methods report to the registered listeners only once both
 * sides have answered. setContext must be given an Activity first, because scanning needs the
 * scanner and most callbacks are posted through that Activity's UI thread. Commands other than
 * scanning need a successful connect().
 */
package com.bravalin.sdk.shinguard;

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
import android.util.Log;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BLEScanner;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.shinguard.helper.SGDeviceConnectHelper;
import com.bravalin.sdk.shinguard.helper.SGSyncDataHelper;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGDebugListener;
import com.bravalin.sdk.shinguard.listener.SGHandleListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ShinGuardManager {

    private static final String TAG = "ShinGuardManager";

    /**
     * Action of the broadcast that pauses or resumes scanning; the intent carries the requested
     * state as an int extra under the key below.
     */
    private static final String BROADCAST_BLE_SCAN_ACTION = "com.bravalin.insaits3.SENSOR.UPGRADE_START";

    /**
     * Int extra key read by mBroadcastReceiver: 1 stops scanning, 2 starts it, and any other value
     * (0 when the extra is missing) is ignored.
     */
    private static final String BROADCAST_BLE_SCAN_STATE_VALUE = "com.bravalin.insaits3.SENSOR.UPGRADE_STATE";

    /**
     * 控制器 Context，回调时会被转换为 Activity 在 UI 线程执行
     */
    protected Context mContext;

    /**
     * Bound to the main looper, so the scan ticker and the delayed disconnect in turnoff run on
     * the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected final Object mListenerLockObj = new Object();

    /**
     * Held only by changeShinGuardsName while it resets the name flags and sends both writes.
     */
    protected final Object mConnLock = new Object();

    private SGScanListener mScanListener;

    private SGConnectListener mConnectListener;

    private SGBindListener mBindListener;

    private SGHandleListener mHandleListener;

    private SGDebugListener mDebugListener;

    /**
     * Suite chosen by connect(). The connect, bind, battery, pair and version callbacks report
     * against it, and isLeftDevice and isRightDevice compare addresses with it.
     */
    private ShinSuiteModel mTargetDevice;

    private int mHeight;

    private int mWeight;

    protected String mUserId;

    private ShinGuardInstructionType mInstructionType;

    /**
     * Set from the return value of startScan, and cleared by stopScanning, by the adapter-off
     * broadcast and by the stop broadcast.
     */
    private boolean isScanRunning;

    private static ShinGuardManager mInstance;

    private final SensorManager mSensorManager;

    /**
     * Created in setContext and null before it; the broadcast receivers check for null before
     * using it.
     */
    private BLEScanner mBleScanner;

    /**
     * Combines sync data fed in from both sides; combined results come back through the callback
     * set in the constructor.
     */
    private final SGSyncDataHelper mSyncDataHelper;

    /**
     * 注册标记
     */
    private boolean isRegistered = false;

    protected final Object mScanLock = new Object();

    /**
     * Latest advertisement per address. addDevice replaces entries in place, so each address
     * appears once, and checkScanDevices removes entries that have been silent for more than 3000
     * ms.
     */
    protected List<ScanBleDevice> mBleDevices;

    /**
     * Address of the most recent advertisement. bleDeviceFound groups a device only when its
     * packet comes from a different address, and an empty value forces the next packet to be
     * grouped.
     */
    protected String mLastAddress = "";

    /**
     * MAC addresses chosen by setupTargetDevice; connect() looks both of them up in mBleDevices.
     */
    private String mLeftMac;

    private String mRightMac;

    /**
     * Builds the parts that exist before any Context: the shared SensorManager, the device list
     * and the sync helper. The sync callback casts mContext to Activity, so statistics must not
     * arrive before setContext has been given an Activity.
     */
    private ShinGuardManager() {

        mSensorManager = SensorManager.getInstance();
        mBleDevices = new ArrayList<>();

        mSyncDataHelper = new SGSyncDataHelper();

        mSyncDataHelper.setBleSyncHelperCallback((shinGuardType, shinGuardsStatBag) -> {
            ((Activity)mContext).runOnUiThread(() -> {
                if (mHandleListener != null) {
                    mHandleListener.onShinGuardsStatSyncData(shinGuardsStatBag);
                }
            });
        });

    }

    /**
     * Creates the single instance on first use. The null check is repeated inside the class lock,
     * so a thread that waited on the lock reuses the instance built by the thread ahead of it.
     */
    public static ShinGuardManager getInstance() {
        if (mInstance == null) {
            synchronized (ShinGuardManager.class) {
                if (mInstance == null) {
                    mInstance = new ShinGuardManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Drops the cached instance, so the next getInstance call builds a fresh one with empty state.
     * It always returns null, which lets a caller clear its own reference in the same assignment.
     */
    public static ShinGuardManager clearInstance() {
        mInstance = null;

        return null;
    }

    /**
     * 单例模式获取该类对象时，通过该方法传入控制器 Context（需为 Activity），同时创建扫描器并绑定服务
     * @param context 传入的 Context
     */
    public void setContext(Context context) {
        mContext = context;

        // A new scanner is built on every call, and each scan result it delivers is passed to
        // bleDeviceFound.
        mBleScanner = new BLEScanner(mContext, BleDeviceType.SHINGUARD);
        mBleScanner.setScanListener((scanResultType, device, rssi, scanRecord) -> {
            bleDeviceFound(device, rssi, scanRecord);
        });

        // Binds SGSensorService through the shared SensorManager; contextStop unbinds it using the
        // context it is given.
        SensorManager.getInstance().bindService(mContext, SGSensorService.class, null);
    }

    /**
     * Tears down in this order: stop the scan and the ticker, unbind the sensor service, forget
     * scanned devices, remove the broadcast receivers, detach both connect helpers' listeners, and
     * finally clear all five listener references so later callbacks find no listener.
     */
    public void contextStop(Context context) {
        stopScanning();

        SensorManager.getInstance().unbindService(context);

        removeAllDevices();

        unregisterScanListener();

        if (mConnectHelperL != null) {

            mConnectHelperL.removeRegisterListener();
        }

        if (mConnectHelperR != null) {

            mConnectHelperR.removeRegisterListener();
        }

        this.mScanListener = null;

        this.mConnectListener = null;

        this.mBindListener = null;

        this.mHandleListener = null;

        this.mDebugListener = null;
    }

    /**
     * Delegates to the scanner, so setContext must have run first.
     */
    public boolean isBleAvailable() {
        return mBleScanner.isBleAvailable();
    }

    /**
     * True only when a target suite exists and SensorManager reports both its left device and its
     * right device connected.
     */
    public boolean isConnected() {
        return mTargetDevice != null && SensorManager.getInstance().isConnected(mTargetDevice.getLeftDevice()) && mTargetDevice.getRightDevice() != null && SensorManager.getInstance().isConnected(mTargetDevice.getRightDevice());
    }

    public boolean isConnected(BluetoothDevice device) {
        return SensorManager.getInstance().isConnected(device);
    }

    /**
     * Height is kept for the user-mode command sent to each side once it connects; weight is
     * passed straight to the sync helper.
     */
    public void setPhysicalSigns(int height, int weight) {
        mHeight = height;
        mWeight = weight;

        mSyncDataHelper.setupWeight(mWeight);
    }

    public void disconnectAllDevices() {

        SensorManager.getInstance().disconnectFromAllSensors();
    }

    /**
     * Also clears mLastAddress, so the first packet after this call is grouped even if it comes
     * from the last device seen.
     */
    public void removeAllDevices() {
        if (mBleDevices != null) {
            mBleDevices.clear();
        }

        mLastAddress = "";
    }

    /**
     * 设置需要操作的左右设备 MAC 地址
     */
    public void setupTargetDevice(String left, String right) {
        mLeftMac = left;
        mRightMac = right;
    }

    /**
     * Requires both MACs from setupTargetDevice to be present in the current scan list; otherwise
     * it returns false and leaves existing connections alone. On success it drops the sensor
     * connections, resets both retry counters and result flags, builds fresh helpers and starts
     * both connections. The outcome arrives later through checkConnect, once both sides have
     * answered.
     */
    public boolean connect() {
        ShinSuiteModel suiteModel = getSuiteModel(mLeftMac, mRightMac);
        if (suiteModel == null || suiteModel.getLeftDevice() == null || suiteModel.getRightDevice() == null) {
            Log.d("connect", "connect: ");
            return false;
        }
        mTargetDevice = suiteModel;

        // Existing links are dropped before the new helpers start, so the new pair begins with no
        // open sensor connection.
        disconnectAllDevices();

        // Each side gets two connect attempts. A failure with the counter at 0 retries once, and a
        // second failure gives up.
        mRetryCountL = 0;
        mRetryCountR = 0;

        hadConnectResultL = false;
        hadConnectResultR = false;

        configConnectHelper(mTargetDevice.getLeftDevice(), mTargetDevice.getRightDevice());

        mConnectHelperL.connectDevice();
        mConnectHelperR.connectDevice();

        return true;
    }

    /**
     * Per-side helpers created by configConnectHelper on each connect(). The command methods below
     * call them directly, so connect() must have succeeded first.
     */
    private SGDeviceConnectHelper mConnectHelperL;

    private SGDeviceConnectHelper mConnectHelperR;

    /**
     * Set by getSuiteModel during connect(), and used for name writes, pairing and the link check
     * in checkConnect.
     */
    private BluetoothDevice mDeviceL;

    private BluetoothDevice mDeviceR;

    /**
     * Per-side retry counters shared by the connect, connect-result, user-ID write, name write and
     * clear retries. Only a successful connect resets them to 0, so retries spent on one command
     * leave fewer for the next.
     */
    protected int mRetryCountL, mRetryCountR;

    /**
     * Set when a side's connect attempt ends, whether in success or final failure; checkConnect
     * reports only once both are true.
     */
    protected boolean hadConnectResultL, hadConnectResultR;

    /**
     * Uses both helpers, so it needs a prior successful connect(). Each side answers through
     * onResponseBind. The dash-stripped user ID stored here (for example "ab-12-cd" becomes
     * "ab12cd") is written to both devices by checkBindResult once both binds succeed.
     */
    public void binding(String userId) {

        // Reset so that only the second side's bind response leads to a decision in
        // checkBindResult.
        hadBindResult = false;
        // bindHandleObserver uses this type to choose between the bind callback and the unbind
        // callback.
        mInstructionType = ShinGuardInstructionType.BINDING;

        mConnectHelperL.sendBind();
        mConnectHelperR.sendBind();

        if (!TextUtils.isEmpty(userId)) {
            mUserId = userId.replace("-", "");
        } else {
            mUserId = null;
        }
    }

    /**
     * Does nothing until connect() has chosen a target; after that it asks SensorManager to
     * disconnect from all sensors.
     */
    public void disconnect() {
        if (mTargetDevice == null) {
            return;
        }
        disconnectAllDevices();
    }

    /**
     * Same two-response pattern as binding: hadUnbindResult is reset so that checkUnbindResult
     * acts only on the second side's answer.
     */
    public void unbinding() {

        mInstructionType = ShinGuardInstructionType.UNBINDING;

        hadUnbindResult = false;
        mConnectHelperL.sendUnbind();
        mConnectHelperR.sendUnbind();
    }

    /**
     * When Bluetooth is unavailable it reports BleClose to the scan listener and returns false.
     * Otherwise it first stops an earlier registration so the receivers are not registered twice,
     * then registers the receivers, starts the scan, clears the list and starts the per-second
     * ticker. It returns true even if startScan failed; isScanning reflects that case.
     */
    public boolean startScanning() {
        if (!isBleAvailable()) {
            if (mScanListener != null) {
                mScanListener.showError(ScanErrorState.BleClose);
            }
            return false;
        } else {
            if (isRegistered) {
                stopScanning();
            }

            registerScanListener();
            isScanRunning = mBleScanner.startScan();

            if (mBleDevices == null) {
                mBleDevices = new ArrayList<>();
            }
            mBleDevices.clear();

            // The ticker reposts itself every second until stopCheckScan removes it.
            mHandler.post(mCheckScanTicker);

            return true;
        }
    }

    /**
     * The scanner and receivers are torn down only while a scan is marked running, but the ticker
     * is removed in every case.
     */
    public void stopScanning() {
        if (isScanRunning) {
            isScanRunning = false;
            unregisterScanListener();
            destroyScanner();
        }
        stopCheckScan();
    }

    /**
     * Returns null for an empty list. Otherwise it sorts mBleDevices in place by ScanBleDevice's
     * own ordering and returns the first entry, so the list order changes as a side effect.
     */
    public ScanBleDevice getClosestDevice() {
        if (mBleDevices.size() == 0) {
            return null;
        }

        Collections.sort(mBleDevices);
        return mBleDevices.get(0);
    }

    public boolean isScanning() {
        return isScanRunning;
    }

    /**
     * Set after each side's name response. The first response finds it false in
     * checkWriteNameResult and reports nothing; the second response triggers the report.
     */
    public boolean hadWritten;

    /**
     * Name being written, kept so that a failed name write can be resent.
     */
    protected String mNewName;

    /**
     * Per-side flags marking that a user-ID write has ended, in success or in its last failure;
     * checkWriteUserId needs both before it reports success.
     */
    protected boolean isWrittenL;

    protected boolean isWrittenR;

    /**
     * Per-side name-write results; both must be true for the name-change callback to report
     * success.
     */
    protected boolean mLeftWritten;

    protected boolean mRightWritten;

    /**
     * Resets the flags and then sends the name to both sides. The mDeviceL and mDeviceR used here
     * come from the getSuiteModel call made by connect().
     */
    public void changeShinGuardsName(String name) {
        synchronized (mConnLock) {
            mNewName = name;

            mLeftWritten = false;
            mRightWritten = false;
            hadWritten = false;

            mConnectHelperL.sendWriteName(mDeviceL, name);
            mConnectHelperR.sendWriteName(mDeviceR, name);
        }
    }

    /**
     * Per-side bind results; checkBindResult treats the pair as bound only if both are true.
     */
    protected boolean isSensorBindFinishL;

    protected boolean isSensorBindFinishR;

    public boolean hadBindResult;

    /**
     * Per-side unbind results; checkUnbindResult treats the pair as unbound only if both are true.
     */
    protected boolean isSensorUnbindFinishL;

    protected boolean isSensorUnbindFinishR;

    public boolean hadUnbindResult;

    /**
     * The disconnect is posted 100 ms later on the main thread instead of running at once, so the
     * link is dropped only after a short delay following both turn-off commands.
     */
    public void turnoff() {

        mConnectHelperL.sendTurnOff();
        mConnectHelperR.sendTurnOff();

        mHandler.postDelayed(this::disconnectAllDevices, 100);
    }

    /**
     * The sync helper is started before either side is asked for data. Readings then arrive
     * through onDataUpdated, flagged true for the left side and false for the right, into a sync
     * that is already running.
     */
    public void syncStatData() {

        mSyncDataHelper.startSync();

        mConnectHelperL.syncStatData();
        mConnectHelperR.syncStatData();
    }

    /**
     * False until one side reports a successful clear; checkClearResult uses it so that success is
     * reported only on the second success.
     */
    protected boolean hadClear;

    /**
     * Resets hadClear so that the next two successful clear responses produce a single success
     * report.
     */
    public void cleanStatData() {

        hadClear = false;
        mConnectHelperL.sendClearData();
        mConnectHelperR.sendClearData();
    }

    /**
     * User IDs read back from each side. A failed user-ID write on a side resends that side's
     * stored value.
     */
    protected String mLeftUserId;

    protected String mRightUserId;

    /**
     * Each side answers through onResponseUserId. Only the left answer reaches the handle
     * listener; the right one is stored on the target suite.
     */
    public void userIdRead() {

        mConnectHelperL.readUserId();
        mConnectHelperR.readUserId();
    }

    /**
     * True from the moment writeUserId starts until bindHandleObserver reports; checkWriteUserId
     * ignores user-ID responses outside that window.
     */
    protected boolean writing;

    public void openLED() {

        mConnectHelperL.sendLedDetect();
        mConnectHelperR.sendLedDetect();
    }

    public void closeLED() {

        mConnectHelperL.sendEndDetect();
        mConnectHelperR.sendEndDetect();
    }

    /**
     * Only the left listener handles the step-filter reply (command 0x0C), so the debug listener
     * hears only the left side's result.
     */
    public void setStepFilter(boolean enable) {

        mConnectHelperL.sendStepFilter(enable);
        mConnectHelperR.sendStepFilter(enable);
    }

    /**
     * Each side is sent the other side's address, so the two units point at each other. It relies
     * on mDeviceL and mDeviceR having been set by connect().
     */
    public void pair() {
        if (mConnectHelperL != null && mConnectHelperR != null) {
            mConnectHelperL.sendPairDevice(mDeviceR.getAddress());
            mConnectHelperR.sendPairDevice(mDeviceL.getAddress());
        }
    }

    /**
     * Each side's result arrives through onUnpairSuccess and is combined in onDeviceUnpairSuccess.
     */
    public void unpair() {

        mConnectHelperL.sendUnpairDevice();
        mConnectHelperR.sendUnpairDevice();
    }

    public void setScanListener(SGScanListener scanListener) {
        this.mScanListener = scanListener;
    }

    public void setBindListener(SGBindListener bindListener) {
        this.mBindListener = bindListener;
    }

    public void setConnectListener(SGConnectListener connectListener) {
        this.mConnectListener = connectListener;
    }

    public void setHandleListener(SGHandleListener handleListener) {
        this.mHandleListener = handleListener;
    }

    public void setDebugListener(SGDebugListener debugListener) {
        this.mDebugListener = debugListener;
    }

    /**
     * 注册扫描回调
     */
    protected void registerScanListener() {
        // Drops the sensor connections before the scan receivers are registered.
        SensorManager.getInstance().disconnectFromAllSensors();

        mContext.registerReceiver(mBluetoothStateBroadcastReceiver , new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerBroadcastReceiver();
        // Marks both receivers as registered so that unregisterScanListener removes them only
        // once. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        isRegistered = true;
    }

    /**
     * 注销扫描回调
     */
    protected void unregisterScanListener() {
        // The flag is cleared before unregistering, so a second call does nothing.
        if (isRegistered) {
            isRegistered = false;
            mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);
            unRegisterBroadcastReceiver();
        }
    }

    /**
     * Only stops the scan; the scanner object is kept and reused by the broadcast receivers and by
     * the next startScanning.
     */
    protected void destroyScanner() {
        if (mBleScanner != null) {
            mBleScanner.stopScan();
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_BLE_SCAN_ACTION);
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unRegisterBroadcastReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Handles the pause/resume broadcast. Value 1 stops the BLE scan and marks it stopped. Value 2
     * restarts the scan only if it is not already running, then tells the scan listener on the UI
     * thread. Any other value is ignored.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BROADCAST_BLE_SCAN_ACTION.equals(action)) {
                int scanValue = intent.getIntExtra(BROADCAST_BLE_SCAN_STATE_VALUE, 0);
                if (scanValue == 1) {    // 停止扫描标记
                    if (mBleScanner != null) {
                        mBleScanner.stopScanBle();
                    }
                    isScanRunning = false;
                } else if (scanValue == 2) {    // 开启扫描标记
                    if (!isScanRunning) {
                        if (mBleScanner != null) {
                            isScanRunning = mBleScanner.startScan();
                        }
                    }

                    ((Activity)mContext).runOnUiThread(() -> {
                        if (mScanListener != null) {
                            mScanListener.showScanDevice();
                        }
                    });
                }
            }
        }
    };

    /**
     * Follows the adapter state. Off or turning off stops the scan and tells the listener. On
     * restarts the scan unless one is already marked running, in which case nothing is reported. A
     * missing state extra defaults to STATE_OFF and is treated as a shutdown.
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int stateExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (stateExtra) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    isScanRunning = false;
                    if (mBleScanner != null) {
                        mBleScanner.stopScanBle();
                    }

                    ((Activity)mContext).runOnUiThread(() -> {
                        if (mScanListener != null) {
                            mScanListener.showStopScanDevice();
                        }
                    });
                    break;
                case BluetoothAdapter.STATE_ON:
                    if (isScanRunning) {
                        return;
                    }

                    if (mBleScanner != null) {
                        isScanRunning = mBleScanner.startScan();
                    }

                    ((Activity)mContext).runOnUiThread(() -> {
                        if (mScanListener != null) {
                            mScanListener.showScanDevice();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Linear search by address. It returns null for a null or empty address, or when the address
     * is not in the list.
     */
    public ScanBleDevice getBleDevice(String address) {
        if (!TextUtils.isEmpty(address)) {
            for (ScanBleDevice device : mBleDevices) {
                if (device != null) {
                    if (address.equals(device.getAddress())) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Packets of 17 bytes or fewer are dropped because byte 17 is read below. The existing entry
     * for the address is reused and refreshed, stored through addDevice and reported to the
     * listener for each accepted packet, on the caller's thread. Suite grouping runs only when the
     * address differs from the previous packet's.
     */
    private void bleDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || scanRecord == null || scanRecord.length <= 17) {
            return;
        }

        ScanBleDevice bleDevice = getBleDevice(device.getAddress());
        if (bleDevice == null) {
            bleDevice = new ScanBleDevice();
        }

        // ByteUtil.getBit reads bit 1 of byte 17 as the bound flag and bit 0 as the paired flag.
        bleDevice.setBinded(ByteUtil.getBit(scanRecord[17], 1) == 1);
        bleDevice.setPaired(ByteUtil.getBit(scanRecord[17], 0) == 1);
        bleDevice.setBluetoothDevice(device);
        bleDevice.setScanRecord(scanRecord); // 存储当前设备真实的广播包信息
        bleDevice.setRssi(rssi);
        // Wall-clock stamp that checkScanDevices compares with System.currentTimeMillis to expire
        // silent devices.
        bleDevice.setLastAdvertisingTime(System.currentTimeMillis());

        addDevice(bleDevice);

        if (mScanListener != null) {
            mScanListener.findScanBleDevice(bleDevice); // 实时更新扫描设备列表
        }

        // Packets that alternate between two devices each trigger grouping, while a run of packets
        // from one device triggers it only once.
        if (TextUtils.isEmpty(mLastAddress) || !device.getAddress().equals(mLastAddress)) {
            mLastAddress = device.getAddress();
            // 收到此广播包，检查该包属于哪个套中的哪只设备
            ShinSuiteModel suiteModel = groupShinGuard(bleDevice);
            if (suiteModel != null) {
                if (mScanListener != null) {
                    mScanListener.findSuiteModel(suiteModel); // 完成匹配，下发到业务层
                }
            }
        }
    }

    /**
     * Replaces the entry with the same address at its current index, keeping the list order, or
     * appends a new entry. When bleDeviceFound reused the object, the set writes the same
     * reference back.
     */
    private void addDevice(ScanBleDevice device) {
        int existIndex = -1;
        for (int i = 0; i < mBleDevices.size(); i++) {
            ScanBleDevice scanBleDevice = mBleDevices.get(i);
            if (scanBleDevice.getAddress().equals(device.getAddress())) {
                existIndex = i;
                break;
            }
        }

        if (existIndex != -1) {
            mBleDevices.set(existIndex, device);
        } else {
            mBleDevices.add(device);
        }
    }

    /**
     * 扫描检测间隔
     */
    private static final int CHECK_TIME_SPAN = 1000;
    /**
     * 按整秒周期检测扫描到的设备
     */
    protected final Runnable mCheckScanTicker = new Runnable() {
        @Override
        public void run() {
            // Aligns each run to the next whole second of uptime. At now = 12345 ms, next = 12345
            // + (1000 − 345) = 13000; at exactly 13000, next = 14000. The time is taken before
            // checkScanDevices runs, so a slow check does not shift the schedule.
            long now = SystemClock.uptimeMillis();
            long next = now + (CHECK_TIME_SPAN - now % CHECK_TIME_SPAN);

            checkScanDevices();

            mHandler.postAtTime(mCheckScanTicker, next);
        }
    };

    /**
     * The Runnable form of hasCallbacks exists only from API 29 (Q). Older versions call
     * removeCallbacks directly, which is harmless when nothing is queued.
     */
    protected void stopCheckScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCheckScanTicker)) {
                mHandler.removeCallbacks(mCheckScanTicker);
            }
        } else {
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }

    /**
     * 周期检测扫描结果，如果超过 3 秒无广播包更新，则从数组中移除
     */
    protected void checkScanDevices() {
        long curr = System.currentTimeMillis();
        // Iterates over a copy so entries can be removed from mBleDevices without a
        // ConcurrentModificationException. Example: last packet at 10000 ms checked at 13500 ms
        // gives 3500 > 3000, so the entry is removed; checked at 13000 it stays. Entries with a
        // zero timestamp never expire.
        List<ScanBleDevice> bleDevices = new ArrayList<>(mBleDevices);
        for (ScanBleDevice b: bleDevices) {
            if (b.lastAdvertisingTime > 0 && curr - b.lastAdvertisingTime > 3000) {
                // Clearing mLastAddress when its device expires lets that device be grouped again
                // when it reappears.
                if (mLastAddress.equals(b.getAddress())) {
                    mLastAddress = "";
                }
                mBleDevices.remove(b);
            }
        }
    }

    /**
     * Strips the left or right name prefix, so "L JOY 7A" gives "7A". A null or empty name, or one
     * with neither prefix, gives null, and groupShinGuard then skips the device.
     */
    protected String getShortDeviceName(String name) {
        String shortName = null;
        if (!TextUtils.isEmpty(name)) {
            if (name.startsWith("L JOY ")) {
                shortName = name.replace("L JOY ", "");
            } else if (name.startsWith("R JOY ")) {
                shortName = name.replace("R JOY ", "");
            }
        }
        return shortName;
    }

    /**
     * Searches the list for another entry whose pair address is this device's address and whose
     * address is this device's pair address; the first such mutual match ends the search. If the
     * two names do not give one left-prefixed and one right-prefixed unit (for example two left
     * units), the result is null. The suite takes the short name of the triggering device.
     */
    protected ShinSuiteModel groupShinGuard(ScanBleDevice device) {
        ShinSuiteModel suiteModel = null;

        String name = getShortDeviceName(device.getDeviceName());
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // 在数组中查找与当前设备互相配对的设备
        for (ScanBleDevice bleDevice : mBleDevices) {

            // Skips the device itself, which addDevice has already put in the list.
            if (device.equals(bleDevice)) {
                continue;
            }

            // 如果是配对设备，则将当前配对设备信息一同返回
            if (device.getAddress().equals(bleDevice.getPairAddress()) && bleDevice.getAddress().equals(device.getPairAddress())) {

                suiteModel = new ShinSuiteModel();

                suiteModel.setName(name);

                if (device.getDeviceName().startsWith("L JOY ")) {
                    suiteModel.setLeft(device);
                } else if (device.getDeviceName().startsWith("R JOY ")) {
                    suiteModel.setRight(device);
                }

                if (bleDevice.getDeviceName().startsWith("L JOY ")) {
                    suiteModel.setLeft(bleDevice);
                } else if (bleDevice.getDeviceName().startsWith("R JOY ")) {
                    suiteModel.setRight(bleDevice);
                }

                if (suiteModel.getLeft() == null || suiteModel.getRight() == null) {
                    suiteModel = null;
                }
                break;
            }
        }
        return suiteModel;
    }

    /**
     * Finds both addresses in the scan list. Once both are found, it stores their BluetoothDevice
     * objects in mDeviceL and mDeviceR as a side effect and returns the suite. It returns null if
     * either address is empty or missing, or if both addresses are equal, because a single entry
     * cannot fill both sides.
     */
    protected ShinSuiteModel getSuiteModel(String leftAddress, String rightAddress) {
        ShinSuiteModel suiteModel = null;

        if (TextUtils.isEmpty(leftAddress) || TextUtils.isEmpty(rightAddress)) {
            return null;
        }

        ScanBleDevice left = null;
        ScanBleDevice right = null;

        // 按地址在扫描列表中查找左右设备
        for (ScanBleDevice bleDevice : mBleDevices) {

            if (bleDevice.getBluetoothDevice().getAddress().equals(leftAddress)) {
                left = bleDevice;
            } else if (bleDevice.getBluetoothDevice().getAddress().equals(rightAddress)) {
                right = bleDevice;
            }

            if (left != null && right != null) {
                mDeviceL = left.getBluetoothDevice();
                mDeviceR = right.getBluetoothDevice();

                suiteModel = new ShinSuiteModel();
                suiteModel.setLeft(left);
                suiteModel.setRight(right);
                suiteModel.setName(getShortDeviceName(left.getDeviceName()));

                return suiteModel;
            }
        }
        return null;
    }

    /**
     * Builds one helper per side and wires its callbacks into the shared flags and counters. The
     * two listeners mostly mirror each other, but only the left one forwards read user IDs, direct
     * version reads and step-filter replies to listeners.
     */
    private void configConnectHelper(BluetoothDevice l, BluetoothDevice r) {
        // The helpers of an earlier connect stop listening, so each event is handled once.
        if (mConnectHelperL != null) mConnectHelperL.removeRegisterListener();
        if (mConnectHelperR != null) mConnectHelperR.removeRegisterListener();

        mConnectHelperL = new SGDeviceConnectHelper(mContext, l);
        mConnectHelperR = new SGDeviceConnectHelper(mContext, r);

        mConnectHelperL.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {

            @Override
            public void onResponseUserId(BluetoothDevice device, String userId) {
                Log.d(TAG, "L onResponseUserId: " + userId);

                // Stored so the retry path of onResponseWriteUserId can resend it, as well as
                // reported.
                mLeftUserId = userId;

                if (mHandleListener != null) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        mHandleListener.onUserIdRead(userId);
                    });
                }
            }

            @Override
            public void onResponseConnect(BluetoothDevice device, boolean connect) {
                Log.d(TAG, "L onResponseConnect: " + connect + " count = " + mRetryCountL);
                // With the counter at 0 a failure retries once. The second failure disconnects
                // this side and falls through, so the pair still gets a final result.
                if (!connect) {

                    mRetryCountL ++;

                    if (mRetryCountL < 2) {
                        mConnectHelperL.connectDevice();
                        return;
                    } else {
                        mConnectHelperL.disconnectDevice();
                    }
                } else {

                    // On success the counter is reset, then the connect-result command is sent,
                    // followed by the user mode with the stored height.
                    if (mConnectHelperL != null) {
                        mRetryCountL = 0;
                        mConnectHelperL.sendConnectResult();

                        mConnectHelperL.sendUserMode(device, mHeight);
                    }
                }

                // Reached on success or on final failure; the early return above skips it while a
                // retry is pending.
                hadConnectResultL = true;

                checkConnect();
            }

            @Override
            public void onResponseBind(BluetoothDevice device, boolean result) {
                Log.d(TAG, "L onResponseBind: " + result);

                // checkBindResult runs before hadBindResult is set. The first side's response
                // therefore finds it false and does nothing, and the second side's response makes
                // the decision.
                isSensorBindFinishL = result;

                checkBindResult();

                hadBindResult = true;
            }

            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean result) {
                Log.d(TAG, "L onResponseUnbind: " + result);

                isSensorUnbindFinishL = result;

                checkUnbindResult();

                hadUnbindResult = true;
            }

            @Override
            public void onResponseDisconnect() {

                // A drop on either side ends the whole pair. Each side's disconnect posts its own
                // notification, so the listener can hear it twice for one pair.
                mSensorManager.disconnectFromAllSensors();

                ((Activity) mContext).runOnUiThread(() -> {
                    if (mConnectListener != null) {
                        mConnectListener.onShinGuardsDisconnected(mTargetDevice);
                    }
                });
            }

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean result) {
                Log.d(TAG, "L onResponseWriteUserId: " + result);

                // Retries only while the left side's read user ID is non-empty and the counter is
                // below 2. Otherwise the write is counted as finished for this side.
                if (!TextUtils.isEmpty(mLeftUserId) && !result && mRetryCountL < 2 && mLeftUserId != null) {

                    mRetryCountL ++;

                    if (mConnectHelperL != null) {
                        mConnectHelperL.sendUserId(mLeftUserId);
                    }
                } else {

                    isWrittenL = true;
                    checkWriteUserId(device, result);
                }
            }

            @Override
            public void onResponseReadData(UUID uuid, byte[] value, boolean result) {
                // Left version reads go straight to the handle listener with the parsed string, or
                // with null when the read failed or returned no value.
                if (BleShinConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {

                    String str = null;
                    if (result && value != null) {
                        str = ByteUtil.getFirmwareVersion(value, 0);

                        if (mHandleListener != null) {
                            String finalStr = str;
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsFirmwareVersionRead(mTargetDevice, finalStr);
                            });
                        }

                        Log.d(TAG, "获取固件版本成功 " + str);
                    } else {
                        if (mHandleListener != null) {
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsFirmwareVersionRead(mTargetDevice, null);
                            });
                        }
                    }
                } else if (BleShinConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
                    String str = null;
                    if (result && value != null) {
                        str = ByteUtil.getHardwareVersion(value, 0);
                        String finalStr = str;

                        if (mHandleListener != null) {
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsHardwareVersionRead(mTargetDevice, finalStr);
                            });
                        }

                        Log.d(TAG, "获取硬件版本成功 " + str);
                    } else {
                        if (mHandleListener != null) {
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsHardwareVersionRead(mTargetDevice, null);
                            });
                        }
                    }
                }
            }

            @Override
            public void onResponseWriteData(UUID uuid, byte[] value, boolean result) {
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && value != null) {
                    // The first byte of the written value is the command code; each case carries
                    // its label.
                    byte cmd = value[0];
                    switch (cmd) {
                        case 0x0A: // connect
                            if (!result && mRetryCountL < 2) {
                                if (mConnectHelperL != null && mConnectHelperL.isConnected()) {

                                    mRetryCountL ++;
                                    mConnectHelperL.sendConnectResult();
                                }
                            }
                            break;
                        case 0x05: // name
                            // A failed name write is resent with the stored name while retries
                            // remain. After that, or on success, the result is recorded.
                            // checkWriteNameResult runs before hadWritten is set, so only the
                            // second side's outcome triggers the callback.
                            if (!result && mRetryCountL < 2 && !mLeftWritten) {

                                mRetryCountL ++;
                                mConnectHelperL.sendWriteName(mDeviceL, mNewName);
                            } else {
                                mLeftWritten = result;
                                checkWriteNameResult();

                                hadWritten = true;
                            }
                            break;
                        case 0x09: // clear
                            Log.e(TAG, "onResponseWriteData: left " + result + " count " + mRetryCountL);
                            // A success goes straight to checkClearResult. A failure retries while
                            // the counter is below 2 and the helper exists, and failure is
                            // reported once retries are spent.
                            if (result) {
                                checkClearResult(true);
                            } else {
                                if (mRetryCountL < 2) {
                                    if (mConnectHelperL != null) {

                                        mRetryCountL ++;
                                        mConnectHelperL.sendClearData();
                                    }
                                } else {
                                    checkClearResult(false);
                                }
                            }
                            break;
                        case 0x0C: // step filter
                            if (mDebugListener != null) {
                                // Byte 2 of the written value tells whether the filter was being
                                // turned on (0x01); any other value reads as off.
                                mDebugListener.onShinGuardsStepFilter(value[2] == 0x01, result);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDataUpdated(BluetoothDevice device, byte[] value) {

                // Left data is flagged true for the sync helper; the right listener passes false.
                mSyncDataHelper.processSyncData(value, true);
            }

            @Override
            public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo batteryInfo) {
                // Battery info is stored on the suite's left entry, and the listener receives the
                // whole suite.
                if (mTargetDevice != null && mTargetDevice.getLeft() != null) {
                    mTargetDevice.getLeft().setBatteryInfo(batteryInfo);
                    informDeviceBatteryStatusChanged();
                }

            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean result) {

                onDevicePairSuccess(device, result);
            }

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean result) {

                onDeviceUnpairSuccess(device, result);
            }
        });

        mConnectHelperR.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {

            @Override
            public void onResponseUserId(BluetoothDevice device, String userId) {
                Log.d(TAG, "R onResponseUserId: " + userId);

                mRightUserId = userId;

                // Unlike the left side, the right user ID is only stored on the target suite and
                // is not sent to a listener.
                mTargetDevice.getRight().setUserId(mRightUserId);
            }

            @Override
            public void onResponseConnect(BluetoothDevice device, boolean connect) {
                Log.d(TAG, "R onResponseConnect: " + connect + " " + mRetryCountR);

                if (!connect) {

                    mRetryCountR ++;

                    if (mRetryCountR < 2) {
                        mConnectHelperR.connectDevice();
                        return;
                    } else {
                        mConnectHelperR.disconnectDevice();
                    }
                } else {

                    if (mConnectHelperR != null) {

                        mRetryCountR = 0;

                        mConnectHelperR.sendConnectResult();

                        mConnectHelperR.sendUserMode(device, mHeight);
                    }
                }

                hadConnectResultR = true;

                checkConnect();
            }

            @Override
            public void onResponseBind(BluetoothDevice device, boolean result) {
                Log.d(TAG, "R onResponseBind: " + result);

                isSensorBindFinishR = result;

                checkBindResult();

                hadBindResult = true;
            }

            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean result) {
                Log.d(TAG, "R onResponseUnbind: " + result);

                isSensorUnbindFinishR = result;

                checkUnbindResult();

                hadUnbindResult = true;
            }

            @Override
            public void onResponseDisconnect() {

                mSensorManager.disconnectFromAllSensors();

                ((Activity) mContext).runOnUiThread(() -> {
                    if (mConnectListener != null) {
                        mConnectListener.onShinGuardsDisconnected(mTargetDevice);
                    }
                });
            }

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean result) {
                Log.d(TAG, "R onResponseWriteUserId: " + result);

                // Unlike the left side, this retry checks only that the stored right ID is not
                // null, not that it is non-empty.
                if (!result && mRetryCountR < 2 && mRightUserId != null) {

                    mRetryCountR ++;

                    if (mConnectHelperR != null) {
                        mConnectHelperR.sendUserId(mRightUserId);
                    }
                } else {

                    isWrittenR = true;
                    checkWriteUserId(device, result);
                }
            }

            @Override
            public void onResponseReadData(UUID uuid, byte[] value, boolean result) {
                // Right version reads are stored on the target suite. The listener hears only
                // through checkFirmwareVersion or checkHardwareVersion, and only once both entries
                // of the suite hold a value.
                if (BleShinConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) {

                    String str;
                    if (result && value != null) {
                        str = ByteUtil.getFirmwareVersion(value, 0);

                        mTargetDevice.getLeft().setFirmwareVersion(str);

                        Log.d(TAG, "R " + "获取固件版本成功 " + str);
                    }

                    checkFirmwareVersion();
                } else if (BleShinConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) {
                    String str;
                    if (result && value != null) {
                        str = ByteUtil.getHardwareVersion(value, 0);

                        mTargetDevice.getLeft().setHardwareVersion(str);

                        Log.d(TAG, "获取硬件版本成功 " + str);
                    }

                    checkHardwareVersion();
                }
            }

            // Same handling as the left side, except that there is no step-filter case.
            @Override
            public void onResponseWriteData(UUID uuid, byte[] value, boolean result) {
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && value != null) {
                    byte cmd = value[0];
                    switch (cmd) {
                        case 0x0A: // connect
                            if (!result && mRetryCountR < 2) {
                                if (mConnectHelperR != null && mConnectHelperR.isConnected()) {

                                    mRetryCountR ++;
                                    mConnectHelperR.sendConnectResult();
                                }
                            }
                            break;
                        case 0x05: // name
                            if (!result && mRetryCountR < 2 && !mRightWritten) {

                                mRetryCountR ++;
                                mConnectHelperR.sendWriteName(mDeviceR, mNewName);
                            } else {
                                mRightWritten = result;
                                checkWriteNameResult();
                                hadWritten = true;
                            }
                            break;
                        case 0x09: // clear
                            Log.e(TAG, "onResponseWriteData: right " + result + " count " + mRetryCountR);
                            if (result) {
                                checkClearResult(true);
                            } else {
                                if (mRetryCountR < 2) {
                                    if (mConnectHelperR != null) {

                                        mRetryCountR ++;
                                        mConnectHelperR.sendClearData();
                                    }
                                } else {
                                    checkClearResult(false);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDataUpdated(BluetoothDevice device, byte[] value) {

                mSyncDataHelper.processSyncData(value, false);
            }

            @Override
            public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo batteryInfo) {
                if (mTargetDevice != null && mTargetDevice.getRight() != null) {
                    mTargetDevice.getRight().setBatteryInfo(batteryInfo);
                    informDeviceBatteryStatusChanged();
                }
            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean result) {

                onDevicePairSuccess(device, result);
            }

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean result) {

                onDeviceUnpairSuccess(device, result);
            }
        });
    }

    /**
     * 检测左右两只护腿板的连接结果并回调
     */
    protected void checkConnect() {
        Log.d(TAG, "判断是否连接成功");
        // Returns silently until both sides have finished, so the first side to finish leaves the
        // report to the second.
        if (hadConnectResultL && hadConnectResultR) {

            Log.d(TAG, "checkConnect: left " + SensorManager.getInstance().isConnected(mDeviceL) + " right " + SensorManager.getInstance().isConnected(mDeviceR));

            // The outcome comes from SensorManager's view of both links, not from the booleans the
            // helpers reported, so one side exhausting its retries reports failure for the whole
            // pair.
            boolean status = SensorManager.getInstance().isConnected(mDeviceL) &&
                    SensorManager.getInstance().isConnected(mDeviceR);

            if (mConnectListener != null) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (status) {
                        mConnectListener.onShinGuardsConnected(mTargetDevice);
                    } else {
                        mConnectListener.onShinGuardsFailedToConnect(mTargetDevice);
                    }
                });
            }
        }
    }

    /**
     * 检测左右设备固件版本读取结果并回调
     */
    protected void checkFirmwareVersion() {
        // Reports the left entry's version once both entries are non-empty; until then a call does
        // nothing.
        if (!TextUtils.isEmpty(mTargetDevice.getLeft().getFirmwareVersion()) && !TextUtils.isEmpty(mTargetDevice.getRight().getFirmwareVersion())) {

            if (mHandleListener != null) {
                ((Activity) mContext).runOnUiThread(() -> {
                    mHandleListener.onShinGuardsFirmwareVersionRead(mTargetDevice, mTargetDevice.getLeft().getFirmwareVersion());
                });
            }
        }
    }

    /**
     * 检测左右设备硬件版本读取结果并回调
     */
    protected void checkHardwareVersion() {
        // Same rule as checkFirmwareVersion, applied to hardware versions.
        if (!TextUtils.isEmpty(mTargetDevice.getLeft().getHardwareVersion()) && !TextUtils.isEmpty(mTargetDevice.getRight().getHardwareVersion())) {

            if (mHandleListener != null) {
                ((Activity) mContext).runOnUiThread(() -> {
                    mHandleListener.onShinGuardsHardwareVersionRead(mTargetDevice, mTargetDevice.getLeft().getHardwareVersion());
                });
            }
        }
    }

    /**
     * 检测左右设备绑定结果，两只都绑定成功且用户 ID 不为空时写入用户 ID，否则回调绑定结果
     */
    protected void checkBindResult() {
        // Examples: left succeeds and right fails, so result is false and the bind listener hears
        // false. Both succeed with user ID "abc", so writeUserId("abc") runs and the listener
        // waits for bindHandleObserver. Both succeed with no user ID, so true is reported at once.
        if (hadBindResult) {

            boolean result = false;
            if (isSensorBindFinishL && isSensorBindFinishR) {
                result = true;
            }

            if (result && !TextUtils.isEmpty(mUserId)) {
                writeUserId(mUserId);
            } else {
                boolean finalResult = result;
                if (mBindListener != null) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        mBindListener.onShinGuardsMarkBindStatus(mTargetDevice, finalResult);
                    });
                }
            }
        }
    }

    /**
     * 检测左右设备解绑结果，两只都解绑成功则写入用户 ID "0000"，否则回调失败
     */
    protected void checkUnbindResult() {
        // When both sides unbind, the fixed ID "0000" is written, and the outcome is reported
        // later through bindHandleObserver, chosen by mInstructionType.
        if (hadUnbindResult) {

            boolean result = false;
            if (isSensorUnbindFinishL && isSensorUnbindFinishR) {
                result = true;
            }

            if (result) {
                writeUserId("0000");
            } else {
                boolean finalResult = result;
                if (mBindListener != null) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        mBindListener.onShinGuardsMarkUnBindStatus(mTargetDevice, finalResult);
                    });
                }
            }
        }
    }

    /**
     * An empty ID is ignored and leaves writing false. Otherwise it opens the write window and
     * clears both per-side flags before sending, so each side must answer again. The IDs are sent
     * only when both helpers exist.
     */
    protected void writeUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {

            writing = true;
            isWrittenL = false;
            isWrittenR = false;

            if (mConnectHelperL != null && mConnectHelperR != null) {
                mConnectHelperL.sendUserId(userId);
                mConnectHelperR.sendUserId(userId);
            }
        }
    }

    /**
     * A failure from either side reports false at once and closes the window, so the other side's
     * later answer is ignored. Success is reported only when both flags are set, which happens on
     * the second success.
     */
    protected void checkWriteUserId(BluetoothDevice device, boolean result) {
        if (writing) {

            if (result) {
                if (isWrittenL && isWrittenR) {
                    bindHandleObserver(true);
                }
            } else {
                bindHandleObserver(false);
            }
        }
    }

    /**
     * Closes the write window and routes the result to the bind or the unbind callback according
     * to the last command type; any other type reports nothing.
     */
    protected void bindHandleObserver(boolean result) {
        writing = false;

        if (mBindListener != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                if (mInstructionType == ShinGuardInstructionType.BINDING) {
                    mBindListener.onShinGuardsMarkBindStatus(mTargetDevice, result);
                } else if (mInstructionType == ShinGuardInstructionType.UNBINDING) {
                    mBindListener.onShinGuardsMarkUnBindStatus(mTargetDevice, result);
                }
            });
        }
    }

    /**
     * Reports true only if both sides wrote the name; a single failure makes the reported value
     * false.
     */
    protected void checkWriteNameResult() {
        if (hadWritten && mHandleListener != null) {

            ((Activity) mContext).runOnUiThread(() -> {
                mHandleListener.onShinGuardsNameChanged(mLeftWritten && mRightWritten);
            });
        }
    }

    /**
     * Trace after cleanStatData: the first success sets hadClear without a report, and the second
     * success reports true to both listeners. Any failure reports false immediately. The handle
     * listener is called on the UI thread, while the debug listener is called on the caller's
     * thread.
     */
    protected void checkClearResult(boolean result) {
        // The debug tool, which sets no handle listener, hears of the clear the same way.
        if (mDebugListener != null && (hadClear || !result)) {
            mDebugListener.onShinGuardsStatsClean(result);
        }

        if (result) {
            if (hadClear && mHandleListener != null) {
                ((Activity) mContext).runOnUiThread(() -> {
                    mHandleListener.onShinGuardsStatsClean(true);
                });
            }

            hadClear = true;
        } else if (mHandleListener != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                mHandleListener.onShinGuardsStatsClean(false);
            });
        }
    }

    /**
     * Called for either side's battery change; the listener receives the whole target suite.
     */
    protected void informDeviceBatteryStatusChanged() {
        if (mHandleListener != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                mHandleListener.onShinGuardsBatteryStatusChanged(mTargetDevice);
            });
        }
    }

    /**
     * Updates the paired flag of the target entry that has this device's address. The debug
     * listener hears true only once both entries are paired, and false on any failed response. A
     * success while the other side is still unpaired reports nothing.
     */
    protected void onDevicePairSuccess(BluetoothDevice device, boolean result) {
        ScanBleDevice left = mTargetDevice.getLeft();
        ScanBleDevice right = mTargetDevice.getRight();

        if (isLeftDevice(device)) {
            left.setPaired(result);
        }

        if (isRightDevice(device)) {
            right.setPaired(result);
        }

        if (mDebugListener != null) {
            if (left.getPaired() && right.getPaired()) {
                mDebugListener.onShinGuardsPair(true);
            } else if (result == false) {
                mDebugListener.onShinGuardsPair(false);
            }
        }
    }

    /**
     * Mirror of the pair case with the flag inverted: a successful unpair clears the entry's
     * paired flag, and true is reported once neither entry is paired.
     */
    protected void onDeviceUnpairSuccess(BluetoothDevice device, boolean result) {
        ScanBleDevice left = mTargetDevice.getLeft();
        ScanBleDevice right = mTargetDevice.getRight();

        if (isLeftDevice(device)) {
            left.setPaired(!result);
        }

        if (isRightDevice(device)) {
            right.setPaired(!result);
        }

        if (mDebugListener != null) {
            if (left.getPaired() == false && right.getPaired() == false) {
                mDebugListener.onShinGuardsUnpair(true);
            } else if (result == false) {
                mDebugListener.onShinGuardsUnpair(false);
            }
        }
    }

    /**
     * Returns false when there is no target, no left device or no device. Otherwise it compares
     * addresses, so a different BluetoothDevice object with the same address still matches.
     */
    protected boolean isLeftDevice(BluetoothDevice device) {
        if (mTargetDevice == null || mTargetDevice.getLeftDevice() == null || device == null) {
            return false;
        }
        return device.getAddress().equals(mTargetDevice.getLeftMacAddress());
    }

    /**
     * Same check as isLeftDevice, made against the right MAC address.
     */
    protected boolean isRightDevice(BluetoothDevice device) {
        if (mTargetDevice == null || mTargetDevice.getRightDevice() == null || device == null) {
            return false;
        }
        return device.getAddress().equals(mTargetDevice.getRightMacAddress());
    }
}
