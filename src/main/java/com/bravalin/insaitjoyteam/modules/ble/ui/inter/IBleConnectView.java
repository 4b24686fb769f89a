/*
 * Callbacks a hardware-binding screen implements for connection success, failure, calibration
 * requests, skipping and loading.
 */
package com.bravalin.insaitjoyteam.modules.ble.ui.inter;

/**
 * Interface: IBleConnectView
 * Description: 绑定硬件页面的接口
 */

public interface IBleConnectView {

    void connectDeviceSuccess();

    void connectDeviceFail();

    void onRequestCalibration();

    void skipConnectAction();

    void showConnectLoading();
}
