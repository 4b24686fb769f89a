/*
 * Runs a four-step sensor upgrade for the suite held by BaseApp inside a bottom dialog: scan,
 * connect, upgrade, disconnect. mCurStep (1 to 4) holds the active step. Each start method sets
 * it, and each stop method, fed by the BLE presenter listener or the upgrade manager callback,
 * either marks the step done and starts the next or shows the failure panel so retry() can rerun
 * the same step. Step changes are posted to a main-looper Handler, so UI work runs on the main
 * thread. show() begins scanning, and dismiss() or a back-press cancel releases the presenter
 * listener, the countdown and the sensor service.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.helper.ShinUpgradeManager;
import com.bravalin.insaitjoyteam.ble.presenter.ShinBleConnectPresenter;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.ble.view.ShinStepView;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepAnimView;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepView;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinUpgradeDialog {

    private static final String TAG = "ShinUpgradeDialog";

    public interface ShinUpgradeDialogListener {
        void onUpgradeSuccessfully();

        void onClickCancel();
    }


    protected Activity mActivity;
    protected Dialog mDialog;

    /**
     * Every step change and the countdown ticker go through this main-looper handler, so they run
     * on the main thread in the order they were posted.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected ShinUpgradeDialogListener mListener;


    /**
     * Active step: 1 scan, 2 connect, 3 upgrade, 4 disconnect. retry() and endOfCountdown() switch
     * on it, and stopConnect() and stopUpgrade() ignore results that arrive outside their own
     * step.
     */
    protected int mCurStep;

    /**
     * Target suite read from BaseApp at construction. Scan results are matched against it with
     * equals(), and connect and upgrade look up the scanned entry by its left address.
     */
    private ShinSuiteModel mCurSuiteModel;

    protected ShinSyncStepView mStepView;
    protected ShinSyncStepAnimView mAnimView;
    /**
     * Failure panel, made visible when a step fails and hidden again when any step starts.
     */
    protected ConstraintLayout mFailLayout;

    protected ShinBleConnectPresenter mPresenter;

    protected ShinUpgradeManager mUpgradeManager;


    //是否失败
    protected boolean isUpgradeFail;


    protected SensorManager.ServiceConnectionListener mServiceConnectionListener = new SensorManager.ServiceConnectionListener() {
        @Override
        public void onServiceConnected() {
        }
    };

    /**
     * Only three presenter events drive the dialog: a Bluetooth-off error opens the enable prompt,
     * a connect result ends the connect step, and a scan list is checked for the target suite. The
     * other callbacks do nothing.
     */
    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState errorState) {
            if (errorState == ScanErrorState.BleClose) {
                showOpenBleDialog();
            }
        }

        @Override
        public void onDeviceUserId(String userId) {

        }

        @Override
        public void onDeviceUnbind(boolean isSuccess) {

        }

        @Override
        public void onDeviceBind(ShinSuiteModel suiteModel, boolean isSuccess) {

        }

        @Override
        public void onDeviceDisconnect() {

        }

        @Override
        public void onDeviceConnect(ShinSuiteModel model, boolean isSuccess) {
            // Stops the ticker before handing the result over; stopConnect() then drops the result
            // unless the connect step is active.
            stopCountdown();
            stopConnect(isSuccess);
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> deviceEntities) {
            showFindDevice(deviceEntities);
        }

    };

    /**
     * Latest scan list, replaced on every onScanDevice(); getShinSuitModel() searches it.
     */
    private List<ShinSuiteModel> mDeviceEntities;
    /**
     * Set once a matching scan result has posted stopScan(true); startScan() clears it.
     */
    private boolean mScanMatched;
    /**
     * Ticks of mCountdownTicker since the last startScan() or stopCountdown(); a tick that finds 9
     * ends the countdown.
     */
    private int count = 0;


    /**
     * Builds the dialog, views, presenter and upgrade manager and wires the buttons, but does not
     * scan; scanning starts in show().
     */
    public ShinUpgradeDialog(Activity activity, ShinUpgradeDialogListener listener) {
        if (mDialog != null) return;

        mListener = listener;
        mCurStep = 1;

        mActivity = activity;

        mCurSuiteModel = BaseApp.getInstance().getShinSuitModel();

        View contentLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_shin_sync, null);

        configDialog(activity, contentLayout);

        mAnimView = contentLayout.findViewById(R.id.view_step_anim);

        mStepView = contentLayout.findViewById(R.id.view_step_line);
        mStepView.setUpdateTitle();

        mFailLayout = contentLayout.findViewById(R.id.layout_fail);

        TextView mTvTitle = contentLayout.findViewById(R.id.tv_dialog_title);
        mTvTitle.setText(R.string.title_dialog_shin_upgrade);

        TextView mTvMessage = contentLayout.findViewById(R.id.tv_dialog_message);
        mTvMessage.setText(R.string.msg_dialog_shin_upgrade);


        mPresenter = new ShinBleConnectPresenter(activity, mIBleConnectListener);

        contentLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickCancel();
            }
        });

        contentLayout.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Failures leave mCurStep unchanged, so this reruns whichever step last failed.
                retry(mCurStep);
            }
        });

        configUpgradeManager();
    }

    protected void configDialog(Activity activity, View contentLayout) {
        mDialog = new Dialog(activity, R.style.MyDialog);

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Back press closes the dialog without dismiss(), so release the same resources here.
                mPresenter.shinUnRegisterListener();
                stopCountdown();
                SensorManager.getInstance().disconnectFromAllSensors();
                SensorManager.getInstance().unbindService(mActivity);
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the reference makes later show() and dismiss() calls do nothing, so an
                // instance cannot be shown again once dismissed.
                mDialog = null;
            }
        });
        mDialog.setContentView(contentLayout);

        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            // The window is anchored to the bottom at full screen width and a fixed 440dp height.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            contentLayout.measure(0, 0);
            layoutParams.height = DeviceUtil.dp2pxInt(440);
            layoutParams.alpha = 9.0f;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    public void show() {
        // Scanning starts only when a live dialog goes from hidden to shown; calling show() again
        // while it is showing does nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            startScan();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            // Releases the same resources as the cancel listener. Because of the guard, a dialog
            // that is not showing releases nothing here.
            mDialog.dismiss();
            mPresenter.shinUnRegisterListener();
            stopCountdown();
            Log.e(TAG, "dismiss: ");
            SensorManager.getInstance().disconnectFromAllSensors();
            SensorManager.getInstance().unbindService(mActivity);
        }
    }

    public boolean isUpgradeFail() {
        return isUpgradeFail;
    }

    /**
     * Restarts the given step from its beginning; values outside 1 to 4 do nothing. For example,
     * after a connect failure curStep is 2 and startConnect() runs again.
     */
    protected void retry(int curStep) {
        switch (curStep) {
            case 1:
                startScan();
                break;
            case 2:
                startConnect();
                break;
            case 3:
                startUpgrade();
                break;
            case 4:
                startDisconnect();
                break;
        }
    }


    /**
     * 配置升级管理器
     */
    protected void configUpgradeManager() {
        mUpgradeManager = new ShinUpgradeManager(mActivity);
        mUpgradeManager.setUpgradeManagerCallback(new ShinUpgradeManager.UpgradeManagerCallback() {
            @Override
            public void onSensorUpgradeResult(boolean isSuccess) {
                stopUpgrade(isSuccess);
            }

            @Override
            public void onUpgrading(int progress) {
                // Progress is shown only during the upgrade step. For example, progress 42 becomes
                // the upgrade title followed by " (42%)", where the doubled percent sign prints a
                // literal %.
                if (mCurStep == 3) {
                    String title = String.format("%s (%d%%)", mActivity.getString(R.string.title_shin_update), progress);
                    mAnimView.setUpdatingTitle(title);
                }
            }
        });
    }

    // 1.scan
    private void startScan() {
        // If the presenter does not start scanning, the step view, the panel and the countdown are
        // left as they were.
        if (mPresenter.startScanDevice()) {
            //维持扫描状态
            mCurStep = 1;

            mStepView.resetView();

            mAnimView.clear();
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCANNING);

            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);

            mFailLayout.setVisibility(View.INVISIBLE);
            // Resetting the tick count before posting the ticker gives a retried scan the full
            // countdown window.
            count = 0;
            mScanMatched = false;
            mHandler.post(mCountdownTicker);
        }
    }

    /**
     * Called from the scan callback or from the countdown, and posted so it runs on the main
     * thread. On success the scan step is marked done and connect starts. On failure the scan-fail
     * animation and the panel appear, with mCurStep still 1 for retry.
     */
    private void stopScan(boolean isSuccess) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopCountdown();
                mPresenter.stopScan();
                if (isSuccess) {
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                    startConnect();
                } else {
                    mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCAN_FAIL);
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                    mFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 2.connect
    private void startConnect() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                mCurStep = 2;

                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECTING);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);

                mFailLayout.setVisibility(View.INVISIBLE);

                // A connect request is sent only when the suite, its left side and a scanned entry
                // with the same left address all exist; otherwise no request is made and the step
                // stays PROCESSING.
                if (mCurSuiteModel != null) {
                    if (mCurSuiteModel.getLeft() != null) {
                        //按左脚地址查找扫描到的设备
                        ShinSuiteModel mapModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                        if (mapModel != null) {
                            mPresenter.connectSuiteModel(mapModel);
                        }

                    }

                }
            }
        });
    }

    private void stopConnect(boolean isSuccess) {
        // Checked before posting: a connect result that arrives while another step is active is
        // dropped.
        if (mCurStep != 2) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                    startUpgrade();
                } else {
                    mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECT_FAIL);
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                    // On failure, all sensor connections are dropped before the failure panel
                    // appears.
                    SensorManager.getInstance().disconnectFromAllSensors();
                    Log.e(TAG, "stop connect");
                    mFailLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    // 3.upgrade
    private void startUpgrade() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                mCurStep = 3;

                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.UPDATE);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
                mAnimView.setUpdatingTitle(R.string.title_shin_update);

                mFailLayout.setVisibility(View.INVISIBLE);

                if (mCurSuiteModel != null) {

                    if (mCurSuiteModel.getLeft() != null) {

                        ShinSuiteModel mapModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());

                        if (mapModel != null) {
                            // The upgrade call runs 500 ms after the step UI changes, and its
                            // result returns through onSensorUpgradeResult().
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mUpgradeManager.runSensorUpgrade(mapModel, mPresenter.getVersionModel());
                                }
                            }, 500);

                            return;
                        }
                    }

                }
                // Reached when the suite, its left side or the scanned entry is missing. mCurStep
                // is already 3, so stopUpgrade() accepts this failure.
                stopUpgrade(false);
            }
        });
    }

    private void stopUpgrade(boolean isSuccess) {
        // Same step guard as stopConnect(), here for step 3.
        if (mCurStep != 3) return;

        // Records the outcome for isUpgradeFail(), so a later success clears an earlier failure
        // flag.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                //修改失败状态
                isUpgradeFail = !isSuccess;

                if (isSuccess) {
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                    startDisconnect();
                } else {
                    mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.UPDATE_FAIL);
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                    mFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    // 4.disconnect
    private void startDisconnect() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCurStep = 4;

                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.DISCONNECT);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);

                mFailLayout.setVisibility(View.INVISIBLE);
                Log.e(TAG, "start disconnect");
                // Disconnects all sensors, then after 1000 ms endUpgrade() shows the finished
                // state.
                SensorManager.getInstance().disconnectFromAllSensors();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endUpgrade();
                    }
                }, 1000);
            }
        });
    }

    private void endUpgrade() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.UPDATE_END);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                // After another 1000 ms the dialog is dismissed, releasing its resources, and only
                // then is onUpgradeSuccessfully() called. A success therefore reaches the listener
                // about 2 s after the upgrade result.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (mListener != null) {
                            mListener.onUpgradeSuccessfully();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * 找到设备
     *
     */
    private void showFindDevice(List<ShinSuiteModel> deviceEntities) {
        // Stored for getShinSuitModel(), and each new scan list replaces it. Only the first entry
        // equal to the stored suite since startScan() posts stopScan(true).
        this.mDeviceEntities = deviceEntities;
        if (mDeviceEntities != null && mDeviceEntities.size() > 0) {
            for (ShinSuiteModel entity : mDeviceEntities) {
                if (!mScanMatched && entity.equals(mCurSuiteModel)) {
                    mScanMatched = true;
                    stopScan(true);
                    break;
                }
            }
        }
    }

    /**
     * Returns the first scanned entry whose left address equals address, or null if none matches.
     * mDeviceEntities must already be set by a scan callback and every entry must have a left
     * side, otherwise this throws NullPointerException.
     */
    private ShinSuiteModel getShinSuitModel(String address) {
        for (ShinSuiteModel model : mDeviceEntities) {
            if (model.getLeft().getAddress().equals(address)) {
                return model;
            }
        }
        return null;
    }


    protected void showOpenBleDialog() {

        // The confirm button asks the system to enable Bluetooth, and the alert cannot be closed
        // by back press.
        MessageAlert alert = new MessageAlert(mActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                turnOnBluetooth();
            }
        });

        alert.setCancelable(false);
        alert.setIconImage(R.drawable.ic_bluetooth);
        alert.setMessage(R.string.connect_ble_turn_message_shin);

        alert.show();
    }

    private void turnOnBluetooth() {

        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");

        // From Android 12 the enable request needs BLUETOOTH_CONNECT. When that is not granted,
        // PermissionUtils.bleScanPermission() is subscribed first and the intent is launched only
        // if it emits true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(mActivity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.bleScanPermission(mActivity).subscribe(granted -> {
                if (granted) {
                    mActivity.startActivityForResult(intent, 13001);
                }
            });
        } else {
            mActivity.startActivityForResult(intent, 13001);
        }
    }


    /**
     * Maps a timeout to the failure handler of the current step; at step 4 it finishes the upgrade
     * instead of failing.
     */
    protected void endOfCountdown() {
        switch (mCurStep) {
            case 1:
                stopScan(false);
                break;
            case 2:
                stopConnect(false);
                break;
            case 3:
                stopUpgrade(false);
                break;
            case 4:
                endUpgrade();
                break;
        }
    }

    protected void stopCountdown() {
        count = 0;
        // Handler.hasCallbacks() exists only from API 29, so older versions call removeCallbacks()
        // directly, which does nothing when nothing is queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCountdownTicker)) {
                mHandler.removeCallbacks(mCountdownTicker);
            }
        } else {
            mHandler.removeCallbacks(mCountdownTicker);
        }
    }

    protected final Runnable mCountdownTicker = new Runnable() {
        @Override
        public void run() {
            final long start = SystemClock.uptimeMillis();
            final long mCountdownInterval = 1000;
            // Aligns ticks to whole seconds of uptime; for example, start 12345 ms gives next
            // 13000.
            long next = start + (mCountdownInterval - (start % mCountdownInterval));
            // Because of the post-increment, runs with count 0 to 8 reschedule and the tenth run
            // sees 9 and ends the countdown. Since the first reschedule lands on the next second
            // boundary, this happens 8 to 9 seconds after the first run.
            if (count++ > 8) {
                mHandler.removeCallbacks(mCountdownTicker);
                endOfCountdown();
            } else {
                mHandler.postAtTime(this, next);
            }
        }
    };

}
