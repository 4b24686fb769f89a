/*
 * Lists the two supported device kinds, each bundling the title, description and icon resources
 * the UI shows for it with the matching BLE SDK device type. typeForString turns a stored constant
 * name back into a kind.
 */
package com.bravalin.insait.modules.home.common;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.sdk.ble.dic.BleDeviceType;

public enum EDeviceType {
    FOOTBALL(R.string.device_football, R.string.device_football, R.drawable.ic_img_ball, R.drawable.ic_ball_disconnect, R.drawable.ball_border140, BleDeviceType.FOOTBALL),
    /**
     * SHINGUARD passes 0 as its rotate icon, which is not a valid Android resource id.
     */
    SHINGUARD(R.string.device_shinguard, R.string.device_shinguard, R.drawable.ic_img_shinguard, R.drawable.img_shinguard_s, 0, BleDeviceType.SHINGUARD);
    public int titleResId;// 标题ID
    public int descResId;// 描述ID
    public int icon;// 设备图标
    public int disConnectIcon;// 断开连接显示图标
    public int roateIcon;// 旋转显示图标
    public BleDeviceType bleDeviceType;// 设备类型

    EDeviceType(int titleResId, int descResId, int icon, int disConnectIcon, int roateIcon, BleDeviceType bleDeviceType) {
        this.titleResId = titleResId;
        this.descResId = descResId;
        this.icon = icon;
        this.disConnectIcon = disConnectIcon;
        this.roateIcon = roateIcon;
        this.bleDeviceType = bleDeviceType;
    }

    /**
     * Only the exact text "SHINGUARD" yields SHINGUARD; null, empty, "FOOTBALL" or any other text
     * all fall back to FOOTBALL.
     */
    public static EDeviceType typeForString(String identify) {
        if (EDeviceType.SHINGUARD.toString().equals(identify)) {
            return EDeviceType.SHINGUARD;
        }
        return EDeviceType.FOOTBALL;
    }
}
