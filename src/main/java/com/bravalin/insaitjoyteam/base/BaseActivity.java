/*
 * Base screen that subclasses inherit: onCreate binds xUtils views and locks portrait, onPause
 * closes TipHelper's tip and progress dialog, and both the hardware back key and the title bar's
 * back button route to onBackAction, which subclasses override. It also offers shared dialogs: one
 * reusable location-service prompt, and Bluetooth-enable prompts that lead through a permission
 * check to the system enable request. showAlert keeps at most one tracked MessageAlert open.
 * configWebView sets up a WebView whose client writes the stored access token into page
 * localStorage on each history update, but only for pages on the host of
 * ApiBaseUrl.getActivityUrl().
 */
package com.bravalin.insaitjoyteam.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;

import org.xutils.x;

import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code for the system Bluetooth-enable screen; its result comes back through
     * onActivityResult with this value, which BaseFragmentActivity forwards to its fragment.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;

    private static final String TAG = "BaseActivity";

    /**
     * The alert last passed to showAlert; the next call to showAlert dismisses and replaces it.
     */
    protected MessageAlert messageAlert;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected boolean firstLoad = true;

    /**
     * Location prompt built on first use and reused by later calls, so repeated calls show the
     * same dialog instead of stacking new ones.
     */
    private MessageAlert mLocationAlert = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the xUtils injection binds the annotated views of the
        // concrete subclass before the subclass's own code after its super call.
        x.view().inject(this);
        // Clears keep-screen-on so the display may sleep unless a subclass sets the flag again
        // later.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Log.e(TAG, "onCreate: locale = " + getBaseContext().getResources().getConfiguration().locale);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing TipHelper's dialogs when the screen leaves the foreground keeps a tip or spinner
        // from staying up over the next screen.
        TipHelper.dismissTip();
        TipHelper.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to onBackAction, so subclasses change back behaviour by
        // overriding that method rather than onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Default back handling closes the screen; shared by the back key and the title bar button
     * wired in setupTitle.
     */
    protected void onBackAction() {
        finish();
    }

    /**
     * Both views are optional: a layout without tv_title or img_back is skipped without error.
     */
    protected void setupTitle(String title) {
        TextView titleText = findViewById(R.id.tv_title);
        if (titleText != null) titleText.setText(title);

        ImageButton btn = findViewById(R.id.img_back);
        if (btn != null) btn.setOnClickListener(v -> {
            onBackAction();
        });
    }

    /**
     * On a closing screen any prompt already shown is dismissed and nothing is scheduled;
     * otherwise the prompt appears after 500 ms.
     */
    protected void alertOpenLocationService() {
        if (isFinishing()) {
            if (mLocationAlert != null) mLocationAlert.dismiss();
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The screen may have been closed during the delay.
            if (isFinishing()) {
                return;
            }
            if (mLocationAlert == null) {
                MessageAlert alert = new MessageAlert(this);
                alert.setCancelable(true);
                alert.setConfirmText(R.string.button_to_setting);
                alert.setCancelText(R.string.button_cancel);
                alert.setMessage(R.string.msg_dialog_location_service);
                alert.setTitle(R.string.alert_title_tip);
                alert.setConfirmListener((dig, i) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The settings screen is started from the Application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK because there is no activity task to join.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                });
                mLocationAlert = alert;
            }
            mLocationAlert.show();
        }, 500);
    }

    public void showShinOpenBleDialog() {
        // The local messageAlert shadows the field; showAlert then stores it in the field.
        // Confirming leads to turnOnBluetooth.
        MessageAlert messageAlert = new MessageAlert(this, (dialog, i) -> {
            turnOnBluetooth();
        });
        messageAlert.setCancelable(false);
        messageAlert.setIconImage(R.drawable.ic_bluetooth);
        messageAlert.setMessage(R.string.connect_ble_turn_message_shin);
        showAlert(messageAlert);
    }


    /**
     * Same flow as showShinOpenBleDialog, differing only in the message text.
     */
    public void showBallOpenBleDialog() {
        MessageAlert messageAlert = new MessageAlert(this, (dialog, i) -> {
            turnOnBluetooth();
        });
        messageAlert.setCancelable(false);
        messageAlert.setIconImage(R.drawable.ic_bluetooth);
        messageAlert.setMessage(R.string.connect_ble_turn_message_ball);
        showAlert(messageAlert);
    }

    protected void showAlert(MessageAlert alert){
        // Dismissing the previously tracked alert first keeps at most one alert from this method
        // on screen at a time.
        if (messageAlert != null) messageAlert.dismiss();
        messageAlert = alert;
        messageAlert.show();
    }

    private void turnOnBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Below API 31 the enable request is launched directly; from 31 (S) on it is launched
        // directly only if BLUETOOTH_CONNECT is already granted, otherwise bleScanPermission is
        // asked first.
        if (Build.VERSION.SDK_INT < 31 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(enableBtIntent, REQUEST_CODE_BLUETOOTH_ON);
        } else {
            // If the permission is denied, the enable request is not launched and nothing else
            // happens.
            PermissionUtils.bleScanPermission(this).subscribe(granted -> {
                if (granted) {
                    startActivityForResult(enableBtIntent, REQUEST_CODE_BLUETOOTH_ON);
                }
            });
        }
    }

    protected void configWebView(WebView webView){
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // No HTTP cache, so each load fetches pages fresh from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSupportZoom(true);
        // Called reflectively so that an exception from lookup or invocation is only printed and
        // the remaining settings are still applied.
        try {
            Method m = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            m.invoke(settings, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setLongClickable(true);
        // Fixes text at 100 percent so pages do not scale with the system font size.
        webView.getSettings().setTextZoom(100);
        // Returning true consumes every long press, so the WebView shows no default long-press
        // action.
        webView.setOnLongClickListener((views) -> true);

        webView.setWebViewClient(new WebViewClient(){
            // Runs on each navigation that updates history, so the token is rewritten for each new
            // page that passes the host check.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                saveToWebLocalStorage(webView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes a progress dialog that callers may have opened before loading.
                TipHelper.dismissProgressDialog();
            }
        });
    }

    protected void saveToWebLocalStorage(WebView webView) {
        // Only the app's own web pages get the token, not a page that a link or a redirect led to.
        if (!isPageOnHostOf(webView.getUrl(), ApiBaseUrl.getActivityUrl())) {
            return;
        }
        // The token is read on each call, so a page picks up a token stored after the WebView was
        // configured.
        String accessToken = DefaultSpUtils.getInstance().getString("accessToken", "");
        webView.evaluateJavascript(String.format("window.localStorage.setItem('%s','%s');", "access_token", accessToken), null);
    }

    /** Whether the page's host is that of url; false when either is empty. */
    protected static boolean isPageOnHostOf(String pageUrl, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        // Hosts compare case-insensitively; a url that parses with no host, such as a bare path,
        // gives false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }
}
