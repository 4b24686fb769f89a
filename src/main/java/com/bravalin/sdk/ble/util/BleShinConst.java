/*
 * Reuses BleConst's UUID objects by reference, so the shared names always hold equal values, and
 * adds the algorithm notification characteristic that only this class defines.
 */
package com.bravalin.sdk.ble.util;

import java.util.UUID;

/**
 * 护腿板 GATT 常量，与 BleConst 同名常量相同
 */
public class BleShinConst {

    public static final UUID UUID_SERVICE_DEVICE_INFO = BleConst.UUID_SERVICE_DEVICE_INFO;
    public static final UUID UUID_CHARA_R_FIRMWARE_VERSION = BleConst.UUID_CHARA_R_FIRMWARE_VERSION;
    public static final UUID UUID_CHARA_R_HARDWARE_VERSION = BleConst.UUID_CHARA_R_HARDWARE_VERSION;
    public static final UUID UUID_SERVICE_SENSOR_DATA = BleConst.UUID_SERVICE_SENSOR_DATA;
    public static final UUID UUID_CHARA_W_SET_DEVICE = BleConst.UUID_CHARA_W_SET_DEVICE;
    public static final UUID UUID_CHARA_W_CHANGE_MODEL = BleConst.UUID_CHARA_W_CHANGE_MODEL;
    // 通知：同步数据流
    public static final UUID UUID_CHARA_R_N_ALGORITHM = UUID.fromString("b7a10005-5c3e-4a7d-9f2b-6e1d0c3a8f40");
}
