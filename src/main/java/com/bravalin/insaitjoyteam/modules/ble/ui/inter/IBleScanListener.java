/*
 * Callbacks for BLE scanning: scan started, scan stopped, each device found, and scan errors with
 * their state.
 */
package com.bravalin.insaitjoyteam.modules.ble.ui.inter;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;

/**
 * Interface: IBleScanListener
 */
public interface IBleScanListener {
    void showScanDevice();

    void showStopScanDevice();

    void findDevice(ScanBleDevice scanBleDevice);

    void showError(ScanErrorState scanErrorState);
}
