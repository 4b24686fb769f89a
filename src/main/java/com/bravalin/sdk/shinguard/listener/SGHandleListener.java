package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

/**
 * Callbacks for data read from a connected suite. Battery and version reads carry the suite. Name
 * change, stats clean and userId carry only a result or the raw string, with no suite.
 */
public interface SGHandleListener {
    /**
     * Obtain the statistics data and forward it first, and then store it in the background
     * 得到统计的数据，先对外转发，再到后台存起来
     */
    void onShinGuardsStatSyncData(JoyShinGuardsStat stat);

    /**
     * The battery level of the shin status is used to change the display of the battery level
     * 护腿板的电量信息状态，用于改变电量显示
     */
    void onShinGuardsBatteryStatusChanged(ShinSuiteModel shinGuard);

    /**
     * Read the firmware version information of the block 读取护腿板的固件版本信息
     */
    void onShinGuardsFirmwareVersionRead(ShinSuiteModel shinGuard, String firmwareVersion);
    /**
     * Read the hardware version information of the block 读取护腿板的硬件版本信息
     */
    void onShinGuardsHardwareVersionRead(ShinSuiteModel shinGuard, String hardwareVersion);

    /**
     * device name is changed 修改护腿板名称
     */
    void onShinGuardsNameChanged(boolean success);

    /**
     * clear statistics with some result  状态统计清空命令回调
     */
    void onShinGuardsStatsClean(boolean success);

    /**
     * get userId 读取 userId
     */
    void onUserIdRead(String userId);
}
