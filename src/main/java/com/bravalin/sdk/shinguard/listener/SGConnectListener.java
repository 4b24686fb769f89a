package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.shinguard.ShinSuiteModel;

/**
 * Connection lifecycle callbacks. Each one passes the suite whose state changed, so one listener
 * can serve several suites.
 */
public interface SGConnectListener {
    /**
     * Notify connection state 通知连接状态
     * @param shinGuard Shin instance 护腿板实例
     */
    void onShinGuardsConnected(ShinSuiteModel shinGuard);
    /**
     * Failed to connect 连接失败
     * @param shinGuard Shin instance 护腿板实例
     */
    void onShinGuardsFailedToConnect(ShinSuiteModel shinGuard);
    /**
     * Disconnect connection 断开连接
     * @param shinGuard Shin instance 护腿板实例
     */
    void onShinGuardsDisconnected(ShinSuiteModel shinGuard);
}
