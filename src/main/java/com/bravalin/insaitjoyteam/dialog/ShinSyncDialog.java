/*
 * Walks the user through three steps against the shin guard suite stored in BaseApp: scan,
 * connect, then sync, inside a dialog anchored to the bottom of the screen, with mCurStep (1 to 3)
 * recording the stage. show() starts scanning after the BLE permission and location checks. Scan,
 * connect and sync results arrive through mIBleConnectListener and the presenter callback, and
 * each success posts the next step onto the main-thread handler. Every step arms one shared
 * countdown ticker, and when it runs out endOfCountdown fails whichever step is current. A failed
 * step shows the fail layout, whose retry button reruns the current step; a finished sync offers
 * to shut the devices down before dismissing.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.presenter.ShinSyncPresenter;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.ble.view.ShinStepView;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepAnimView;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepView;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinSyncDialog implements ShinSyncPresenter.BleSyncHelperCallback {
    
    /**
     * Main-looper handler that carries the countdown ticker and every posted step change, so view
     * updates requested from listener callbacks run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    
    protected Activity mActivity;
    
    /**
     * Created on first need and then reused, so repeated location prompts show the same alert
     * rather than stacking new ones.
     */
    private MessageAlert mLocationAlert = null;
    
    //<editor-fold desc="同步过程相关">
    
    /**
     * 同步流程处理
     */
    protected ShinSyncPresenter mPresenter;
    
    /**
     * 回调事件
     */
    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState state) {
            // Only a closed Bluetooth adapter gets a reaction here; other scan errors are left to
            // the countdown, which fails the scan when it runs out.
            if (state == ScanErrorState.BleClose) {
                showOpenBleDialog();
            }
        }
        
        @Override
        public void onScanDevice(List<ShinSuiteModel> deviceEntities) {
            // Each scan batch is checked against the stored suite, and a match ends scanning with
            // success.
            showFindDevice(deviceEntities);
        }
        
        @Override
        public void onDeviceConnect(ShinSuiteModel deviceEntity, boolean connected) {
            // The connect countdown is cancelled before stopConnect, whose own step check drops
            // results that arrive outside step 2.
            stopCountdown();
            stopConnect(connected);
        }
        
        @Override
        public void onDeviceDisconnect() {
        
        }
        
        @Override
        public void onDeviceUnbind(boolean success) {

        }
        
        @Override
        public void onDeviceUserId(String userId) {

        }
        
        @Override
        public void onDeviceBind(ShinSuiteModel model, boolean success) {
        
        }
        
    };
    
    /**
     * Ticks already run and the tick limit of the current countdown; startCountdown sets both, and
     * stopCountdown resets count.
     */
    private int count = 0;
    private int maxCount = 8;
    /**
     * 倒计时定时器
     */
    protected final Runnable mCountdownTicker = new Runnable() {
        @Override
        public void run() {
            // Each run reschedules itself at the next whole second of uptime. For example, a start
            // of 12345 ms gives a next run at 13000 ms, and a start of 13000 gives 14000.
            final long start = SystemClock.uptimeMillis();
            long next = start + (1000 - start % 1000);
            // The comparison is made before the increment. With maxCount 8, the runs with count 0
            // to 8 reschedule and the tenth run ends the countdown. Since the first wait is under
            // a second, the timeout comes about 8 to 9 seconds after the start.
            if (count++ > maxCount) {
                mHandler.removeCallbacks(mCountdownTicker);
                endOfCountdown();
            } else {
                mHandler.postAtTime(mCountdownTicker, next);
            }
        }
    };
    
    /**
     * 当前步骤
     */
    protected int mCurStep;
    
    /**
     * 当前连接设备
     */
    private ShinSuiteModel mCurSuiteModel;
    /**
     * 设备列表
     */
    private List<ShinSuiteModel> mDeviceEntities;
    
    //</editor-fold>
    
    //<editor-fold desc="界面展示">
    
    /**
     * 同步动画界面
     */
    protected ShinSyncStepAnimView mAnimView;
    /**
     * 展示同步进度
     */
    protected ShinSyncStepView mStepView;
    
    /**
     * 同步失败后显示
     */
    protected ConstraintLayout mFailLayout;
    
    protected Dialog mDialog;
    
    //</editor-fold>
    
    //<editor-fold desc="外部调用事件">
    
    /**
     * 外部调用事件
     */
    public interface ShinSyncDialogListener {
        /**
         * Called by the cancel button and also by the dialog's dismiss listener, so it fires on
         * every dismissal, including those after a successful sync.
         */
        void onClickCancel();
    
        /**
         * 数据成功同步
         */
        void onSyncSuccessfully();

    }
    
    protected ShinSyncDialogListener mListener;
    
    //</editor-fold>
    
    public ShinSyncDialog(Activity activity) {
        if (mDialog != null) {
            return;
        }
        // Step 1 is scanning; the retry button reruns whatever mCurStep holds when a step fails.
        mCurStep = 1;
        mActivity = activity;
        // The suite to reach is the one BaseApp already holds; scan matches and address lookups
        // compare against it.
        mCurSuiteModel = BaseApp.getInstance().getShinSuitModel();
        
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_shin_sync, null);
        
        configDialog(mActivity, dialogView);
        
        mAnimView = dialogView.findViewById(R.id.view_step_anim);
        mStepView = dialogView.findViewById(R.id.view_step_line);
        mFailLayout = dialogView.findViewById(R.id.layout_fail);
        
        // The presenter reports BLE events to mIBleConnectListener and sync results to this object
        // through onShinResponseSync.
        mPresenter = new ShinSyncPresenter(activity, mIBleConnectListener);
        mPresenter.setBleSyncHelperCallback(this);
        
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickCancel();
            }
        });
        dialogView.findViewById(R.id.btn_retry).setOnClickListener(view -> {
            if (mListener != null) {
                // Retry goes through startStep, so the permission and location checks repeat. For
                // example, a failed connect (mCurStep 2) returns straight to startConnect without
                // rescanning.
                startStep(mCurStep);
            }
        });
    }
    
    @Override
    public void onShinResponseSync(boolean isSuccess, ShinTrainModel ShinSession) {
        // Results are forwarded to stopSync, which ignores them unless the sync step is current.
        stopSync(isSuccess, ShinSession);
    }
    
    
    public void setSyncDialogListener(ShinSyncDialogListener listener) {
        mListener = listener;
    }
    
    /**
     * 配置Dialog
     *
     * @param mActivity
     * @param dialogView
     */
    protected void configDialog(Activity mActivity, View dialogView) {
        // Neither outside touches nor the back key cancel the dialog; it closes only through
        // dismiss().
        mDialog = new Dialog(mActivity, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        
        // The listener nulls mDialog, after which isShowing is false and show() returns at once. A
        // dismissed instance therefore cannot be reopened, and a new one must be built.
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onClickCancel();
            }
            mDialog = null;
        });
        
        mDialog.setContentView(dialogView);
        // Returning false leaves the key event unhandled; the back key still has no effect because
        // the dialog is not cancelable.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // 只触发一次
            }
            return false;
        });
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);  // 添加动画效果
            dialogWindow.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // Fills the screen width with a fixed height of 440 dp, anchored to the bottom edge by
            // the gravity set above.
            lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            dialogView.measure(0,0);
            lp.height = DeviceUtil.dp2pxInt(360 + 80);
            
            lp.alpha = 9.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }
    }
    
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
    
    public void show() {
        // The sequence starts only when this call actually opens the dialog; calling show() on an
        // open or dismissed dialog does nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        } else {
            return;
        }
        startStep(0);
    }
    
    public void dismiss() {
        // Cleanup runs only when this call closes the dialog. It removes the presenter listeners,
        // stops the shin guard manager's context and cancels any pending countdown.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            return;
        }
        mPresenter.shinUnRegisterListener();
        ShinGuardManager.getInstance().contextStop(mActivity);
        stopCountdown();
    }
    
    /**
     * 开始同步步骤
     */
    protected void startStep(final int step) {
        // The permission result arrives asynchronously. The step runs only when permission is
        // granted and location services are on; otherwise the user is prompted or warned and
        // nothing is scheduled.
        PermissionUtils.bleScanPermission(mActivity)
                .subscribe(granted -> {
                    if (granted) {
                        if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                            alertOpenLocationService();
                        } else {
                            implementStep(step);
                        }
                    } else {
                        TipHelper.showWarnTip(mActivity, R.string.connect_ble_cancel_turn_error);
                    }
                });
    }
    
    /**
     * 按照步骤开始执行方法
     *
     * @param step
     */
    protected void implementStep(int step) {
        // Steps 0 and 1 both start scanning, and 0 is what show() passes. Any other value does
        // nothing.
        switch (step) {
            case 0:
            case 1:
                startScan();
                break;
            case 2:
                startConnect();
                break;
            case 3:
                startSync();
                break;
            default:
                break;
        }
    }
    
    /**
     * 提示打开定位服务对话框
     */
    protected void alertOpenLocationService() {
        // When the activity is finishing, a location alert already shown is dismissed and no new
        // prompt is scheduled.
        if (mActivity.isFinishing()) {
            if (mLocationAlert != null) {
                mLocationAlert.dismiss();
            }
            return;
        }
        
        // The prompt is posted with a 500 ms delay, and the finishing check is repeated inside it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The activity may have been closed during the delay.
            if (mActivity.isFinishing()) {
                return;
            }
            if (mLocationAlert == null) {
                MessageAlert alert = new MessageAlert(mActivity);
                alert.setCancelable(true);
                alert.setConfirmText(R.string.button_to_setting);
                alert.setCancelText(R.string.button_cancel);
                alert.setMessage(R.string.msg_dialog_location_service);
                alert.setTitle(R.string.alert_title_tip);
                alert.setConfirmListener((o, i1) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  // 定位服务设置界面
                    // The settings screen is started from the application context, and Android
                    // requires FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                    
                });
                mLocationAlert = alert;
            }
            mLocationAlert.show();
        }, 500);
    }
    
    //<editor-fold desc="扫描">
    
    /**
     * 开始扫描设备
     */
    private void startScan() {
        // The UI is reset and the 8-tick countdown armed only when the presenter reports that
        // scanning started.
        if (mPresenter.startScanDevice()) {
            mCurStep = 1;
            mStepView.resetView();
            mAnimView.clear();
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCANNING);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);
            startCountdown(8);
        }
    }
    
    /**
     * 停止扫描
     *
     * @param success
     */
    private void stopScan(boolean success) {
        // The step check runs inside the posted block. When several scan results match, the first
        // run moves mCurStep to 2, and later queued runs return without touching the views.
        mHandler.post(() -> {
            if (mCurStep != 1) {
                return;
            }
            stopCountdown();
            mPresenter.stopScan();
            // On success the connect step follows directly, without waiting for another scan
            // result.
            if (success) {
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                mCurStep = 2;
                startConnect();
            } else {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCAN_FAIL);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                mFailLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * 扫描到设备
     *
     * @param suiteModelList
     */
    private void showFindDevice(List<ShinSuiteModel> suiteModelList) {
        mDeviceEntities = suiteModelList;
        // Every entry is compared with equals against the stored suite. The whole list is kept in
        // mDeviceEntities for the address lookups of the later steps.
        if (suiteModelList != null && suiteModelList.size() > 0) {
            for (ShinSuiteModel deviceEntity : suiteModelList) {
                if (deviceEntity.equals(mCurSuiteModel)) {
                    stopScan(true);
                }
            }
        }
    }
    
    /**
     * 通过扫描拿到的deviceEntity
     *
     * @param leftAddress
     * @return
     */
    private ShinSuiteModel getShinSuitModel(String leftAddress) {
        // Returns the first scanned suite whose left device has the given address, or null if none
        // has it. This relies on a scan having already filled mDeviceEntities.
        for (ShinSuiteModel deviceEntity : mDeviceEntities) {
            if (deviceEntity.getLeft().getAddress().equals(leftAddress)) {
                return deviceEntity;
            }
        }
        return null;
    }
    
    /**
     * 提示打开蓝牙对话框
     */
    protected void showOpenBleDialog() {
        // The alert's confirm button asks the system to turn Bluetooth on, and the alert itself
        // cannot be cancelled.
        MessageAlert alert = new MessageAlert(mActivity, (dialog, which) -> turnOnBluetooth());
        alert.setCancelable(false);
        alert.setIconImage(R.drawable.ic_bluetooth);
        alert.setMessage(R.string.connect_ble_turn_message_shin);
        alert.show();
    }
    
    /**
     * 开启蓝牙
     */
    private void turnOnBluetooth() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // From Android 12, sending ACTION_REQUEST_ENABLE needs the BLUETOOTH_CONNECT runtime
        // permission, so that permission is requested first and the intent is sent only when it is
        // granted. The result returns to the activity under request code 13001.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.bleScanPermission(mActivity)
                    .subscribe(granted -> {
                        if (granted) {
                            mActivity.startActivityForResult(intent, 13001);
                        }
                    });
        } else {
            mActivity.startActivityForResult(intent, 13001);
        }
    }
    
    //</editor-fold>
    
    //<editor-fold desc="连接">
    
    /**
     * 连接设备
     */
    private void startConnect() {
        mHandler.post(() -> {
            mCurStep = 2;
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECTING);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);
            // Without a stored suite or its left device, the step stays in the processing state
            // with no countdown armed, so it neither connects nor times out.
            if (mCurSuiteModel == null || mCurSuiteModel.getLeft() == null) {
                return;
            }

            // The connection uses the scanned entry whose left address matches the stored suite.
            // The 15-tick countdown is armed only when such an entry exists.
            ShinSuiteModel deviceEntity = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
            if (deviceEntity != null) {
                mPresenter.connectSuiteModel(deviceEntity);
                startCountdown(15);
            }
        });
    }
    
    /**
     * 停止连接
     *
     * @param success
     */
    private void stopConnect(boolean success) {
        // The check happens before posting, so a late connect result, or a timeout after the step
        // has moved on, is dropped.
        if (mCurStep != 2) {
            return;
        }
        mHandler.post(() -> {
            if (success) {
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                // On success the presenter listeners are removed, and the sync step begins 500 ms
                // later.
                mPresenter.shinUnRegisterListener();
                mHandler.postDelayed(this::startSync, 500);
            } else {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECT_FAIL);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                mFailLayout.setVisibility(View.VISIBLE);
                // A failed connect also disconnects, so a retry connects again from a disconnected
                // state.
                mPresenter.disconnect();
            }
        });
    }
    
    //</editor-fold>
    
    //<editor-fold desc="同步开始">
    
    /**
     * 开始传输数据
     */
    private void startSync() {
        // A required app or firmware upgrade stops the sequence here; checkVersion has already
        // posted the matching upgrade prompt.
        if (!checkVersion()) {
            return;
        }
        mHandler.post(() -> {
            mCurStep = 3;
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);
            if (mCurSuiteModel == null || mCurSuiteModel.getLeft() == null) {
                // Missing suite data fails the sync step at once, and stopSync accepts that result
                // because mCurStep is already 3.
                stopSync(false, null);
                return;
            }
            // The transfer gets 180 ticks, as the team sync does; a device that never answers, or
            // no scanned suite to sync, fails the step when they run out.
            startCountdown(180);
            ShinSuiteModel deviceEntity = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
            if (deviceEntity != null) {
                // Only the start request is sent here. The outcome returns through
                // onShinResponseSync, or else the countdown fails the step.
                mPresenter.sendStartSync();
            }
        });
    }
    
    /**
     * 停止同步
     *
     * @param success
     */
    private void stopSync(boolean success, ShinTrainModel trainGroup) {
        // Only a sync-stage result is acted on, and it ends the step's countdown.
        if (mCurStep != 3) {
            return;
        }
        stopCountdown();
        mHandler.post(() -> {
            if (success) {
                // A success with a null training model counts as a finished sync with no data. The
                // user gets a tip instead of onSyncSuccessfully, and the step is still marked
                // successful.
                if (trainGroup != null) {
                    if (mListener != null) {
                        mListener.onSyncSuccessfully();
                    }
                } else {
                    TipHelper.showTip(mActivity, R.string.data_empty_tip);
                }
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                afterSuccessSync();
            } else {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC_FAIL);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                mFailLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * 同步成功后
     */
    private void afterSuccessSync() {
        // The closing alert leaves dismissal to its own listeners, since dismiss-after-click is
        // turned off.
        mHandler.post(() -> {
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC_END);
            
            MessageAlert alert = new MessageAlert(mActivity);
            alert.setMessage(R.string.msg_dialog_close_device);
            alert.setTitle(R.string.ble_data_sync_success);
            alert.setCancelable(true);
            alert.setConfirmText(R.string.button_turn_off);
            alert.setCancelText(R.string.button_ignore);
            alert.setDismissAfterClick(false);
            alert.setConfirmListener((o, i2) -> {
                // If the stored suite is gone, no shutdown is sent, and both dialogs still close
                // after 500 ms.
                if (mCurSuiteModel == null || mCurSuiteModel.getLeft() == null) {
                    mHandler.postDelayed(() -> {
                        alert.dismiss();
                        dismiss();
                    }, 500);
                    return;
                }
                ShinSuiteModel deviceEntity = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                if (deviceEntity != null) {
                    // Shutdown is sent only when the stored suite is among the scanned entries.
                    // Either way, both dialogs close 500 ms later, and dismiss() then stops the
                    // presenter context.
                    mPresenter.shutdownDevices();
                }
                mHandler.postDelayed(() -> {
                    alert.dismiss();
                    dismiss();
                }, 500);
                
            });
            alert.setCancelListener((o, i2) -> {
                // Ignoring the shutdown offer disconnects and closes both dialogs at once.
                mPresenter.disconnect();
                alert.dismiss();
                dismiss();
            });
            alert.show();
        });
    }
    
    //</editor-fold>
    
    /**
     * 设置定时器
     *
     * @param time
     */
    protected void startCountdown(int time) {
        // Resets the shared tick state, so a new countdown replaces the previous limit. The first
        // tick runs as soon as the handler reaches it.
        count = 0;
        maxCount = time;
        mHandler.post(mCountdownTicker);
    }
    
    protected void endOfCountdown() {
        // The timeout is routed to the current step's failure path; any other step value is
        // ignored.
        switch (mCurStep) {
            case 1:
                stopScan(false);
                break;
            case 2:
                stopConnect(false);
                break;
            case 3:
                stopSync(false, null);
                break;
        }
    }
    
    protected void stopCountdown() {
        count = 0;
        // Handler.hasCallbacks exists only from Android 10, so older versions remove the ticker
        // without checking first. Count is reset either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCountdownTicker)) {
                mHandler.removeCallbacks(mCountdownTicker);
            }
        } else {
            mHandler.removeCallbacks(mCountdownTicker);
        }
    }
    
    /**
     * 检查App和硬件版本
     */
    protected boolean checkVersion() {
        // Presenter state 1 means the app must be upgraded and 2 means the firmware must be; any
        // other value lets the sync go on. The prompt is posted so it opens on the main thread.
        int state = mPresenter.checkUpgrade();
        if (state == 1) {
            mHandler.post(this::confirmAppUpgradeDialog);
            return false;
        } else if (state == 2) {
            mHandler.post(this::confirmFirmwareDialog);
            return false;
        }
        return true;
    }
    
    /**
     * 提示升级App对话框
     */
    protected void confirmAppUpgradeDialog() {
        // The device link is dropped before the prompt. Both buttons dismiss the sync dialog, and
        // confirm then opens the parsed URI in a viewing activity.
        mPresenter.disconnect();
        
        MessageAlert alert = new MessageAlert(mActivity, (dialog, which) -> {
            dismiss();
            Uri uri = Uri.parse("http://app.mi.com/details?id=com.bravalin.insaitjoyteam");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        });
        alert.setCancelListener((o, i2) -> dismiss());
        alert.setTitle(R.string.upgrade_app_title);
        alert.setMessage(R.string.upgrade_app_tip);
        alert.setCancelText(R.string.button_ignore);
        alert.setConfirmText(R.string.button_go_upgrade);
        alert.show();
    }
    
    /**
     * 提示升级固件对话框
     */
    protected void confirmFirmwareDialog() {
        // As with the app prompt, the link is dropped first. Confirm dismisses the sync dialog and
        // opens the shin guard info screen, while cancel only dismisses.
        mPresenter.disconnect();
        
        MessageAlert alert = new MessageAlert(mActivity, (dialog, which) -> {
            dismiss();
            ShinInfoActivity.redirectTo(mActivity);
        });
        alert.setCancelListener((o, i2) -> dismiss());
        alert.setTitle(R.string.title_dialog_shin_upgrade_need);
        alert.setMessage(R.string.msg_dialog_shin_upgrade_need);
        alert.setCancelText(R.string.button_ignore);
        alert.setConfirmText(R.string.button_go_upgrade);
        alert.show();
    }
    
}
