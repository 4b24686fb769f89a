/*
 * Bridges a connected sensor and its screen. SensorInfoHelper responses are forwarded to
 * ISensorInfoView, and each firmware version response is checked by UpgradeManager to set
 * isRequestSensorUpgrade and show or hide the upgrade prompt. A tap on upgrade goes ahead only
 * while that flag is set. It then has to pass the battery and connection checks before a
 * precautions dialog appears, and confirming that dialog starts the sensor upgrade. UpgradeManager
 * reports upgrade progress and results back to the view. Callers pair registerListener with
 * unRegisterListener, and call onGetSensorInfoAction to request the sensor details.
 */
package com.bravalin.insaitjoyteam.modules.ble.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.dialog.UpgradeChargingAlert;
import com.bravalin.insaitjoyteam.dialog.UpgradePrecautionsAlert;
import com.bravalin.insaitjoyteam.modules.ble.helper.SensorInfoHelper;
import com.bravalin.insaitjoyteam.modules.ble.ui.ISensorInfoView;
import com.bravalin.insaitjoyteam.modules.upgrade.UpgradeManager;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.BatteryInfo;

/**
 * Class: SensorInfoPresenter
 */
public class SensorInfoPresenter {
    /**
     * Field: mActivity
     * Description: 接口调用者
     */
    protected Activity mActivity;
    /**
     * Field: mISensorInfoView
     * Description: 对应视图接口
     */
    private final ISensorInfoView mISensorInfoView;
    /**
     * Field: mSensorHelper
     * Description: 硬件信息帮助类
     */
    private final SensorInfoHelper mSensorHelper;
    /**
     * Field: isRequestSensorUpgrade
     * Description: 当前硬件是否需要升级
     */
    private boolean isRequestSensorUpgrade;
    /**
     * Field: mUpgradeManager
     * Description: 软件升级管理类
     */
    private final UpgradeManager mUpgradeManager;

    /**
     * Every forward checks mISensorInfoView for null first. A null view therefore only silences
     * the updates, and the upgrade flag still changes as version responses arrive.
     */
    public SensorInfoPresenter(Activity activity, ISensorInfoView iSensorInfoView) {
        this.mActivity = activity;
        this.mISensorInfoView = iSensorInfoView;
        //硬件信息帮助类
        this.mSensorHelper = new SensorInfoHelper(activity);
        this.mSensorHelper.setSensorHelperCallback(new SensorInfoHelper.SensorHelperCallback() {
            @Override
            public void onResponseSensorName(String name) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowSensorName(name);
                }
            }

            @Override
            public void onResponseSensorStatus(int status) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowSensorStatus(status);
                }
            }

            @Override
            public void onResponseBattery(int volume) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowBattery(volume);
                }
            }

            @Override
            public void onResponseVersion(String version, String hwVersion) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowVersion(version, hwVersion);
                }
                // TextUtils.isEmpty covers both null and empty. Such a version is still shown, but
                // isRequestSensorUpgrade keeps its previous value.
                if (TextUtils.isEmpty(version)) {
                    return;
                }
                // Only statuses 2 and 3 from checkUpgrade set the flag and show the prompt. Any
                // other value clears the flag and hides the prompt.
                int status = mUpgradeManager.checkUpgrade(version, hwVersion);
                if (status == 2 || status == 3) {
                    // This flag follows the latest version response, so onClickUpgradeAction
                    // proceeds only while an upgrade is required.
                    isRequestSensorUpgrade = true;
                    if (mISensorInfoView != null) {
                        mISensorInfoView.onShowRequestUpgrade(true);
                    }
                } else {
                    isRequestSensorUpgrade = false;
                    if (mISensorInfoView != null) {
                        mISensorInfoView.onShowRequestUpgrade(false);
                    }
                }
            }

            @Override
            public void onResponseUseTime(int hours, int min) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowUseTime(hours, min);
                }
            }
        });
        // Asks for the battery level at construction, once the helper callback is in place; the
        // reply reaches the view through onResponseBattery.
        this.mSensorHelper.sendGetBattery();

        //软件升级管理类
        this.mUpgradeManager = new UpgradeManager(activity);
        // Only sensor upgrade events reach the view; the app upgrade result is not passed on here.
        this.mUpgradeManager.setUpgradeManagerCallback(new UpgradeManager.UpgradeManagerCallback() {
            @Override
            public void onSensorUpgradeResult(boolean result) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onUpgradeResult(result);
                }
            }

            @Override
            public void onAppUpgradeResult(boolean result) {

            }

            @Override
            public void onUpgrading() {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onUpgrading();
                }
            }
        });
    }

    /**
     * Method: registerListener
     * Description: 注册硬件信息帮助类的回调和监听
     */
    public void registerListener() {
        mSensorHelper.registerListener();
    }

    /**
     * Method: unRegisterListener
     * Description: 反注册硬件信息帮助类的回调和监听
     */
    public void unRegisterListener() {
        mSensorHelper.unRegisterListener();
    }

    /**
     * Method: onGetSensorInfoAction
     * Description: 获取硬件信息
     */
    public void onGetSensorInfoAction() {
        mSensorHelper.sendGetSensorDetail();
    }

    /**
     * Method: onClickUpgradeAction
     * Description: 点击硬件固件版本升级事件
     */
    public void onClickUpgradeAction() {
        // A tap does nothing until a version response has marked an upgrade as needed. It also
        // stops if onCheckUpgrade returns false, which shows its own alert in the battery cases.
        if (isRequestSensorUpgrade) {
            boolean flag = onCheckUpgrade();
            if (flag) {
                UpgradePrecautionsAlert upgradeTipsAlert = new UpgradePrecautionsAlert(mActivity, (dialog, which) -> {
                    // The selected device is read when the user confirms, not when the dialog
                    // opens, so the upgrade targets whichever device is selected at that moment.
                    mUpgradeManager.setBluetoothDevice(SensorManager.getInstance().getSelectedDevice());
                    mUpgradeManager.runSensorUpgrade();
                });
                upgradeTipsAlert.show();
            }
        }
    }

    /**
     * Method: onEditSensorName
     * Description: 设置硬件名称
     */
    public void onEditSensorName(String sensorName) {
        mSensorHelper.sendSetName(sensorName);
    }

    /**
     * Method: onCheckUpgrade
     * Description: 检查当前硬件是否需要升级
     */
    private boolean onCheckUpgrade() {
        mSensorHelper.sendGetBattery();
        // Any progress dialog is dismissed before one of the alerts below may appear.
        TipHelper.dismissProgressDialog();
        // The checks use the battery info SensorManager holds when this runs. If that info is
        // null, both battery checks are skipped and only the connection state decides.
        BatteryInfo batteryInfo = SensorManager.getInstance().getSelectBatteryInfor();
        if (batteryInfo != null) {
            // Charging state 1 blocks the upgrade before the level is looked at. Otherwise a level
            // under 30 blocks it: 29 shows the low-battery alert, while 30 passes on to the
            // connection check.
            if (batteryInfo.getState() == 1) {
                new UpgradeChargingAlert(mActivity, null).show();
                return false;
            } else if (batteryInfo.getVolume() < 30) {
                MessageAlert messageAlert = new MessageAlert(mActivity, null);
                messageAlert.setIcon(R.drawable.ic_electricity);
                messageAlert.setTitle(R.string.sensor_upgrade_battery_title);
                messageAlert.setMessage(R.string.sensor_upgrade_battery_tip);
                messageAlert.setConfirmText(R.string.button_know);
                messageAlert.show();
                return false;
            }
        }
        // Once the battery is accepted, the result is just whether SensorManager reports a
        // connection, and a false result here shows no alert.
        return SensorManager.getInstance().isConnected();
    }
}
