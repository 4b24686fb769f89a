/*
 * Firmware upgrade service on the Nordic DFU library; its one override picks the activity that its
 * notification opens.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 传感器固件升级服务，通知点击后打开 NotificationActivity
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
