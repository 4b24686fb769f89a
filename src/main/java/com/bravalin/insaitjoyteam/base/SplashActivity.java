/*
 * Runs the launch screen. Once LOAD_VERSION is stored, it fades the root view in over one second
 * while it initializes config, refreshes the access token when the last refresh is old, and keeps
 * push data from the launch intent. When the fade ends it runs the login check and finishes. On
 * first install nothing animates, and the first onResume shows a permission dialog: consent
 * initializes config and goes to login, and cancel closes the screen. Push JSON comes from the
 * intent data or the JMessageExtra extra, and its extras key is kept on the app under pushKey.
 */
package com.bravalin.insaitjoyteam.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.common.helper.SplashRedirectHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.PermissionAlert;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.StatusBarUtil;
import com.bravalin.insaitjoyteam.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    protected final String TAG = "SplashActivity";

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    /**
     * This makes onResume show the dialog once per activity instance. Without it, returning from a
     * policy page opened by the dialog would show a second dialog.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate: ");

        // launched again while the task was only brought to front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);
        View rootView = findViewById(R.id.layout_splash_root);
        if (!isFirstInstall()) {  //不是首次安装，播放渐显动画后进入下一个界面
            AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaAnim.setDuration(1000);
            alphaAnim.setAnimationListener(mAnimationListener);
            rootView.setAnimation(alphaAnim);
            alphaAnim.start();
            handleRefresh();
        } else {
            // With no animation, mAnimationListener never fires, so this path leaves only through
            // the permission dialog.
            rootView.setAlpha(1.0f);
        }
    }

    private boolean isFirstInstall() {
        // A missing or empty LOAD_VERSION preference counts as a first install; nothing in this
        // class writes it.
        String version = DefaultSpUtils.getInstance().getString("LOAD_VERSION", "");
        return TextUtils.isEmpty(version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad && isFirstInstall()) {
            isFirstLoad = false;
            showPermissionAlert();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //当APP在后台时，收到通知推送，点击后，会启动APP，如果接收的是自定义消息，需要手动处理普通消息内容
        handleOpenClick(intent);
    }

    private void handleOpenClick(Intent intent) {
        //获取富媒体推送内容.
        String msg_id = "";         //推送消息id
        int which_pushSDK = 0;  //哪家厂商的消息 as: JIGUANG-1、XIAOMI-2、HUAWEI-3、MEIZU-4、OPPO-5、VIVO-6...
        String n_title = "";        //推送的消息标题
        String n_content = "";      //推送的消息内容
        String n_extras = "";   //扩展字段，json格式，内容自定义
        String msg_content = null;
        // The data URI string wins, and the JMessageExtra extra is read only when it is empty.
        if (intent.getData() != null) {
            msg_content = intent.getData().toString();
        }
        if (TextUtils.isEmpty(msg_content) && (intent.getExtras() != null)) {
            msg_content = intent.getExtras().getString("JMessageExtra");
        }
        Log.e(TAG, "msg content is " + msg_content);
        if (TextUtils.isEmpty(msg_content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg_content);
            msg_id = jsonObject.optString(KEY_MSGID);
            // The opt calls give an empty string or 0 for missing keys. Only bad JSON or a missing
            // "key" in the extras throws, and the catch below takes that.
            which_pushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            n_title = jsonObject.optString(KEY_TITLE);
            n_content = jsonObject.optString(KEY_CONTENT);
            n_extras = jsonObject.optString(KEY_EXTRAS);
            //e.g. {"key":"123", "value":"666", "otherKey":"otherValue"}
            if (TextUtils.isEmpty(n_extras)) {
                return;
            }
            // For extras {"key":"123", ...} pushKey becomes "123"; getString throws when "key" is
            // absent.
            String pushKey = new JSONObject(n_extras).getString("key");
            if (TextUtils.isEmpty(pushKey)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("pushKey", pushKey);
            // This replaces any push bundle set before, including the EXTRA_BUNDLE copy stored in
            // handleRefresh.
            BaseApp.getInstance().setPushBundle(bundle);
        } catch (JSONException e) {
            Log.e(TAG, "parse notification error");
        }
    }

    private final Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            endAnimationToLogin();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private void endAnimationToLogin() {
        // Finishing after the redirect keeps the splash out of the back stack.
        SplashRedirectHelper.loginCheck(this);
        finish();
    }

    private void showPermissionAlert() {
        PermissionAlert permissionAlert = new PermissionAlert(this, new PermissionAlert.PermissionListener() {
            @Override
            public void onClickPrivacyPolicy() {
                EventWebViewActivity.redirectTo(SplashActivity.this, "https://app.example/privacy_policy_android_team.html", "隐私政策");
            }

            @Override
            public void onClickAgreement() {
                EventWebViewActivity.redirectTo(SplashActivity.this, "https://app.example/agreement.html", "用户协议");
            }

            @Override
            public void onClickCancel() {
                finish();
            }

            @Override
            public void onClickConsent() {
                // On a first install, config is set up only after consent; other launches do it in
                // handleRefresh.
                BaseApp.getInstance().initConfig();
                SplashRedirectHelper.toLogin(SplashActivity.this);

                finish();
            }
        });
        permissionAlert.show();
    }

    //data refresh
    private void handleRefresh() {
        BaseApp.getInstance().initConfig();

        long refreshTime = DefaultSpUtils.getInstance().getLong("refresh_time", 0L);
        // A stored time of 0 means no refresh has been recorded, so no refresh happens. Otherwise
        // the token is refreshed once more than ten times TimeUtil.getDayLong() has passed since
        // refresh_time.
        if (refreshTime > 0 && System.currentTimeMillis() - refreshTime > TimeUtil.getDayLong() * 10L) {
            UserInfoHelper.refreshAccessToken(BaseApp.getInstance().getBaseContext(), null);
        }
        // keep the launch push bundle in the app
        if (getIntent().getBundleExtra("EXTRA_BUNDLE") != null) {
            // This is stored before handleOpenClick runs, so a push key parsed from the same
            // intent replaces it.
            BaseApp.getInstance().setPushBundle(getIntent().getBundleExtra("EXTRA_BUNDLE"));
        }
        handleOpenClick(getIntent());
    }
}
