/*
 * Decides from a sensor's firmware version whether the app or the sensor firmware needs upgrading,
 * and then drives that upgrade. checkUpgrade compares the device version with the maximum and
 * minimum version records from UpdateHelper and caches the maximum record in maxVersionModel.
 * runSensorUpgrade later reads that cached record for the package URL and MD5, so checkUpgrade
 * must run first. The app path disconnects every sensor and shows a single dialog on the main
 * thread. The sensor path downloads and verifies the zip when needed, starts a DFU service, and
 * reports the outcome through UpgradeManagerCallback when the registered progress listener sees
 * completion, abort or error.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyteam.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyteam.utils.FileUtils;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.util.BleConst;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * 设备的固件升级和app 升级
 */
public class UpgradeManager {

    protected static final String TAG = "UpgradeManager";
    protected Activity mActivity;
    private UpdateHelper mUpdateHelper;
    /**
     * Target of the DFU run, set through the setter or replaced with SensorManager's selected
     * device in checkUpgrade; onUpgradeSensor fails at once while it is null.
     */
    private BluetoothDevice mBluetoothDevice;

    /**
     * Cached by checkUpgrade and dereferenced by runSensorUpgrade and its download listener
     * without a null check.
     */
    private VersionModel maxVersionModel;
    /**
     * Non-null only while the app upgrade dialog is open; it blocks a second dialog, and either
     * button sets it back to null.
     */
    private MessageAlert upgradeAlertDialog;
    private UpgradeManagerCallback mUpgradeManagerCallback;
    /**
     * Bound to the main looper, so the app upgrade dialog is built on the UI thread whichever
     * thread calls checkUpgrade.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, a failed firmware download also sends the upgrade-state broadcast.
     */
    private boolean isBroadCast;

    public void setBroadCast(boolean broadCast) {
        isBroadCast = broadCast;
    }

    public UpgradeManager(Activity activity) {
        mActivity = activity;
        mUpdateHelper = new UpdateHelper();
    }


    public void setBluetoothDevice(BluetoothDevice device) {
        mBluetoothDevice = device;
    }

    /**
     * @param mDeviceVersion 当前设备固件版本号
     * @return 0 不需要升级 1 app需要升级 2 固件必须升级 3 固件可选择升级
     */
    public int checkUpgrade(String mDeviceVersion) {
        return checkUpgrade(mDeviceVersion, null);
    }

    /**
     * Checks run in a fixed order: -1 for an empty version, then 1 if the device is newer than the
     * maximum record, then 2 or 3 against the minimum record, else 0. For example, with resolved
     * versions min 1.0 and max 1.5, a device at 2.0 gives 1, at 0.9 gives 2, at 1.2 gives 3 and at
     * 1.5 gives 0.
     */
    public int checkUpgrade(String mDeviceVersion, String hardwareVer) {
        if (TextUtils.isEmpty(mDeviceVersion)) {
            return -1;
        }

        double mDeviceVersionD = UpdateHelper.resolveVersionStr(mDeviceVersion);
        maxVersionModel = mUpdateHelper.getMaxVersion(EDeviceType.FOOTBALL, hardwareVer);
        if (maxVersionModel != null) {
            double appReqVersion = UpdateHelper.resolveVersionStr(maxVersionModel.firmwareVersion);
            if (mDeviceVersionD > appReqVersion) {
                mBluetoothDevice = SensorManager.getInstance().getSelectedDevice();
                // Returning 1 also has side effects: every sensor is disconnected and the app
                // upgrade dialog is queued on the main thread.
                runRequestAppUpgrade();
                return 1;
            }
        }

        // The minimum check runs only when the maximum check did not return 1, including when no
        // maximum record exists.
        VersionModel minVersionModel = mUpdateHelper.getMinVersion(EDeviceType.FOOTBALL, hardwareVer);
        if (minVersionModel != null) {
            double appReqMinVersion = UpdateHelper.resolveVersionStr(minVersionModel.firmwareVersion);
            if (mDeviceVersionD < appReqMinVersion) {
                mBluetoothDevice = SensorManager.getInstance().getSelectedDevice();
                return 2;
            } else {
                // At or above the minimum, the upgrade stays optional (3) while the device is
                // still below the maximum firmware version.
                double appReqMaxVersion = UpdateHelper.resolveVersionStr(maxVersionModel.firmwareVersion);
                if (mDeviceVersionD < appReqMaxVersion) {
                    return 3;
                }
            }
        }
        return 0;
    }

    /**
     * onUpgrading fires at the start of runSensorUpgrade. onSensorUpgradeResult reports download
     * failure, a missing device or path, and the DFU result. onAppUpgradeResult is called only
     * with false, from the dialog's cancel button.
     */
    public interface UpgradeManagerCallback {
        void onUpgrading();//开始升级

        void onSensorUpgradeResult(boolean result);

        void onAppUpgradeResult(boolean result);
    }

    public void setUpgradeManagerCallback(UpgradeManagerCallback callback) {
        mUpgradeManagerCallback = callback;
    }

    /**
     * app升级 直接在应用市场升级
     */
    private void runRequestAppUpgrade() {
        // Sensors are disconnected before the dialog appears, whether or not the user then opens
        // the store page.
        SensorManager.getInstance().disconnectFromAllSensors();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                confirmAppUpgradeDialog();
            }
        });
    }

    /**
     * The synchronized method and the null check together allow at most one app upgrade dialog at
     * a time.
     */
    private synchronized void confirmAppUpgradeDialog() {
        if (upgradeAlertDialog != null) {
            return;
        }

        upgradeAlertDialog = new MessageAlert(mActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String url = "http://app.mi.com/details?id=com.bravalin.insaitjoyteam";
                Uri uri = Uri.parse(url);
                // The confirm button opens the store page with ACTION_VIEW and reports no callback
                // result. It then clears the dialog field so a later check can show the dialog
                // again.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
                upgradeAlertDialog = null;
            }
        });
        upgradeAlertDialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mUpgradeManagerCallback != null) {
                    mUpgradeManagerCallback.onAppUpgradeResult(false);
                }
                upgradeAlertDialog = null;
            }
        });

        upgradeAlertDialog.setTitle(R.string.upgrade_app_title);
        upgradeAlertDialog.setMessage(R.string.upgrade_app_tip);
        upgradeAlertDialog.show();
    }

    /**
     * The firmware zip is cached under a name built from its expected MD5, so a file that exists
     * and hashes to that value is reused without downloading.
     */
    public void runSensorUpgrade() {
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onUpgrading();
        }
        final String fileName = FileUtils.getDownPath(maxVersionModel.firmwareFileMd5 + ".zip");
        File file = new File(fileName);
        // The download path runs when the file is missing or its MD5 differs; otherwise the DFU
        // starts directly on the caller's thread.
        if (!file.exists() || !maxVersionModel.firmwareFileMd5.equals(FileUtils.getFileMD5(file))) {
            DownFileDialog mDownFileDialog = new DownFileDialog(mActivity);
            mDownFileDialog.setDownFileDialogListener(new DownFileDialog.DownFileDialogListener() {
                @Override
                public void onDownloadFinish(String sfileName) {
                    Logger.d(TAG, "下载固件文件结束");
                    File downloaded = new File(fileName);
                    // The downloaded file is verified again; a bad file is deleted and handled
                    // exactly like a failed download.
                    if (!downloaded.exists() || !maxVersionModel.firmwareFileMd5.equals(FileUtils.getFileMD5(downloaded))) {
                        Logger.e(TAG, "固件文件校验失败");
                        downloaded.delete();
                        onDownloadFail();
                        return;
                    }
                    // The DFU start is moved to the UI thread through the activity, whichever
                    // thread reports the end of the download.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUpgradeSensor(FileUtils.getSensorUpgradePath(fileName));
                        }
                    });
                }

                @Override
                public void onDownloadFail() {
                    Logger.e(TAG, "下载固件文件失败");
                    // In background mode, the failure is also broadcast with state 2.
                    if (isBroadCast) {
                        sendBroadCastUpgradeState();
                    }
                    if (mUpgradeManagerCallback != null) {
                        mUpgradeManagerCallback.onSensorUpgradeResult(false);
                    }
                }
            });
            mDownFileDialog.startDown(maxVersionModel.firmwareFileUrl, FileUtils.getDownPath(maxVersionModel.firmwareFileMd5 + ".zip"));
        } else {
            onUpgradeSensor(FileUtils.getSensorUpgradePath(fileName));
        }
    }

    /**
     * 调用传感器升级
     */
    @SuppressWarnings("deprecation")
    private void onUpgradeSensor(String fileName) {
        // Both early exits report failure without registering the progress listener, so nothing
        // needs unregistering.
        if (mBluetoothDevice == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }

        // The listener is registered before the service starts so that no early events are missed;
        // stopDfu or finishDfu removes it.
        registerDfuProgressListener();
        // The DFU targets the device by address and keeps its bond. The experimental buttonless
        // option, with the two BleConst UUIDs, lets the service switch the sensor into DFU mode.
        final DfuServiceInitiator starter = new DfuServiceInitiator(mBluetoothDevice.getAddress()).setDeviceName(mBluetoothDevice.getName()).setKeepBond(true);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setDisableNotification(true);
        starter.setCustomUuidsForExperimentalButtonlessDfu(BleConst.UUID_SERVICE_SENSOR_UPGRADE, BleConst.UUID_SERVICE_W_TO_DFU);
        // The path is parsed as a Uri, and setZip receives both the Uri and its path.
        final Uri uri = Uri.parse(fileName);
        starter.setZip(uri, uri.getPath());
        // Android O and later need a notification channel before the DFU service can post its
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(mActivity);
        }
        starter.start(mActivity, DfuService.class);
    }

    private void registerDfuProgressListener() {
        DfuServiceListenerHelper.registerProgressListener(mActivity, mDfuProgressListener);
    }

    private void unRegisterDfuProgressListener() {
        DfuServiceListenerHelper.unregisterProgressListener(mActivity, mDfuProgressListener);
    }

    /**
     * stopDfu and finishDfu differ only in the result they report; both unregister the listener,
     * which ends this upgrade run.
     */
    private void stopDfu() {
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(false);
        }
        unRegisterDfuProgressListener();
    }

    private void finishDfu() {
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(true);
        }
        unRegisterDfuProgressListener();
    }

    /**
     * Only completion, abort and error change state; the other events are logged and nothing more.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Log.i(TAG, "onDeviceConnecting");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarting");
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {
            Log.i(TAG, "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarted(final String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Log.i(TAG, "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            Log.i(TAG, "onProgressChanged" + percent);
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            Log.i(TAG, "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Log.i(TAG, "onDfuCompleted");
            finishDfu();
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            Log.i(TAG, "onDfuAborted");
            stopDfu();
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Log.i(TAG, "onError");
            stopDfu();
        }
    };

    /**
     * Used only for download failure while isBroadCast is set.
     */
    private void sendBroadCastUpgradeState() {
        // 在后台模式升级传感器的情况下 固件升级失败
        Intent intent = new Intent("com.bravalin.insaits3.SENSOR.UPGRADE_START");
        intent.putExtra("com.bravalin.insaits3.SENSOR.UPGRADE_STATE", 2);
        mActivity.sendBroadcast(intent);
    }

}
