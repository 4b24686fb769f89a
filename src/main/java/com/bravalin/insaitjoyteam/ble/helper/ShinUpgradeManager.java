/*
 * Upgrades the firmware of a left and right shin-guard sensor pair with the Nordic DFU library,
 * one device after the other. runSensorUpgrade downloads and unpacks the target firmware zip when
 * its folder holds fewer than two files. upgradeSensor then marks each side already at or above
 * the target version as finished and maps the left and right images. startNextDfu starts DFU on
 * the right sensor before the left. The shared progress listener sets mFinishL or mFinishR on
 * completion and calls startNextDfu again, so those flags, isUpgradingLeft and mPercent carry the
 * state between steps. Progress and the final result go to the optional UpgradeManagerCallback.
 */
package com.bravalin.insaitjoyteam.ble.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insaitjoyteam.modules.upgrade.DfuService;
import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyteam.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyteam.utils.FileUtils;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.zeroturnaround.zip.ZipUtil;

public class ShinUpgradeManager {
    protected static final String TAG = "UpgradeManager";
    private UpgradeManagerCallback mUpgradeManagerCallback;
    protected ShinSuiteModel mSuiteModel;
    private UpdateHelper mUpdateHelper;
    private VersionModel mVersionModel;
    /**
     * Holds the firmware image paths keyed "L" and "R". The map is created once and reused by
     * later runs.
     */
    protected Map<String, String> mPathMap;
    /**
     * True when that side already runs the target version or has completed DFU in this run.
     * startNextDfu upgrades whichever side is still false.
     */
    protected boolean mFinishL;
    protected boolean mFinishR;
    /**
     * Tells onDfuCompleted which side just finished, since that callback only receives an address.
     */
    protected boolean isUpgradingLeft;
    /**
     * Holds half of the first device's last percentage. A value above 0 marks a run in which two
     * devices are being upgraded.
     */
    protected int mPercent = 0;
    protected Activity mActivity;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Prevents the listener from being registered or unregistered twice.
     */
    protected boolean dfuRegister = false;
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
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

        // Maps each device's percentage onto one 0–100 bar. While the first of two devices runs,
        // 80% is reported as 40. Once one side is finished and mPercent is above 0, 80% on the
        // second device becomes 90. If one side was already current, mPercent stays 0 and the raw
        // percentage passes through.
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            if (mUpgradeManagerCallback != null) {
                if (mFinishL || mFinishR) {
                    if (mPercent > 0) {
                        mUpgradeManagerCallback.onUpgrading((percent / 2) + 50);
                    } else {
                        mUpgradeManagerCallback.onUpgrading(percent);
                    }
                } else {
                    mUpgradeManagerCallback.onUpgrading(percent / 2);
                    mPercent = percent / 2;
                }
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.i(TAG, "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e(TAG, "onDfuCompleted device address = " + deviceAddress);
            // The side is taken from isUpgradingLeft, which is set just before DFU starts.
            // startNextDfu then moves to the other side or reports success.
            if (isUpgradingLeft) {
                mFinishL = true;
            } else {
                mFinishR = true;
            }
            startNextDfu();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.i(TAG, "onDfuAborted");
            stopDfu();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.i(TAG, "onError");
            stopDfu();
        }
    };

    public ShinUpgradeManager(Activity activity) {
        mActivity = activity;
        mUpdateHelper = new UpdateHelper();
    }

    public void setUpgradeManagerCallback(UpgradeManagerCallback upgradeManagerCallback) {
        mUpgradeManagerCallback = upgradeManagerCallback;
    }

    /**
     * Null inputs fail at once. Otherwise 0% is reported and the folder named after the target
     * version is checked. If that folder holds fewer than two files, the zip is downloaded and
     * unpacked first.
     */
    public void runSensorUpgrade(ShinSuiteModel suiteModel, VersionModel versionModel) {
        if (suiteModel == null || versionModel == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        mSuiteModel = suiteModel;
        mVersionModel = versionModel;
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onUpgrading(0);
        }
        String str = "shinguard" + mVersionModel.firmwareVersion;
        final String filePath = FileUtils.getDownPath(str);
        List<String> list = FileUtils.getAllFilePath(filePath);
        if (list == null || list.size() < 2) {
            final String downPath = FileUtils.getDownPath(str + ".zip");
            Log.e(TAG, "runSensorUpgrade: downPath = " + downPath);
            mUpdateHelper.startDown(mVersionModel.firmwareFileUrl, downPath, new UpdateHelper.DownFileListener() {
                @Override
                public void onDownloadProcess(long totalSize, long totalCount) {

                }

                @Override
                public void onDownloadFinish(String path) {
                    // Unpacking is posted to the main-thread handler, and upgradeSensor runs 500
                    // ms after it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ZipUtil.unpack(new File(path), new File(filePath));
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    upgradeSensor();
                                }
                            }, 500);
                        }
                    });
                }

                @Override
                public void onDownloadFail() {
                    if (mUpgradeManagerCallback != null) {
                        mUpgradeManagerCallback.onSensorUpgradeResult(false);
                    }
                }
            });
            return;
        }
        upgradeSensor();
    }

    private void upgradeSensor() {
        String version = mVersionModel.firmwareVersion;
        String firmVersionL = SensorManager.getInstance().getFirmwareVersion(mSuiteModel.getLeftDevice());
        String firmVersionR = SensorManager.getInstance().getFirmwareVersion(mSuiteModel.getRightDevice());
        // A side whose version can't be read counts as needing the upgrade. A side with an equal
        // or newer version is skipped.
        mFinishL = firmVersionL != null && UpdateHelper.compareVersion(firmVersionL, version) >= 0;
        mFinishR = firmVersionR != null && UpdateHelper.compareVersion(firmVersionR, version) >= 0;
        // Reset so that onProgressChanged treats the next device as the first.
        mPercent = 0;
        List<String> list = FileUtils.getAllFilePath(FileUtils.getDownPath("shinguard" + mVersionModel.firmwareVersion));
        if (list != null) {
            if (mPathMap == null) {
                mPathMap = new HashMap<>();
            }
            for (String path : list) {
                // Images are sorted by the "-L" and "-R" markers in their paths. A path containing
                // both markers fills both keys.
                if (path.contains("-L")) {
                    mPathMap.put("L", path);
                }
                if (path.contains("-R")) {
                    mPathMap.put("R", path);
                }
            }
            // Both keys are required even when one side is already current; otherwise the run
            // fails.
            if (mPathMap.size() == 2) {
                startNextDfu();
                return;
            }
        }
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(false);
        }
    }

    private void onUpgradeSensor(BluetoothDevice device, String imagePath) {
        if (null == device) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        // The image path must be non-empty, and its URI path must name an existing file.
        if (TextUtils.isEmpty(imagePath) || !FileUtils.isFileExist(Uri.parse(imagePath).getPath())) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }

        // Registered before start so that the first DFU events reach the listener.
        registerDfuProgressListener();
        final DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(device.getAddress())
            .setDeviceName(device.getName())
            .setKeepBond(true);

        // Enables buttonless DFU with the two BleConst UUIDs as its custom service and
        // characteristic, so the sensor is switched into its bootloader over BLE. The bond is
        // kept.
        dfuServiceInitiator.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        dfuServiceInitiator.setDisableNotification(true);
        dfuServiceInitiator.setCustomUuidsForExperimentalButtonlessDfu(
                BleConst.UUID_SERVICE_SENSOR_UPGRADE, BleConst.UUID_SERVICE_W_TO_DFU);

        final Uri uri = Uri.parse(imagePath);
        dfuServiceInitiator.setZip(uri, uri.getPath());

        // From Android 8.0 the DFU service's notification needs a channel, so the channel is
        // created before starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(mActivity);
        }

        dfuServiceInitiator.start(mActivity, DfuService.class);
    }

    private void registerDfuProgressListener() {
        if (!dfuRegister) {
            dfuRegister = true;
            DfuServiceListenerHelper.registerProgressListener(mActivity, mDfuProgressListener);
        }
    }

    private void unRegisterDfuProgressListener() {
        if (dfuRegister) {
            dfuRegister = false;
            DfuServiceListenerHelper.unregisterProgressListener(mActivity, mDfuProgressListener);
        }
    }

    /**
     * Called on abort or error. It reports failure and detaches the listener so that later events
     * are not handled.
     */
    private void stopDfu() {
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(false);
        }
        unRegisterDfuProgressListener();
    }

    private void startNextDfu() {
        // The listener is detached from the finished device before the next start re-registers it.
        // When both flags are true, including when both sides were current from the start, success
        // is reported.
        unRegisterDfuProgressListener();
        Log.e(TAG, "startNextDfu(): left " + mFinishL + " right " + mFinishR);
        if (!mFinishR) {
            upgradeRightSensor();
        } else if (!mFinishL) {
            upgradeLeftSensor();
        } else {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(true);
            }
        }
    }

    protected void upgradeLeftSensor() {
        // Fails if the left image path or device is missing. isUpgradingLeft is set before DFU
        // starts so that completion is credited to the left side. The sensor's SDK connection, if
        // any, is then marked as upgrading.
        if (mPathMap == null || mPathMap.get("L") == null || mSuiteModel.getLeftDevice() == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }

        isUpgradingLeft = true;
        onUpgradeSensor(mSuiteModel.getLeftDevice(), FileUtils.getSensorUpgradePath(mPathMap.get("L")));
        BleConnection bleConnection = SensorManager.getInstance().getBleConnection(mSuiteModel.getLeftDevice());
        if (bleConnection != null) {
            bleConnection.setUpgrading(true);
        }
    }

    protected void upgradeRightSensor() {
        // Mirrors the left-side method, using the "R" image and clearing isUpgradingLeft.
        if (mPathMap == null || mPathMap.get("R") == null || mSuiteModel.getRightDevice() == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }

        isUpgradingLeft = false;
        onUpgradeSensor(mSuiteModel.getRightDevice(), FileUtils.getSensorUpgradePath(mPathMap.get("R")));
        BleConnection bleConnection = SensorManager.getInstance().getBleConnection(mSuiteModel.getRightDevice());
        if (bleConnection != null) {
            bleConnection.setUpgrading(true);
        }
    }

    /**
     * Receives the combined 0–100 progress and the final pass or fail result.
     */
    public interface UpgradeManagerCallback {
        void onUpgrading(int percent);
        void onSensorUpgradeResult(boolean result);
    }
}
