/*
 * One callback that receives battery readings as a BatteryInfo object rather than as raw bytes.
 */
package com.bravalin.sdk.ble.inter;

import com.bravalin.sdk.ble.model.BatteryInfo;

/**
 * 电量变化：每次读到电量或收到电量通知时回调
 */
public interface BatteryStateListener {
    void onBatteryStateChanged(BatteryInfo batteryInfo);
}
