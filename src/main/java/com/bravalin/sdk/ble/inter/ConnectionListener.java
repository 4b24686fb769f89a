/*
 * Four no-argument callbacks for connection stages; none passes a device, so events cannot be told
 * apart by device from their arguments.
 */
package com.bravalin.sdk.ble.inter;

/**
 * 连接状态：只有 onServiceDiscovered 表示连接成功；onDisconnected 只在连接成功后意外断开时回调，
 * 主动断开不回调
 */
public interface ConnectionListener {
    void onConnecting();

    void onServiceDiscovered();

    void onDisconnected();

    void onConnectFail();
}
