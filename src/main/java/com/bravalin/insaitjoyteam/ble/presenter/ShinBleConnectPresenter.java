/*
 * Drives a pair of shin guards through scanning, connecting, binding, resetting and version checks
 * by wrapping the shared ShinGuardManager and forwarding its callbacks to an IBleConnectListener.
 * Scanning fills mSuiteModels, unique by id, while mCheckScanTicker re-sorts and republishes it
 * once a second on the main looper until stopScan removes it. A reset runs as a chain: cleaning
 * stats, unbinding on a successful clean, then finishing in the unbind callback with the stored
 * reset callback. Versions reported by each guard are folded into the lowest value seen.
 */
package com.bravalin.insaitjoyteam.ble.presenter;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyteam.modules.upgrade.helper.UpdateHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.algorithm.ShinGuardStats;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGHandleListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Subclasses add feature-specific manager calls and override the protected result hooks or the
 * empty handle callbacks to react to device events.
 */
public class ShinBleConnectPresenter extends BasePresenter implements SGHandleListener {

    public static final String TAG = "ShinBleConnectPresenter";

    protected Activity mActivity;  //当前activity

    /**
     * Lowest hardware version reported so far; null until the first report.
     */
    protected String mHardwareVersion;  //硬件版本

    /**
     * Lowest firmware version reported so far across the guards; null or empty makes checkUpgrade
     * return -1.
     */
    protected String mFirmwareVersion;  //固件版本

    /**
     * Bound to the main looper, so the scan ticker and everything posted here runs on the UI
     * thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());   // 在主线程中创建一个Handler

    /**
     * Suite set by the last connectSuiteModel or reset; deviceConnectResult reports this value,
     * and the bind subclass reads its addresses.
     */
    protected ShinSuiteModel mConnectSuiteModel;    //当前要连接的设备对象

    protected UpdateHelper mUpdateHelper;   // 升级辅助类，用于检查和执行设备固件的升级

    protected Thread mThread;

    /**
     * Stored by reset; called with false on a failed stats clean, or with the unbind result when a
     * reset ends.
     */
    protected BasePresenter.PresenterListener mResetCallback;

    protected IBleConnectListener mIBleConnectListener; //Ble扫描设备监听

    /**
     * Scanned suites, unique by id and sorted by id; this list instance itself is handed to
     * onScanDevice.
     */
    protected List<ShinSuiteModel> mSuiteModels = new ArrayList<ShinSuiteModel>();   // 周围扫描到的模块信息列表

    /**
     * Holds what startScanning returned; stopScan sets it back to false.
     */
    protected boolean isScanRunning;      //是否在扫描

    /**
     * Guards the start and stop scan paths so that clearing the list, setting the target and
     * starting or stopping the manager do not interleave.
     */
    protected final Object mScanLock = new Object();  //扫描线程锁

    /**
     * True from reset until the unbind callback; while true, a successful stats clean moves on to
     * unbinding.
     */
    protected boolean isResetting; //是否正在重置

    protected boolean mStopRunCountdownTime; //是否停止倒计时

    /**
     * The listeners are registered before mIBleConnectListener is assigned; a callback arriving in
     * between finds it null, and the null checks skip the UI call. Height and weight from the
     * stored user info go to the manager first.
     */
    public ShinBleConnectPresenter(Activity activity, IBleConnectListener bleConnectListener) {
        ShinGuardManager.getInstance().setContext(activity);
        //设置身高和体重
        ShinGuardManager.getInstance().setPhysicalSigns(BaseApp.getInstance().getSpUserInfo().getHeightInt(),
                BaseApp.getInstance().getSpUserInfo().getWeightInt());

        ShinGuardManager.getInstance().setScanListener(new SGScanListener() {
            @Override
            public void showScanDevice() {
            }

            @Override
            public void findScanBleDevice(ScanBleDevice scanBleDevice) {

            }

            @Override
            public void findSuiteModel(ShinSuiteModel scanSuiteModel) {
                // Suites are matched by id; a repeated report of a known id is ignored and
                // triggers no refresh.
                boolean hasExit = false;
                // 遍历已存在的设备列表，以检查新找到的设备是否已在列表中
                for (ShinSuiteModel suiteModel : mSuiteModels) {

                    if (suiteModel.getId().equals(scanSuiteModel.getId())) {
                        hasExit = true;
                        break;
                    }
                }
                if (!hasExit) {
                    mSuiteModels.add(scanSuiteModel);
                    // Publishes the new suite right away instead of waiting for the next ticker
                    // run.
                    checkScanDevices();
                }
            }

            @Override
            public void showError(ScanErrorState scanErrorState) {

            }

            @Override
            public void showStopScanDevice() {
            }
        });

        ShinGuardManager.getInstance().setConnectListener(new SGConnectListener() {
            @Override
            public void onShinGuardsConnected(ShinSuiteModel suiteModel) {
                deviceConnectResult(true, suiteModel);
            }

            @Override
            public void onShinGuardsFailedToConnect(ShinSuiteModel suiteModel) {
                deviceConnectResult(false, suiteModel);
            }

            // A disconnect of the suite tears down both guard connections after the UI has been
            // told.
            @Override
            public void onShinGuardsDisconnected(ShinSuiteModel suiteModel) {
                if (mIBleConnectListener != null) {
                    mIBleConnectListener.onDeviceDisconnect();
                }
                Log.e(TAG, "onResponseDisconnect: ");
                ShinGuardManager.getInstance().disconnectAllDevices();
            }
        });
        ShinGuardManager.getInstance().setBindListener(new SGBindListener() {
            @Override
            public void onShinGuardsMarkBindStatus(ShinSuiteModel shinSuiteModel, boolean onResponseBindModel) {
                deviceBindResult(onResponseBindModel, shinSuiteModel);
            }

            @Override
            public void onShinGuardsMarkUnBindStatus(ShinSuiteModel shinSuiteModel, boolean onResponseUnbindResult) {
                // The flag is read before it is cleared so the reset callback fires only when this
                // unbind came from a reset; clearing it first means that if the cleanStatData
                // below reports back, onShinGuardsStatsClean does not unbind again.
                boolean wasResetting = isResetting;
                isResetting = false;
                ShinGuardManager.getInstance().cleanStatData();
                if (mIBleConnectListener != null) {
                    mIBleConnectListener.onDeviceUnbind(onResponseUnbindResult);
                }
                Log.e(TAG, "onResponseUnbindResult: ");
                ShinGuardManager.getInstance().disconnectAllDevices();

                if (wasResetting) {
                    if (mResetCallback != null) {
                        mResetCallback.completionBlock(onResponseUnbindResult);
                    }
                }
            }
        });
        // Routes user id, version, stats clean and sync callbacks to this instance, where
        // subclasses override them.
        ShinGuardManager.getInstance().setHandleListener(this);
        mActivity = activity;
        mIBleConnectListener = bleConnectListener;
        mUpdateHelper = new UpdateHelper();


        Log.e(TAG, "ShinBleConnectPresenter: ");
        // Starts each new presenter with no guard connected.
        ShinGuardManager.getInstance().disconnectAllDevices();
    }

    /**
     * Stops the ticker and scanning first; once the listener is nulled, the null-checked callbacks
     * stop reaching the UI.
     */
    public void shinUnRegisterListener() {
        stopScan();
        if (mThread != null) {
            mThread.interrupt();    //发送一个中断请求，中断指定的线程
        }
        mIBleConnectListener = null;
        mActivity = null;
    }

    public void clearList() {
        if (mSuiteModels != null && mSuiteModels.size() > 0) {
            //清空已扫描到的设备列表中的所有设备
            mSuiteModels.clear();
        }
        // Sending an empty list lets the UI show its not-found state before any suite arrives.
        if (mIBleConnectListener != null) {
            //用空的设备列表通知UI显示相应的连接状态文本
            mIBleConnectListener.onScanDevice(new ArrayList<>());
        }
    }

    //当前设备是否已经连接
    public boolean isConnected(ShinSuiteModel suiteModel) {
        // Answers from the manager's single connection state.
        return ShinGuardManager.getInstance().isConnected();
    }

    /**
     * 重置套件。
     *
     * @param shinSuiteModel 要重置的套件模型。
     * @param resetCallback  重置结果的回调接口。
     */
    public void reset(final ShinSuiteModel shinSuiteModel, PresenterListener resetCallback) {
        // Only starts the chain: once the manager reports the clean through
        // onShinGuardsStatsClean, a success there unbinds, and onShinGuardsMarkUnBindStatus ends
        // the reset and calls resetCallback.
        isResetting = true;
        mConnectSuiteModel = shinSuiteModel;
        ShinGuardManager.getInstance().cleanStatData();
        mResetCallback = resetCallback;
    }

    /**
     * 获取最新版本信息模型
     *
     * @return 最新版本信息模型
     */
    public VersionModel getVersionModel() {
        //获取最高的版本，若没有则获取最小版本要求
        VersionModel versionModel = mUpdateHelper.getMaxVersion(EDeviceType.SHINGUARD);
        // A null maximum means no newer version is known, so the minimum requirement is returned
        // instead; both can be null.
        if (versionModel != null) {
            return versionModel;
        } else {
            return mUpdateHelper.getMinVersion(EDeviceType.SHINGUARD);
        }
    }

    /**
     * 扫描连接
     */
    public boolean startScanDevice() {
        // A null target scans without narrowing to a known pair.
        return startScanDevice(null);
    }

    /**
     * 扫描连接指定模块
     */
    public boolean startScanDevice(ShinSuiteModel suiteModel) {
        // 使用mScanLock对象进行同步，以确保在扫描过程中的线程安全性
        synchronized (mScanLock) {
            // With Bluetooth off, the list and the target are left untouched and no ticker is
            // posted.
            if (!ShinGuardManager.getInstance().isBleAvailable()) {
                mIBleConnectListener.showError(ScanErrorState.BleClose);
                return false;
            }
            // 清除当前存在的设备列表
            clearList();
            // 如果指定了suiteModel，则配置目标设备的左右骨骺地址
            if (suiteModel != null) {
                ShinGuardManager.getInstance().setupTargetDevice(suiteModel.getLeft().getAddress(), suiteModel.getRight().getAddress());
            }
            // 启动扫描
            isScanRunning = ShinGuardManager.getInstance().startScanning();
            // Runs the first refresh at once; the ticker then reschedules itself on whole seconds.
            mHandler.post(mCheckScanTicker);
            return true;
        }
    }

    /**
     * 扫描连接指定模块
     */
    public boolean startScanDevice(String leftAddress, String rightAddress) {
        // Both addresses are required; a null one returns false before the lock is taken, leaving
        // any running scan alone.
        if (leftAddress == null || rightAddress == null) {
            return false;
        }
        synchronized (mScanLock) {
            if (!ShinGuardManager.getInstance().isBleAvailable()) {
                mIBleConnectListener.showError(ScanErrorState.BleClose);
                return false;
            }
            // 清除当前存在的设备列表
            clearList();
            // 配置目标设备的左右骨骺地址
            ShinGuardManager.getInstance().setupTargetDevice(leftAddress, rightAddress);
            // 启动扫描
            isScanRunning = ShinGuardManager.getInstance().startScanning();
            mHandler.post(mCheckScanTicker);
            return true;
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        synchronized (mScanLock) {
            isScanRunning = false;
            mStopRunCountdownTime = true;
            // The ticker is removed before the manager stops, so no further list refresh gets
            // posted.
            stopCheckScan();
            ShinGuardManager.getInstance().stopScanning();
        }
    }

    /**
     * 检查当前设备版本。
     *
     * @return 版本检查结果：
     * -1：没有版本信息。
     * 0：版本均衡或未找到最大版本。
     * 1：当前版本大于最大版本。
     * 2：当前版本小于最小版本。
     * 3：当前版本小于最大版本。
     */
    public int checkUpgrade() {
        // Null or empty firmware, which holds until a firmware callback arrives, returns -1.
        if (TextUtils.isEmpty(mFirmwareVersion)) {
            //表示无版本
            return -1;
        }
        double currentVersion = UpdateHelper.resolveVersionStr(mFirmwareVersion);
        UpdateHelper updateHelper = new UpdateHelper();
        VersionModel minVersion = updateHelper.getMinVersion(EDeviceType.SHINGUARD);
        // The minimum is checked first, so a version below the minimum returns 2 even though it is
        // also below the maximum. With a minimum of 1.2 and a maximum of 2.0 after resolving:
        // current 1.0 gives 2, 1.5 gives 3, 2.0 gives 0 and 2.1 gives 1.
        if (minVersion != null) {
            double minVer = UpdateHelper.resolveVersionStr(minVersion.firmwareVersion);
            if (currentVersion < minVer) {
                return 2;
            }
        }
        VersionModel maxVersion = updateHelper.getMaxVersion(EDeviceType.SHINGUARD);
        if (maxVersion != null) {
            double maxVer = UpdateHelper.resolveVersionStr(maxVersion.firmwareVersion);
            if (currentVersion > maxVer) {
                return 1;
            } else if (currentVersion < maxVer) {
                return 3;
            }
        }
        // Reached when the current version equals the maximum, or when no maximum is known and the
        // minimum check passed.
        return 0;
    }

    /**
     * 连接目标套件
     *
     * @param suiteModel 目标套件
     */
    public void connectSuiteModel(ShinSuiteModel suiteModel) {
        // With Bluetooth off, it reports through showError without storing the suite.
        if (!ShinGuardManager.getInstance().isBleAvailable()) {
            mIBleConnectListener.showError(ScanErrorState.BleClose);
            return;
        }
        mConnectSuiteModel = suiteModel;
        // The outcome arrives through the connect listener in deviceConnectResult.
        connectDevices(suiteModel.getLeft().getAddress(), suiteModel.getRight().getAddress());
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        ShinGuardManager.getInstance().disconnectAllDevices();
    }

    /**
     * 连接设备
     * @param leftAddress 左设备地址
     * @param rightAddress 右设备地址
     */
    protected void connectDevices(String leftAddress, String rightAddress) {
        // Setting the target pair first tells connect which two addresses to reach.
        ShinGuardManager.getInstance().setupTargetDevice(leftAddress, rightAddress);
        ShinGuardManager.getInstance().connect();
    }

    // 排序扫描设备列表并通知监听
    protected void checkScanDevices() {
        // 使用 Collections.sort 方法对 mSuiteModels 进行排序，排序的依据是根据设备的 ID
        Collections.sort(mSuiteModels, new Comparator<ShinSuiteModel>() {
            @Override
            public int compare(ShinSuiteModel o1, ShinSuiteModel o2) {
                // Sorting by id keeps the UI order the same no matter which suite was found first.
                return o1.getId().compareTo(o2.getId());
            }
        });
        if (mIBleConnectListener != null) {
            mIBleConnectListener.onScanDevice(mSuiteModels);
        }
    }

    /**
     * 处理设备版本结果
     * @param firmwareVersion 固件版本
     * @param hardwareVersion 硬件版本
     */
    protected void deviceVersionResult(String firmwareVersion, String hardwareVersion) {
        if (firmwareVersion != null) {
            // Keeps the smallest version, compared part by part as numbers. For example, between
            // "1.9" and "1.10" it keeps "1.9".
            if (mFirmwareVersion != null) {
                // 使用 compareTo 判断是不是大于当前
                if (UpdateHelper.compareVersion(mFirmwareVersion, firmwareVersion) > 0) {
                    mFirmwareVersion = firmwareVersion;
                }
            } else {
                mFirmwareVersion = firmwareVersion;
            }
        }
    }

    //设备连接的结果
    protected void deviceConnectResult(boolean connect, ShinSuiteModel suiteModel) {
        if (mIBleConnectListener != null) {
            // Reports mConnectSuiteModel, the suite last set by connectSuiteModel or reset, rather
            // than the suite given by the callback.
            mIBleConnectListener.onDeviceConnect(mConnectSuiteModel, connect);
        }
    }

    //设备绑定结果
    protected void deviceBindResult(boolean result, ShinSuiteModel suiteModel) {
        if (mIBleConnectListener != null) {
            mIBleConnectListener.onDeviceBind(suiteModel, result);
        }
    }

    /**
     * 停止的是通过使用Handler在每次扫描后的一秒钟内定期执行的任务，以进行扫描设备的刷新。
     * 它在扫描结束时清除Handler队列中相应的消息，从而停止定时刷新扫描设备的操作。
     */
    protected void stopCheckScan() {
        // Android 10及更高版本使用hasCallbacks()方法检查是否有回调任务需要移除
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both branches leave the ticker removed; removeCallbacks on a runnable that is not
            // queued does nothing.
            if (mHandler.hasCallbacks(mCheckScanTicker)) {
                mHandler.removeCallbacks(mCheckScanTicker);
            }
        } else {
            // 旧版Android直接移除回调任务
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }


    /**
     * 获取用户Id回调
     * @param userId 用户Id
     */
    @Override
    public void onUserIdRead(String userId) {
        if (mIBleConnectListener != null) {
            // Forwarded as received, including null.
            mIBleConnectListener.onDeviceUserId(userId);
        }
    }

    /**
     * 固件版本获取回调
     * @param shinSuiteModel 目标套件
     * @param version 版本号
     */
    @Override
    public void onShinGuardsFirmwareVersionRead(ShinSuiteModel shinSuiteModel, String version) {
        if (version != null) {
            // Keeps the smallest version, compared part by part as numbers. Applying
            // deviceVersionResult afterwards with the merged value changes nothing.
            if (mFirmwareVersion != null) {
                // 使用 compareTo 判断是不是大于当前
                if (UpdateHelper.compareVersion(mFirmwareVersion, version) > 0) {
                    mFirmwareVersion = version;
                }
            } else {
                mFirmwareVersion = version;
            }
            deviceVersionResult(mFirmwareVersion, mHardwareVersion);
        }
    }

    /**
     * 硬件版本获取回调
     * @param shinSuiteModel 目标套件
     * @param version 版本号
     */
    @Override
    public void onShinGuardsHardwareVersionRead(ShinSuiteModel shinSuiteModel, String version) {
        if (version != null) {
            // Hardware versions fold the same way as firmware: the lower one is kept, and the
            // first non-null report is taken as is.
            if (mHardwareVersion != null) {
                // 使用 compareTo 判断是不是大于当前
                if (UpdateHelper.compareVersion(mHardwareVersion, version) > 0) {
                    mHardwareVersion = version;
                }
            } else {
                mHardwareVersion = version;
            }
            // Passes both stored values, so subclass overrides get the full pair after either
            // read.
            deviceVersionResult(mFirmwareVersion, mHardwareVersion);
        }
    }

    @Override
    public void onShinGuardsStatsClean(boolean success) {
        // A failed clean reports false to any stored reset callback whether or not isResetting is
        // set; during a reset it also ends the chain, since only a success unbinds.
        if (success == false) {
            if (mResetCallback != null) {
                mResetCallback.completionBlock(false);
            }
        }
        if (isResetting) {
            if (success) {
                ShinGuardManager.getInstance().unbinding();
            }
        }
    }

    @Override
    public void onShinGuardsBatteryStatusChanged(ShinSuiteModel shinSuiteModel) {
    }


    @Override
    public void onShinGuardsNameChanged(boolean success) {
    }

    @Override
    public void onShinGuardsStatSyncData(JoyShinGuardsStat joyShinGuardsStat) {
    }

    protected void onSyncDataFinished(ShinGuardStats shinGuardStats) {
    }

    /**
     * 用于在扫描期间定期执行任务的 Runnable
     */
    protected final Runnable mCheckScanTicker = new Runnable() {
        // Reposts itself on every run, so it keeps going until stopCheckScan removes it.
        @Override
        public void run() {
            // 计算当前时间，并调整为每隔1秒的倍数
            long nextTickStart = SystemClock.uptimeMillis();
            // Rounds down to the whole second and adds one, so runs line up on second boundaries
            // of uptime; for example, 12345 ms becomes 12000 and then 13000.
            nextTickStart -= nextTickStart % 1000;
            nextTickStart += 1000;
            // 调用检查扫描设备的方法
            checkScanDevices();
            // 在下一秒的时间点重新安排执行 Runnable
            mHandler.postAtTime(this, nextTickStart);
        }
    };

}
