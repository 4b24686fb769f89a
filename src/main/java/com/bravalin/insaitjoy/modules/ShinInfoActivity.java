/*
 * Shows a paired left and right shin-guard suite and runs the BLE steps needed to act on it.
 * onCreate looks up the stored item by id to get both MAC addresses. scanDevice starts a
 * ShinInfoPresenter scan, showFindDevice connects once the suite for the left address is found,
 * and onSuiteModelConnected fills ShinInfoFragment with name, battery and version. Rename and
 * reset set isWriting or isResetting first, so after a reconnect onSuiteModelConnected resumes
 * that action instead of only refreshing the screen. Presenter events arrive through
 * mIBleConnectListener and mInfoCallback, and most are posted to mHandler before touching the UI.
 */
package com.bravalin.insaitjoy.modules;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.presenter.ShinInfoPresenter;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.ble.ui.bind.BaseShinBleActivity;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.dialog.ShinUpgradeDialog;
import com.bravalin.insaitjoyteam.dialog.UpgradePrecautionsAlert;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.FileUtils;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinInfoActivity extends BaseShinBleActivity {
    private static final String TAG = "ShinInfoActivity";
    public static final String EXTRA_ITEM_ID = "ShinItemId";

    /**
     * Only onCreate fills this, from EXTRA_ITEM_ID. The first two redirectTo overloads don't send
     * that extra, so it may stay null, and the device-number and name-sync steps are then skipped.
     */
    private ShinItemModel itemModel;

    protected ShinUpgradeDialog mUpgradeDialog;
    protected MessageAlert upgradeAlertDialog;

    /**
     * Set true 600 ms after a plain connect and cleared by removeTicker; callers also check
     * mShinPresenter.isConnected, because the link can drop (onPause, rename success) while this
     * stays true.
     */
    protected boolean isConnected;              // 蓝牙是否处于连接状态
    protected boolean isUpgrading;              // 是否正在进行固件升级
    protected boolean isWriting;                // 是否正在修改名称
    protected boolean isResetting;              // 是否正在重置

    /**
     * 跳转到当前页面
     *
     * @param context Context
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinInfoActivity.class);
        // With REORDER_TO_FRONT a running instance is brought forward instead of a new one being
        // created, so onCreate does not run again and a new item id is not read.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * 跳转到当前页面
     *
     * @param context      Context
     * @param leftAddress  左腿mac地址
     * @param rightAddress 右腿mac地址
     */
    public static void redirectTo(Context context, String leftAddress, String rightAddress) {
        Intent intent = new Intent(context, ShinInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("LeftAddress", leftAddress);
        intent.putExtra("RightAddress", rightAddress);
        context.startActivity(intent);
    }

    /**
     * The only overload whose extra onCreate reads, so only this entry gives the screen a stored
     * item.
     */
    public static void redirectTo(Context context, String itemId) {
        Intent intent = new Intent(context, ShinInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        itemModel = SGDevicePresenter.instance().getItemModel(itemId);
        if (itemModel != null) {
            // Both addresses are upper-cased before they reach the presenter scan and the suite
            // lookup in showFindDevice.
            mLeftAddress = itemModel.getMacAddressLeft().toUpperCase();
            mRightAddress = itemModel.getMacAddressRight().toUpperCase();
            // The fragment may already exist at this point; if it is built later,
            // showShinConnectFragment passes the device number itself.
            if (mContent != null) {
                ((ShinInfoFragment) mContent).setupDeviceNo(itemModel.getDeviceNo());
            }

        }
    }

    @Override
    protected void onStart() {
        // The framework requires the super call, also while a firmware upgrade is running.
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every sensor is dropped whenever the screen is paused, so the next rename or reset fails
        // the connection check and scans again.
        SensorManager.getInstance().disconnectFromAllSensors();
        Log.e(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        ((ShinInfoFragment) mContent).dismissEdit();
        super.onDestroy();
    }

    @Override
    protected void scanDeviceAction() {
        super.scanDeviceAction();
        boolean success = scanDevice();
        // The progress dialog is shown only when the presenter reports that the scan actually
        // started.
        if (success) {
            TipHelper.showProgressDialog(this, false);
        }
    }

    @Override
    protected void retryScan() {
        startScanDevice();
    }

    protected boolean scanDevice() {
        // The presenter is built lazily, and again after onStartUpgrade clears it; the connect
        // listener and the info callback must both be in place before the scan starts.
        if (mShinPresenter == null) {
            mShinPresenter = new ShinInfoPresenter(this, mIBleConnectListener);
            ((ShinInfoPresenter) mShinPresenter).setCallback(mInfoCallback);
        }
        return mShinPresenter.startScanDevice(mLeftAddress, mRightAddress);
    }

    @Override
    protected void showFindDevice(List<ShinSuiteModel> models) {
        super.showFindDevice(models);
        // Without a left address there is nothing to match, so results are ignored and scanning
        // goes on.
        if (mLeftAddress != null) {
            if (models.size() > 0) {
                ShinSuiteModel suiteModel = getShinSuitModel(mLeftAddress);
                if (suiteModel != null) {
                    // mSuiteModel is stored before connecting because later isConnected and reset
                    // calls all work on it; scanning is stopped first.
                    mSuiteModel = suiteModel;
                    stopScanDevice();
                    startConnect(suiteModel);
                }
            }
        }
    }

    @Override
    protected void onCheckTimeUp() {
        // When the timer runs out on a live link the link is dropped; removeTicker also clears
        // isConnected, so later actions rescan.
        if (isConnected) {
            if (mShinPresenter.isConnected(mSuiteModel)) {
                removeTicker();
                SensorManager.getInstance().disconnectFromAllSensors();
                Log.e(TAG, "onCheckTimeUp: ");
            }
        }
        super.onCheckTimeUp();
    }

    @Override
    protected void removeTicker() {
        super.removeTicker();
        // Clearing the flag here ties it to the ticker: both are started together in
        // onSuiteModelConnected and stopped together.
        isConnected = false;
    }

    @Override
    protected void notFoundDevice(int messageId) {
        // Confirm retries the scan and cancel closes the screen; the confirm label comes from
        // messageId.
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            retryScan();
            dialog.dismiss();
        });
        alert.setCancelListener((dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alert.setTitle(R.string.title_dialog_shin_not_found);
        alert.setMessage(R.string.msg_dialog_shin_not_found);
        alert.setCancelText(R.string.button_close);
        alert.setConfirmText(messageId);
        showAlert(alert);
    }

    @Override
    protected void cancelConnect() {
        super.cancelConnect();
        finish();
    }

    @Override
    protected void showShinConnectFragment() {
        ShinInfoFragment fragment = ShinInfoFragment.newInstance();
        fragment.setListener(new ShinInfoFragment.ShinInfoListener() {
            @Override
            public void onChangeName(String name) {
                ((ShinInfoPresenter) mShinPresenter).sendWriteName(name);
                TipHelper.showProgressDialog(ShinInfoActivity.this, false);
            }

            @Override
            public void onStartEdit() {
                // With a live link the rename dialog opens at once and the ticker stops, so the
                // timeout can't cut the link mid-edit. Otherwise a rescan runs, and isWriting
                // makes onSuiteModelConnected open the dialog after reconnecting.
                mHandler.post(() -> {
                    isWriting = true;
                    if (isConnected && mShinPresenter.isConnected(mSuiteModel)) {
                        ((ShinInfoFragment) mContent).showTitleDialog();
                        removeTicker();
                    } else {
                        startScanDevice();
                    }
                });
            }

            @Override
            public void onResetDevice() {
                mHandler.post(() -> {
                    isResetting = true;
                    // Same pattern as rename: reset now on a live link, or rescan and let
                    // isResetting trigger toResetDevice on reconnect.
                    if (isConnected && mShinPresenter.isConnected(mSuiteModel)) {
                        toResetDevice();
                        removeTicker();
                    } else {
                        startScanDevice();
                    }
                });
            }

            @Override
            public void onCancelEdit() {
                // Cancelling drops the flag so a later reconnect only refreshes the screen, and
                // drops the link.
                isWriting = false;
                SensorManager.getInstance().disconnectFromAllSensors();
                Log.e(TAG, "onCancelEdit: ");
            }

            @Override
            public void onStartUpgrade() {
                mHandler.post(() -> {
                    if (mShinPresenter != null) {
                        // The folder name is "shinguard" plus the firmware version, e.g.
                        // "shinguard2.1"; with no version model, string concatenation appends
                        // "null".
                        String downPath = FileUtils.getDownPath("shinguard"
                                + (mShinPresenter.getVersionModel() != null ? mShinPresenter.getVersionModel().firmwareVersion : null));
                        // The upgrade is refused only when nothing is stored at that path and
                        // there is no network.
                        if (FileUtils.getAllFilePath(downPath) == null && !TelephoneUtils.isNetworkAvailable()) {
                            TipHelper.showWarnTip(ShinInfoActivity.this, R.string.rank_load_error);
                            return;
                        }
                        // The presenter is unregistered and cleared so a later scanDevice builds a
                        // fresh one.
                        mShinPresenter.shinUnRegisterListener();
                        mShinPresenter = null;
                    }

                    // The ticker is stopped so the timeout can't disconnect during the upgrade;
                    // confirming the precautions alert opens showUpgradeDialog.
                    removeTicker();
                    Log.e(TAG, "on start upgrade ");
                    UpgradePrecautionsAlert alerter = new UpgradePrecautionsAlert(ShinInfoActivity.this,
                            (dialog, which) -> showUpgradeDialog());
                    alerter.setMessage(R.string.msg_dialog_shin_precaution);
                    alerter.showIcon(false);
                    alerter.show();
                });

            }
        });
        if (itemModel != null) {
            fragment.setupDeviceNo(itemModel.getDeviceNo());
        }
        switchFragmentNormal(fragment);
    }

    /**
     * Runs on mHandler after a successful connect. Exactly one branch follows: a pending rename
     * reopens the name dialog, a pending reset resumes toResetDevice, otherwise the screen is
     * refreshed after 600 ms.
     */
    protected void onSuiteModelConnected(ShinSuiteModel models) {
        if (models != null) {
            // The pair on this screen is the app's current suite, which rename, reset and the
            // upgrade dialog work on.
            BaseApp.getInstance().setShinSuitModel(models);
            if (itemModel != null) {
                // If the device reports a different name than the stored item, the item is updated
                // to match; the outcome is only logged.
                if (!models.getName().equals(itemModel.getDeviceName())) {
                    SGDevicePresenter.instance().updateItem(ShinInfoActivity.this, itemModel, models.getName(), success -> {
                        Log.e(TAG, "\u62a4\u817f\u677f\u66f4\u65b0\u540d\u79f0 " + (success ? "\u6210\u529f" : "\u5931\u8d25"));
                    });
                }
            }
        }
        // isWriting stays true here and is cleared only by a successful rename or by onCancelEdit.
        if (isWriting) {
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                ((ShinInfoFragment) mContent).showTitleDialog();
            });
        } else if (isResetting) {
            mHandler.post(this::toResetDevice);
        } else {
            // Only this branch starts the ticker and sets isConnected, so the rename and reset
            // paths never mark the link as connected.
            mHandler.postDelayed(() -> {
                startTicker();
                isConnected = true;
                TipHelper.dismissProgressDialog();
                // Battery is read separately for the left and right device of the same suite.
                BatteryInfo leftBattery = ((ShinInfoPresenter) mShinPresenter).getBatteryInfo(models.getLeftDevice());
                BatteryInfo rightBattery = ((ShinInfoPresenter) mShinPresenter).getBatteryInfo(models.getRightDevice());
                ((ShinInfoFragment) mContent).changeDeviceInfo(models.getName(), leftBattery, rightBattery);
            }, 600);
        }
    }

    /**
     * 重置蓝牙设备
     */
    protected void toResetDevice() {

        // Skips a second progress dialog when one from the scan is still showing.
        if (!TipHelper.isShowing()) {
            TipHelper.showProgressDialog(ShinInfoActivity.this);
        }
        // On success the app's current suite is cleared and the screen closes; on failure a
        // warning is shown. Either way isResetting is cleared first.
        mShinPresenter.reset(mSuiteModel, success -> {
            isResetting = false;
            TipHelper.dismissProgressDialog();
            if (success) {
                BaseApp.getInstance().setShinSuitModel(null);
                finish();
            } else {
                TipHelper.showWarnTip(ShinInfoActivity.this, "\u6062\u590d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }

    protected void showUpgradeDialog() {
        // Cancel clears isUpgrading, shows a non-cancellable notice if the upgrade failed, and
        // tells the fragment whether to show the failure image; success clears the flag and closes
        // the screen.
        mUpgradeDialog = new ShinUpgradeDialog(this, new ShinUpgradeDialog.ShinUpgradeDialogListener() {
            @Override
            public void onClickCancel() {
                isUpgrading = false;
                mUpgradeDialog.dismiss();
                if (mUpgradeDialog.isUpgradeFail()) {
                    MessageAlert alert = new MessageAlert(ShinInfoActivity.this, null);
                    alert.setCancelable(false);
                    alert.setMessage(R.string.msg_dialog_upgrade_error);
                    alert.setConfirmText(R.string.button_know);
                    alert.show();
                }
                ((ShinInfoFragment) mContent).showUpgradeFailImg(mUpgradeDialog.isUpgradeFail());
            }

            @Override
            public void onUpgradeSuccessfully() {
                mHandler.post(() -> {
                    isUpgrading = false;
                    finish();
                });
            }
        });
        mUpgradeDialog.show();

        // This flag is cleared by either cancel or success.
        isUpgrading = true;
    }


    protected void confirmAppUpgradeDialog() {
        // Returns early while the alert is already open, so repeated version checks don't stack
        // dialogs.
        if (upgradeAlertDialog != null && upgradeAlertDialog.isShowing()) {
            return;
        }
        // Confirm opens the app's download page through ACTION_VIEW; cancel only dismisses.
        upgradeAlertDialog = new MessageAlert(this, (dialog, which) -> {
            Uri uri = Uri.parse("http://app.mi.com/details?id=com.bravalin.insaitjoyteam");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        upgradeAlertDialog.setCancelListener((dialog, which) -> upgradeAlertDialog.dismiss());
        upgradeAlertDialog.setTitle(R.string.upgrade_app_title);
        upgradeAlertDialog.setMessage(R.string.upgrade_app_tip);
        upgradeAlertDialog.setCancelText(R.string.button_ignore);
        upgradeAlertDialog.setConfirmText(R.string.button_go_upgrade);
        upgradeAlertDialog.show();
    }

    protected ShinInfoPresenter.ShinInfoCallback mInfoCallback = new ShinInfoPresenter.ShinInfoCallback() {
        @Override
        public void onRenameResult(String name, boolean success) {
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                if (success) {
                    isWriting = false;
                    // The suite stored by onSuiteModelConnected gets the new name and is stored
                    // back, then the fragment is updated, the edit dialog closed and the link
                    // dropped.
                    ShinSuiteModel model = BaseApp.getInstance().getShinSuitModel();
                    model.setName(name);
                    BaseApp.getInstance().setShinSuitModel(model);
                    ((ShinInfoFragment) mContent).changeName(name);
                    ((ShinInfoFragment) mContent).dismissEdit();
                    SensorManager.getInstance().disconnectFromAllSensors();
                    Log.e(TAG, "on rename result success");
                } else {
                    TipHelper.showWarnTip(ShinInfoActivity.this, "\u91cd\u547d\u540d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            });
        }

        @Override
        public void onGetVersion(String leftVersion, String rightVersion) {
            ((ShinInfoFragment) mContent).setDeviceVersion(leftVersion, rightVersion);
            // 1 opens the app-upgrade prompt; 2 or 3 show a firmware tip with the new version.
            // With no version model, case 2 or 3 falls through to default, which clears the tip.
            int checkStatus = mShinPresenter.checkUpgrade();
            switch (checkStatus) {
                case 1:
                    mHandler.post(() -> confirmAppUpgradeDialog());
                    break;
                case 2:
                case 3:
                    VersionModel model = mShinPresenter.getVersionModel();
                    if (model != null) {
                        ((ShinInfoFragment) mContent).setUpgradeTip(model.firmwareVersion);
                        break;
                    }
                default:
                    ((ShinInfoFragment) mContent).setUpgradeTip(null);
                    break;
            }

        }
    };

    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState errorState) {
            // Only a closed Bluetooth adapter is handled: scanning stops and the enable-Bluetooth
            // dialog is shown.
            if (errorState == ScanErrorState.BleClose) {
                stopScanDevice();
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> deviceModels) {
            mHandler.post(() -> showFindDevice(deviceModels));
        }

        @Override
        public void onDeviceConnect(ShinSuiteModel deviceModel, boolean success) {
            mHandler.post(() -> {
                // endConnection runs before either branch. On failure the edit dialog is closed
                // and isResetting cleared, so a later connect doesn't start a reset.
                endConnection();
                if (success) {
                    onSuiteModelConnected(deviceModel);
                } else {
                    showNotConnected();
                    ((ShinInfoFragment) mContent).dismissEdit();
                    isResetting = false;
                }
            });
        }

        @Override
        public void onDeviceBind(ShinSuiteModel deviceModel, boolean success) {

        }

        @Override
        public void onDeviceUnbind(boolean success) {

        }

        @Override
        public void onDeviceUserId(String userId) {

        }

        @Override
        public void onDeviceDisconnect() {
            mHandler.post(() -> Log.d("TAG", "onDeviceDisconnect"));
        }
    };

}
