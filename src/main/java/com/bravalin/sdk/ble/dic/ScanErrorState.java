package com.bravalin.sdk.ble.dic;

/**
 * 扫描错误状态
 */
public enum ScanErrorState {
    // 蓝牙未打开
    BleClose,
    // 手机不支持 BLE
    NotSupportBle
}
