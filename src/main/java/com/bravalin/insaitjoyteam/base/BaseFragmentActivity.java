/*
 * Forwards every activity result, including BaseActivity's Bluetooth-enable request, to the
 * fragment in mContent when one is set.
 */
package com.bravalin.insaitjoyteam.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Activity with fragment
 */
public class BaseFragmentActivity extends BaseActivity {
    protected Fragment mContent;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, intent);
        }
    }

}
