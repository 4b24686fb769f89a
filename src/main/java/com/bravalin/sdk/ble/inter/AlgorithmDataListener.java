/*
 * One callback that receives the sending device and the raw packet bytes, unparsed.
 */
package com.bravalin.sdk.ble.inter;

import android.bluetooth.BluetoothDevice;

/**
 * 算法（同步）数据通知：每收到一包通知回调一次
 */
public interface AlgorithmDataListener {
    void onAlgorithmData(BluetoothDevice device, byte[] data);
}
