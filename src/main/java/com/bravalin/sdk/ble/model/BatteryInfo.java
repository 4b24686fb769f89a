/*
 * Battery percentage and state held in two private fields with getters only, built either directly
 * or by parse from a characteristic value.
 */
package com.bravalin.sdk.ble.model;

/**
 * 电量信息：电量百分比与状态（0 正常，1 充电中，2 已充满）
 */
public class BatteryInfo {

    private int volume;

    private int state;

    public BatteryInfo(int volume, int state) {
        this.volume = volume;
        this.state = state;
    }

    /**
     * 电量特征值：[电量%, 状态]
     */
    public static BatteryInfo parse(byte[] value) {
        if (value == null || value.length == 0) {
            return null;
        }
        // Masking with 0xFF reads each byte as 0 to 255, so 0xC8 gives 200 rather than -56; a
        // one-byte value gets state 0, and null or empty input gives null instead of an object.
        return new BatteryInfo(value[0] & 0xFF, value.length > 1 ? value[1] & 0xFF : 0);
    }

    public int getVolume() {
        return volume;
    }

    public int getState() {
        return state;
    }
}
