/*
 * Hosts RegisterFragment and passes it the account under "account_or_name" and the "is_auth" flag,
 * which defaults to false. When started from an Activity, both entry points use
 * startActivityForResult with code 11001, the code LoginActivity checks for RESULT_OK before
 * finishing itself.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.modules.user.ui.fragment.RegisterFragment;
import com.bravalin.insaitjoyteam.R;

public class RegisterActivity extends FragmentActivity {
    protected Fragment mContent;

    public static void redirectTo(Context context, String emailOrName) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("account_or_name", emailOrName);
        // A result is only possible from an Activity; with any other context the screen is started
        // without one, so no caller is told the outcome.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 11001);
            ((Activity) context).overridePendingTransition(R.anim.anim_result_bottom_in, R.anim.anim_result_bottom_out);
        } else {
            context.startActivity(intent);
        }
    }

    public static void redirectToAuth(Context context, String emailOrName) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("account_or_name", emailOrName);
        // This entry point differs only in setting "is_auth" to true, which is passed on to the
        // fragment.
        intent.putExtra("is_auth", true);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 11001);
            ((Activity) context).overridePendingTransition(R.anim.anim_result_bottom_in, R.anim.anim_result_bottom_out);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);
        boolean isAuth = getIntent().getBooleanExtra("is_auth", false);
        mContent = RegisterFragment.newInstance(getIntent().getStringExtra("account_or_name"), isAuth);
        // commitAllowingStateLoss lets the commit run even after the state is saved, but the
        // fragment can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commitAllowingStateLoss();
    }
}
