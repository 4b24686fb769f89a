/*
 * Shows the about screen with its title, the installed version name and a contact number. onClick
 * routes each tap: close the screen, open a web page in the browser, open the dialer, or show the
 * agreement or privacy page in the in-app web view. A quick run of logo taps opens
 * ShinGuardDebugActivity.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting_about)
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)
    protected TextView mTitleTv;

    @ViewInject(R.id.tv_setting_about_version)
    private TextView mVersionTv;

    @ViewInject(R.id.tv_setting_about_phone_num)
    private TextView mPhoneNumTv;

    /**
     * Number of logo taps in the current quick run. It resets when the gap since the last tap
     * exceeds 500 ms.
     */
    private int mLogoClickCount;
    /**
     * Time of the last logo tap from System.currentTimeMillis. It starts at 0, so the first tap
     * always resets the count.
     */
    private long mLogoClickMillis;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleTv.setText(R.string.setting_title_about);

        // Version name from DeviceUtil, shown unchanged.
        String versionName = DeviceUtil.getVersionName(this);
        mVersionTv.setText(versionName);

        String phoneNum = "0000-0000000";
        mPhoneNumTv.setText(phoneNum);

        setClickListener();
    }

    private void setClickListener(){
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_bravalin).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_meetings).setOnClickListener(this);
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy_policy).setOnClickListener(this);
        findViewById(R.id.img_logo).setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_setting_about_bravalin:
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);    //2.设置Action
                intent1.setData(Uri.parse("https://www.vendor.example"));    //3.设置Data
                startActivity(intent1);
                break;
            case R.id.layout_setting_about_meetings:
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is needed.
                Uri uri = Uri.parse("tel:0000-0000000");
                Intent intent3 = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent3);
                break;
            case R.id.tv_about_agreement:
                // The URL and title go to the in-app web view rather than an external browser.
                EventWebViewActivity.redirectTo(this, "https://app.vendor.example/agreement.html", "用户协议");
                break;
            case R.id.tv_about_privacy_policy:
                EventWebViewActivity.redirectTo(this, "https://app.vendor.example/docs/privacy_policy_android_team.html", "隐私政策");
                break;
            case R.id.img_logo:
                // Example: taps at 0, 300, 600, 900 and 1200 ms each come within 500 ms of the one
                // before, so the count reaches 5 and the debug screen opens. A 600 ms pause
                // restarts the count at 1, and a sixth quick tap makes 6 without opening it again.
                if (System.currentTimeMillis() - mLogoClickMillis > 500){
                    mLogoClickCount = 0;
                }
                mLogoClickMillis = System.currentTimeMillis();
                mLogoClickCount++;
                if (mLogoClickCount == 5){
                    ShinGuardDebugActivity.redirectTo(this);
                }

                break;
            default:
                break;
        }
    }
}
