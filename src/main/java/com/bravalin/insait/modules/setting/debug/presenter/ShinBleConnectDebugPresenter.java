/*
 * Drives a debug screen for a left and right pair of shin-guard BLE devices through the manager
 * singleton. Scan hits are merged into one list by address and pushed to the view, and a
 * main-thread ticker drops entries whose last advertising time is more than three seconds old
 * unless they are selected or connected. Each action method stores its instruction and targets
 * both selected addresses. It runs the instruction at once when both devices are connected, or
 * connects first and lets the connect callback run the stored instruction. Result callbacks update
 * the bind or pair flags, store or clear the suite model in BaseApp, and show a tip on the main
 * thread.
 */
package com.bravalin.insait.modules.setting.debug.presenter;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectListener;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGDebugListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShinBleConnectDebugPresenter implements SGBindListener, SGConnectListener, SGScanListener, SGDebugListener {

    public static final String TAG = "ShinBleConnectDebugPresenter";
    /**
     * Milliseconds since a device's last advertising time before checkScanDevices removes it,
     * compared against System.currentTimeMillis.
     */
    private static final int ADVERTISING_TIME_THRESHOLD = 3000;

    protected Activity mActivity;

    /**
     * Bound to the main looper so the ticker, tips and view callbacks posted through it run on the
     * UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private final ShinBleConnectListener mIBleConnectView;

    private final List<ScanBleDevice> mDeviceEntities; // 扫描到的设备列表
    public ScanBleDevice mLeftSelected;
    public ScanBleDevice mRightSelected;

    /**
     * Instruction waiting for a connection; onConnectResult reads it after the asynchronous
     * connect succeeds.
     */
    private ShinGuardInstructionType mInstructionType;

    private ShinSuiteModel mShinSuiteModel;

    private Thread mThread;


    /**
     * Registers this object as the scan, connect, bind and debug listener before anything else
     * runs. It then drops every existing connection, so each action starts from disconnected
     * devices and goes through the connect path.
     */
    public ShinBleConnectDebugPresenter(Activity activity, ShinBleConnectListener callback) {
        ShinGuardManager.getInstance().setContext(activity);
        ShinGuardManager.getInstance().setPhysicalSigns(BaseApp.getInstance().getSpUserInfo().getHeightInt(), BaseApp.getInstance().getSpUserInfo().getWeightInt());
        ShinGuardManager.getInstance().setScanListener(this);
        ShinGuardManager.getInstance().setConnectListener(this);
        ShinGuardManager.getInstance().setBindListener(this);
        ShinGuardManager.getInstance().setDebugListener(this);
        mActivity = activity;
        mIBleConnectView = callback;
        mDeviceEntities = new ArrayList<>();
        ShinGuardManager.getInstance().disconnectAllDevices();
        mShinSuiteModel = BaseApp.getInstance().getShinSuitModel();
    }

    /**
     * Reached from the connected, failed-to-connect and disconnected callbacks; a disconnect is
     * handled the same way as a failed connect.
     */
    protected void onConnectResult(boolean success) {
        TipHelper.dismissProgressDialog();
        if (success) {
            handleInstruction(mInstructionType);
        } else {
            responseConnectFail(R.string.ble_connect_fail);
        }
    }
    /**
     * Guards the list clear plus scan start against a concurrent stop, so a stop cannot interleave
     * between them.
     */
    private final Object mScanLock = new Object();
    public void startScanDevice() {
        synchronized (mScanLock) {
            mDeviceEntities.clear();
            ShinGuardManager.getInstance().startScanning();

            // Starts the once-per-second stale-device ticker, which keeps rescheduling itself
            // until stopCheckScan removes it.
            mHandler.post(mCheckScanTicker);
        }
    }

    public void stopScan() {
        synchronized (mScanLock){
            ShinGuardManager.getInstance().stopScanning();
            stopCheckScan();
        }
    }

    /**
     * The tip and view update are posted to the main thread, while the disconnect runs immediately
     * on the caller's thread. A tipId of 0 reports failure without showing a tip.
     */
    protected void responseConnectFail(int tipId) {
        mHandler.post(() -> {
            if (tipId != 0) {
                TipHelper.showWarnTip(mActivity, tipId);
            }
            if (mIBleConnectView != null) {
                mIBleConnectView.onResponseConnect(false);
            }
        });
        ShinGuardManager.getInstance().disconnectAllDevices();
    }


    /**
     * Reschedules itself at the next whole second of uptime, so checks stay aligned even if a run
     * is late.
     */
    protected final Runnable mCheckScanTicker = new Runnable() {
        @Override
        public void run() {
            long start = SystemClock.uptimeMillis();

            // Rounds up to the next second boundary, e.g. start 12345 gives 12345 + 655 = 13000;
            // start 13000 gives 14000.
            long next = start + (1000 - start % 1000);
            checkScanDevices();

            mHandler.postAtTime(this, next);
        }
    };


    /**
     * Handler.hasCallbacks exists only from Android Q, so older versions call removeCallbacks
     * directly.
     */
    protected void stopCheckScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
            if (mHandler.hasCallbacks(mCheckScanTicker)){
                mHandler.removeCallbacks(mCheckScanTicker);
            }
        }else{
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }

    protected void checkScanDevices() {
        long curTime = System.currentTimeMillis();
        // Iterates a copy so entries can be removed from the real list without a
        // ConcurrentModificationException.
        ArrayList<ScanBleDevice> devices = new ArrayList<>(mDeviceEntities);
        Iterator<ScanBleDevice> iterator = devices.iterator();
        boolean hasRemoveDevice = false;
        while (iterator.hasNext()) {
            ScanBleDevice device = iterator.next();
            // Devices with no recorded advertising time (zero or negative) are never expired.
            if (device.lastAdvertisingTime <= 0) {
                continue;
            }
            // For example, a device last seen at 10000 is removed at a current time of 13001 (3001
            // > 3000), unless it is selected or connected.
            if (curTime - device.lastAdvertisingTime > ADVERTISING_TIME_THRESHOLD && !isSelectedOrConnected(device)) {
                mDeviceEntities.remove(device);
                hasRemoveDevice = true;
            }
        }
        // The view is notified only when something was removed, so an unchanged list causes no
        // redraw.
        if (hasRemoveDevice && mIBleConnectView != null) {
            mIBleConnectView.onScanDevice(mDeviceEntities);
        }
    }

    private void addDevice(ScanBleDevice deviceEntity) {
        hasAddDevice(deviceEntity);
        if (mIBleConnectView != null) {
            mIBleConnectView.onScanDevice(mDeviceEntities);
        }
    }


    /**
     * Keeps one entry per address: a repeat scan hit replaces the old object at its old index,
     * keeping list order. Returns true for a replacement and false for a new entry.
     */
    public boolean hasAddDevice(ScanBleDevice deviceEntity) {
        int addIndex = -1;
        for (int i = 0; i < mDeviceEntities.size(); i++) {
            ScanBleDevice devEntity = mDeviceEntities.get(i);
            if (devEntity.getAddress().equals(deviceEntity.getAddress())) {
                addIndex = i;
                break;
            }
        }

        if (addIndex != -1) {
            mDeviceEntities.set(addIndex, deviceEntity);
        } else {
            mDeviceEntities.add(deviceEntity);
        }
        return addIndex != -1;
    }

    public ScanBleDevice getDeviceWithAddress(String address) {
        for (ScanBleDevice devEntity : mDeviceEntities) {
            if (devEntity.getAddress().equals(address)) {
                return devEntity;
            }
        }
        return null;
    }

    /**
     * Out-of-range positions are ignored. The chosen device fills the left or right slot,
     * replacing any earlier choice for that side.
     */
    public void onSelectedItem(int position) {
        if (mDeviceEntities.size() > position) {
            ScanBleDevice clickDevice = mDeviceEntities.get(position);
            // Only names starting with "L " count as left; every other name goes to the right
            // slot.
            if (clickDevice.getDeviceName().startsWith("L ")) {
                mLeftSelected = clickDevice;
            } else {
                mRightSelected = clickDevice;
            }
        }
    }

    public void onBindDevice() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.BINDING);
    }

    public void onUnBindDevice() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.UNBINDING);
    }

    public void onPairDevice() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.PAIR);
    }

    public void onClearPairSensor() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.UNPAIR);
    }

    public void onClearDeviceData() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.CLEAN);
    }

    public void onCloseStepFilter() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.CLOSE_STEP_FILTER);
    }

    public void onEnableStepFilter() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.ENABLE_STEP_FILTER);
    }

    /**
     * Both left and right must already be selected, since both addresses are read before any
     * check.
     */
    private void sendInstruction(ScanBleDevice left, ScanBleDevice right, ShinGuardInstructionType instructionType) {
        ShinGuardManager.getInstance().setupTargetDevice(left.getAddress(), right.getAddress());
        // Stored before connecting so onConnectResult can run this instruction once the connection
        // callback arrives.
        mInstructionType = instructionType;

        if (isConnected(left) && isConnected(right)) {
            TipHelper.showProgressDialog(mActivity);
            handleInstruction(instructionType);
        } else {
            TipHelper.showProgressDialog(mActivity,R.string.ble_connecting, true);
            // A false return means no connection attempt started, so no connect callback will
            // close the dialog; it is closed here instead.
            if (!ShinGuardManager.getInstance().connect()) {
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(mActivity, "设备未找到，请检查设备是否开启");
            }
        }
    }


    // 连接成功后，执行相关指令
    private void handleInstruction(ShinGuardInstructionType type) {
        // Each case issues the command; the outcome arrives later through the matching SDK result
        // callback, which shows the tip.
        switch (type) {
            case BINDING:
                ShinGuardManager.getInstance().binding(null);
                break;
            case UNBINDING:
                ShinGuardManager.getInstance().unbinding();
                break;
            case PAIR:
                ShinGuardManager.getInstance().pair();
                break;
            case UNPAIR:
                ShinGuardManager.getInstance().unpair();
                break;
            case CLEAN:
                ShinGuardManager.getInstance().cleanStatData();
                break;
            case CLOSE_STEP_FILTER:
                ShinGuardManager.getInstance().setStepFilter(false);
                break;
            case ENABLE_STEP_FILTER:
                ShinGuardManager.getInstance().setStepFilter(true);
                break;
        }
    }

    /**
     * Closes the progress dialog opened by sendInstruction and shows the result, both on the main
     * thread.
     */
    private void showTip(String tip) {
        mHandler.post(() -> {
            TipHelper.dismissProgressDialog();
            TipHelper.showTip(mActivity, tip);
        });
    }

    /**
     * Protects the devices an action depends on from being removed by the stale-device check.
     */
    private boolean isSelectedOrConnected(ScanBleDevice deviceEntity) {
        if (deviceEntity == null) return false;
        boolean isSelected = false;
        if (mLeftSelected != null && mLeftSelected.getAddress().equals(deviceEntity.getAddress())) {
            isSelected = true;
        }
        if (mRightSelected != null && mRightSelected.getAddress().equals(deviceEntity.getAddress())) {
            isSelected = true;
        }
        // True when the device is selected on either side or is connected.
        isSelected = isConnected(deviceEntity) || isSelected;
        return isSelected;
    }

    private boolean isConnected(ScanBleDevice deviceEntity) {
        if (deviceEntity != null) {
            return ShinGuardManager.getInstance().isConnected(deviceEntity.getBluetoothDevice());
        }
        return false;
    }

    @Override
    public void findSuiteModel(ShinSuiteModel suiteModel) {

    }

    /**
     * On success the suite model becomes the app-wide bound model, and both selected devices and
     * their list entries are marked bound.
     */
    @Override
    public void onShinGuardsMarkBindStatus(ShinSuiteModel suiteModel, boolean status) {
        if (status){
            BaseApp.getInstance().setShinSuitModel(suiteModel);
            changeBindType(true);
            showTip("绑定完成");
            if (mIBleConnectView != null) {
                mIBleConnectView.onRefresh();
            }
        } else {
            showTip("绑定失败");
        }

    }

    @Override
    public void onShinGuardsMarkUnBindStatus(ShinSuiteModel suiteModel, boolean status) {
        // Clearing the app-wide model on success mirrors the bind case.
        if (status){
            BaseApp.getInstance().setShinSuitModel(null);
            changeBindType(false);
            showTip("解绑完成");
            if (mIBleConnectView != null) {
                mIBleConnectView.onRefresh();
            }
        } else {
            showTip("解绑失败");
        }

    }

    @Override
    public void onShinGuardsConnected(ShinSuiteModel suiteModel) {
        onConnectResult(true);
    }

    @Override
    public void onShinGuardsFailedToConnect(ShinSuiteModel suiteModel) {
        onConnectResult(false);
    }

    @Override
    public void onShinGuardsDisconnected(ShinSuiteModel suiteModel) {
        onConnectResult(false);
    }

    @Override
    public void showScanDevice() {

    }

    /**
     * Every scan hit goes through hasAddDevice and then pushes the whole list to the view, even
     * when it only refreshes an existing entry.
     */
    @Override
    public void findScanBleDevice(ScanBleDevice deviceEntity) {
        addDevice(deviceEntity);

    }

    @Override
    public void showStopScanDevice() {

    }

    /**
     * Bluetooth being off is passed to the view. Missing BLE support only shows a tip. Every other
     * error is treated as a connect failure and disconnects all devices.
     */
    @Override
    public void showError(ScanErrorState errorState) {
        if (errorState == ScanErrorState.BleClose) {
            mIBleConnectView.showError(ScanErrorState.BleClose);
        } else if (errorState == ScanErrorState.NotSupportBle) {
            TipHelper.showWarnTip(mActivity, R.string.connect_ble_not_support);
        } else {
            responseConnectFail(R.string.ble_connect_fail);
        }
    }

    @Override
    public void onShinGuardsStatsClean(boolean success) {
        showTip("清除数据" + (success ? "完成" : "失败"));
    }

    @Override
    public void onShinGuardsStepFilter(boolean enable, boolean success) {
        showTip((enable ? "开启" : "关闭") + "计步滤波" + (success ? "完成" : "失败"));
    }

    /**
     * A successful pair marks both selected devices and their list entries as paired, then asks
     * the view to refresh.
     */
    @Override
    public void onShinGuardsPair(boolean success) {
        if(success){
            changePairType(true);
            showTip("配对完成");
            if (mIBleConnectView != null) {
                mIBleConnectView.onRefresh();
            }
        } else {
            showTip("配对失败");
        }
    }

    @Override
    public void onShinGuardsUnpair(boolean success) {

        if(success){
            changePairType(false);
            showTip("清除配对完成");
            if (mIBleConnectView != null) {
                mIBleConnectView.onRefresh();
            }
        } else {
            showTip("清除配对失败");
        }
    }


    /**
     * Updates both the selected objects and the list entries with the same address. A later scan
     * hit may have replaced the list entry with a new object, so changing only one would leave the
     * other stale.
     */
    private void changeBindType(boolean b) {
        mLeftSelected.setBinded(b);
        mRightSelected.setBinded(b);
        // An entry matching the left address is not checked against the right; the left and right
        // addresses are expected to differ.
        for (ScanBleDevice devEntity : mDeviceEntities){
            if (devEntity.getAddress().equals(mLeftSelected.getAddress())) {
                devEntity.setBinded(b);
            } else if (devEntity.getAddress().equals(mRightSelected.getAddress())) {
                devEntity.setBinded(b);
            }
        }
    }

    private void changePairType(boolean b) {
        mLeftSelected.setPaired(b);
        mRightSelected.setPaired(b);
        for (ScanBleDevice devEntity : mDeviceEntities){
            if (devEntity.getAddress().equals(mLeftSelected.getAddress())) {
                devEntity.setPaired(b);
            } else if (devEntity.getAddress().equals(mRightSelected.getAddress())) {
                devEntity.setPaired(b);
            }
        }
    }

}
