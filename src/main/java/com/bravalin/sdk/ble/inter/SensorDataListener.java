/*
 * Five callbacks: the notify, write and read results share one shape of characteristic UUID, bytes
 * and success flag, onDeviceStateChange carries state and type as ints beside the UUID, and
 * onDataUpdated gives bytes with no UUID.
 */
package com.bravalin.sdk.ble.inter;

import java.util.UUID;

/**
 * 读、写、通知结果；uuid 为特征值 UUID，写结果的 value 为写入的字节
 */
public interface SensorDataListener {
    void onNotifyCommandResult(UUID uuid, byte[] value, boolean success);

    void onWriteCommandResult(UUID uuid, byte[] value, boolean success);

    void onReadCommandResult(UUID uuid, byte[] value, boolean success);

    void onDeviceStateChange(UUID uuid, int state, int type);

    void onDataUpdated(byte[] value);
}
