package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

/**
 * Scan callbacks. Two calls bracket a scan. findScanBleDevice reports each raw device,
 * findSuiteModel each found suite, and showError a failure state.
 */
public interface SGScanListener {
    /**
     * Start scanning 开始扫描
     */
    void showScanDevice();
    /**
     * Stop scanning 终止扫描
     */
    void showStopScanDevice();
    /**
     * Outward body transmission scanning devices 对外传送扫描设备
     */
    void findScanBleDevice(ScanBleDevice device);
    /**
     * Forward a found shin suite 对外转发找到的护腿板套件
     */
    void findSuiteModel(ShinSuiteModel shinGuard);
    /**
     * error 扫描错误
     */
    void showError(ScanErrorState state);
}
