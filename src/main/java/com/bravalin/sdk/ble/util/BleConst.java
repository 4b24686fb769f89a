/*
 * Fixed GATT identifiers: the standard ones are 16-bit numbers placed in the Bluetooth base UUID
 * 0000xxxx-0000-1000-8000-00805f9b34fb, and the vendor sensor ones share one 128-bit base whose
 * first group ends in 0000 for the service and 0001 onward for characteristics.
 */
package com.bravalin.sdk.ble.util;

import java.util.UUID;

/**
 * 传感器 GATT 服务与特征值（与 BleShinConst 中同名常量相同）
 */
public class BleConst {

    // 标准设备信息服务：固件版本、硬件版本
    public static final UUID UUID_SERVICE_DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2A26 and 0x2A27 are the standard firmware and hardware revision string characteristics.
     */
    public static final UUID UUID_CHARA_R_FIRMWARE_VERSION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHARA_R_HARDWARE_VERSION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    // 传感器数据服务
    public static final UUID UUID_SERVICE_SENSOR_DATA = UUID.fromString("b7a10000-5c3e-4a7d-9f2b-6e1d0c3a8f40");
    // 写：设置命令（配对、名称、绑定、清除、连接结果、身高、用户 ID）
    public static final UUID UUID_CHARA_W_SET_DEVICE = UUID.fromString("b7a10001-5c3e-4a7d-9f2b-6e1d0c3a8f40");
    // 写：模式命令（指示灯、校准、同步、关机）
    public static final UUID UUID_CHARA_W_CHANGE_MODEL = UUID.fromString("b7a10002-5c3e-4a7d-9f2b-6e1d0c3a8f40");
    // 读 + 通知：[电量%, 状态]
    public static final UUID UUID_CHARA_R_N_BATTERY = UUID.fromString("b7a10003-5c3e-4a7d-9f2b-6e1d0c3a8f40");
    // 读：16 字节用户 ID，全 0 为未绑定
    public static final UUID UUID_CHARA_R_TRAIN_DATA = UUID.fromString("b7a10004-5c3e-4a7d-9f2b-6e1d0c3a8f40");
    // 通知：[状态, 类型]
    public static final UUID UUID_CHARA_R_N_DEVICE_STATE_CHANGE = UUID.fromString("b7a10006-5c3e-4a7d-9f2b-6e1d0c3a8f40");
    // 读：使用信息，16 字节小端
    public static final UUID UUID_CHARA_R_SENSOR_USE_INFO = UUID.fromString("b7a10007-5c3e-4a7d-9f2b-6e1d0c3a8f40");

    // 无按键 DFU 服务与控制点
    public static final UUID UUID_SERVICE_SENSOR_UPGRADE = UUID.fromString("8e400001-f315-4f60-9fb8-838830daea50");
    /**
     * Holds the same UUID value as UUID_SERVICE_SENSOR_UPGRADE, so the two compare equal.
     */
    public static final UUID UUID_SERVICE_W_TO_DFU = UUID.fromString("8e400001-f315-4f60-9fb8-838830daea50");

    // 通知开关描述符
    public static final UUID UUID_DESCRIPTOR_CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
