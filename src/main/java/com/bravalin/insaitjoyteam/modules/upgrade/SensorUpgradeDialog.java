/*
 * Shows a non-cancellable horizontal progress dialog and drives a Bluetooth firmware update with
 * the Nordic DFU library. The caller sets the firmware file with setFilePath, registers the
 * progress listener, and then calls sendStart, which stores the device and runs upgrade() to
 * configure and start the DFU service. The library's progress events set the dialog's percent. On
 * completion, abort or error, the dialog is dismissed, SensorUpgradeDialogListener is told the
 * outcome, and the progress listener is unregistered. The dialog appears as soon as the object is
 * constructed.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.bravalin.sdk.ble.util.BleConst;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * 显示
 * <p>
 * Sensor进度对话框
 */
public class SensorUpgradeDialog {
    public static String TAG = "SensorUpgradeDialog";
    private ProgressDialog mProgressDialog;
    private BluetoothDevice mSelectDevice;
    /**
     * Empty by default, so upgrade() reports failure unless setFilePath was called first.
     */
    private String mFilePath="";
    private Context mContext;
    private SensorUpgradeDialogListener mSensorUpgradeDialogListener;

    /**
     * Builds and shows the dialog immediately, pinned near the top of the screen at 450dp down and
     * 260dp wide. The user cannot dismiss it, so only the DFU outcome or a failed precondition
     * closes it.
     */
    public SensorUpgradeDialog(Context context) {
        this.mContext = context;
        mProgressDialog = new ProgressDialog(mContext, R.style.MyDimdialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(R.string.sensor_upgrade_title);
        // A range of 0 to 100 lets DFU percentages be passed straight to setProgress.
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The window attributes are edited as a copy and only take effect when setAttributes is
        // called below.
        WindowManager.LayoutParams attributes = mProgressDialog.getWindow().getAttributes();
        mProgressDialog.getWindow().setGravity(Gravity.TOP);
        // With Gravity.TOP, y is an offset measured down from the top edge.
        attributes.y = ScreenUtil.dip2px(BaseApp.getInstance(), 450);
        attributes.width = ScreenUtil.dip2px(BaseApp.getInstance(), 260);
        mProgressDialog.getWindow().setAttributes(attributes);
        mProgressDialog.show();
        mProgressDialog.show();
    }

    /**
     * The public entry point for the upgrade; the device must be set before upgrade() can address
     * it.
     */
    public void sendStart(BluetoothDevice device) {
        mSelectDevice = device;
        upgrade();
    }

    public void setFilePath(String filePath){
        mFilePath = filePath;
    }

    /**
     * Both precondition failures report onUpgradeFail synchronously and close the dialog before
     * any DFU work begins.
     */
    public void upgrade() {
        if(mSelectDevice == null) {
            if (mSensorUpgradeDialogListener != null)
                mSensorUpgradeDialogListener.onUpgradeFail();
            mProgressDialog.dismiss();
            return;
        }

        if(TextUtils.isEmpty(mFilePath)){
            if (mSensorUpgradeDialogListener != null)
                mSensorUpgradeDialogListener.onUpgradeFail();
            mProgressDialog.dismiss();
            return;
        }

        // The DFU target is chosen by the device's address; setKeepBond(true) asks the library to
        // keep bond information across the update.
        DfuServiceInitiator starter = new DfuServiceInitiator(mSelectDevice.getAddress())
                .setDeviceName(mSelectDevice.getName())
                .setKeepBond(true);
        // If you want to have experimental buttonless DFU feature supported call additionally:
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The library's own progress notification is switched off, because this dialog shows the
        // progress.
        starter.setDisableNotification(true);
        // The buttonless-DFU service and characteristic UUIDs come from BleConst and replace the
        // library defaults.
        starter.setCustomUuidsForExperimentalButtonlessDfu(BleConst.UUID_SERVICE_SENSOR_UPGRADE, BleConst.UUID_SERVICE_W_TO_DFU);

        // The stored path is parsed as a Uri, and both the Uri and its path component are passed
        // to setZip as the firmware package.
        final Uri mFileStreamUri = Uri.parse(mFilePath);
        starter.setZip(mFileStreamUri, mFileStreamUri.getPath());

        // 当前 SDK 版本是否不小于 26（Android 8.0）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 需要传递一个当前的 Context 进去
            DfuServiceInitiator.createDfuNotificationChannel(mContext);
        }
        // Starting is asynchronous: results arrive only through mDfuProgressListener, so it must
        // be registered before this call.
        starter.start(mContext, DfuService.class);
    }

    /**
     * 注册监听事件
     */
    public void registerDfuProgressListener() {
        // Registration is tied to mContext; stopDfu and finishDfu undo it when a run ends.
        DfuServiceListenerHelper.registerProgressListener(mContext, mDfuProgressListener);
    }

    /**
     * 注销
     */
    public void unRegisterDfuProgressListener(){
        DfuServiceListenerHelper.unregisterProgressListener(mContext, mDfuProgressListener);
    }

    public void setSensorUpgradeDialogListener(SensorUpgradeDialogListener sensorUpgradeDialogListener) {
        this.mSensorUpgradeDialogListener = sensorUpgradeDialogListener;
    }

    /**
     * DfuProgressListener
     * dfu进度事件回调
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {

        // Connection, start, validation and disconnect events only log; progress, completion,
        // abort and error are the events that change the dialog.
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceConnecting");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.i(TAG, "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.i(TAG, "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.i(TAG, "onProgressChanged " + percent);
            // The library's percent (0 to 100) fits the dialog maximum set in the constructor.
            mProgressDialog.setProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.i(TAG, "onFirmwareValidating ");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnecting ");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.i(TAG, "onDfuCompleted");
            finishDfu();
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            Log.i(TAG, "onDfuAborted");
            // Abort and error both go to stopDfu, so the listener gets one onUpgradeFail with no
            // error code or message.
            stopDfu();
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Log.i(TAG, "onError");
            stopDfu();
        }
    };

    /**
     * Ends a failed run: hides the dialog, reports failure, and unregisters so later library
     * events no longer reach this object.
     */
    protected void stopDfu() {
        mProgressDialog.dismiss();
        if(mSensorUpgradeDialogListener != null){
            mSensorUpgradeDialogListener.onUpgradeFail();
        }
        unRegisterDfuProgressListener();
    }


    /**
     * The success counterpart of stopDfu, using the same order of dismiss, notify and unregister.
     */
    protected void finishDfu() {
        mProgressDialog.dismiss();
        if(mSensorUpgradeDialogListener != null){
            mSensorUpgradeDialogListener.onFinishUpgrade();
        }
        unRegisterDfuProgressListener();
    }



    public interface SensorUpgradeDialogListener{
        void onFinishUpgrade();
        void onUpgradeFail();
    }
}
