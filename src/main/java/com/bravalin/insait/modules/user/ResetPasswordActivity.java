/*
 * Hosts ResetPasswordFragment and passes it the account text under "email_value". The back key is
 * intercepted so the screen closes with a slide-back animation that mirrors the one applied when
 * it opens.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.modules.user.ui.fragment.ResetPasswordFragment;
import com.bravalin.insaitjoyteam.R;

public class ResetPasswordActivity extends FragmentActivity {
    protected Fragment mContent;

    public static void redirectTo(Context context, String emailOrName) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("email_value", emailOrName);
        context.startActivity(intent);
        // The slide-in is applied only when the context is an Activity, because the transition
        // call needs one.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        mContent = ResetPasswordFragment.newInstance(getIntent().getStringExtra("email_value"));
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default finish never runs and backAction's
        // animation is used instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK 返回上一界面
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void backAction() {
        finish();
        // Called after finish() so the closing slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
