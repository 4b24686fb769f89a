/*
 * Callback contract a screen implements to receive scan results, connect and disconnect outcomes,
 * scan errors, a device user id, and the results of binding and unbinding.
 */
package com.bravalin.insaitjoyteam.ble.ui;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public interface IBleConnectListener {
    void onScanDevice(List<ShinSuiteModel> devices);
    void onDeviceConnect(ShinSuiteModel model,boolean success);
    void onDeviceDisconnect();

    void showError(ScanErrorState errorState);

    void onDeviceUserId(String userId);

    void onDeviceBind(ShinSuiteModel model, boolean success);
    void onDeviceUnbind(boolean success);
}
