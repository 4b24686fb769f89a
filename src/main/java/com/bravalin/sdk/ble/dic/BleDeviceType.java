/*
 * Two constants, FOOTBALL (ordinal 0) and SHINGUARD (ordinal 1), with no other members.
 */
package com.bravalin.sdk.ble.dic;

/**
 * 设备类型：扫描时按类型过滤广播
 */
public enum BleDeviceType {
    FOOTBALL,
    SHINGUARD
}
