/*
 * View callback that receives scanned device lists, connect results, scan errors and refresh
 * requests from a presenter.
 */
package com.bravalin.insait.modules.setting.debug.inter;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.List;

public interface ShinBleConnectListener {
    void onScanDevice(List<ScanBleDevice> devices);
    void onResponseConnect(boolean success);
    void showError(ScanErrorState state);
    void onRefresh();
}
