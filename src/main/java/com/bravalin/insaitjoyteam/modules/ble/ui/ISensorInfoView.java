package com.bravalin.insaitjoyteam.modules.ble.ui;

/**
 * Interface: ISensorInfoView
 */
public interface ISensorInfoView {
    /**
     * Method: onShowSensorStatus
     * Description: 显示传感器状态
     */
    void onShowSensorStatus(int sensorStatus);

    /**
     * Method: onShowSensorName
     * Description: 显示传感器名称
     */
    void onShowSensorName(String name);

    /**
     * Method: onShowBattery
     * Description: 显示电量
     */
    void onShowBattery(int level);

    /**
     * Method: onShowVersion
     * Description: 显示版本信息
     */
    void onShowVersion(String version, String hwVersion);

    /**
     * Method: onShowRequestUpgrade
     * Description: 是否需要升级
     *
     * @param showUpgrade false不显示，true显示
     */
    void onShowRequestUpgrade(boolean showUpgrade);

    /**
     * Method: onUpgradeResult
     * Description: 升级结果
     */
    void onUpgradeResult(boolean result);

    /**
     * Method: onUpgrading
     * Description: 升级中
     */
    void onUpgrading();

    /**
     * Method: onShowUseTime
     * Description: 显示总使用时长
     */
    void onShowUseTime(int hour, int mins);
}
