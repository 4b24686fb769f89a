/*
 * A placeholder activity that calls finish() inside onCreate, so opening it from a notification
 * leaves no screen of its own.
 */
package com.bravalin.insaitjoyteam.modules.upgrade;

import android.app.Activity;
import android.os.Bundle;

/**
 *
 * 从通知里跳转界面的临时界面, 创建后立即 finish()
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTaskRoot();
        finish();
    }
}
