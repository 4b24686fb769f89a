/*
 * Shows a bundled HTML page that explains the metrics for one device type. The type comes in as a
 * string extra and picks both the asset page (shinguard or football) and the matching title. The
 * page is loaded from onStart, and link taps inside it are blocked.
 */
package com.bravalin.insait.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

public class DefinitionActivity extends AppCompatActivity {
    /**
     * The device type travels as its string form and is parsed back with EDeviceType.typeForString
     * in onCreate.
     */
    private static final String EXTRA_DEVICE_TYPE = "device_type_string";
    private String mFileUrl;
    private WebView mWebView;

    public static void redirectTo(Context context, EDeviceType deviceType) {
        Intent intent = new Intent(context, DefinitionActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_definition);
        DeviceUtil.resetAppLanguage(this);
        configWebView();

        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        EDeviceType deviceType = EDeviceType.typeForString(getIntent().getStringExtra(EXTRA_DEVICE_TYPE));
        showType(deviceType);
        ((TextView)findViewById(R.id.tv_title)).setText(titleWithType(deviceType));
    }

    /**
     * Pages are scaled to the screen width, text zoom is fixed at 100 percent, and the background
     * is transparent (color 0). The long-click listener returns true, which consumes long presses
     * so no text-selection menu appears.
     */
    private void configWebView() {
        mWebView = findViewById(R.id.web_definition);
        // 自适应大小
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebView.setBackgroundColor(0);
        mWebView.setLongClickable(true);
        mWebSettings.setTextZoom(100); // 固定文字缩放比例
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消WebView中滚动或拖动到顶

        mWebView.setOnLongClickListener(v -> true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every navigation, so the view stays on the asset page.
                return true;
            }

        });
    }

    /**
     * Any value other than SHINGUARD, including one typeForString could not match, falls through
     * to the football page.
     */
    public void showType(EDeviceType deviceType) {
        if (deviceType == EDeviceType.SHINGUARD) {
            mFileUrl = "file:///android_asset/interpretation/shinguard/index.html";
        } else {
            mFileUrl = "file:///android_asset/interpretation/football/index.html";
        }
    }

    private int titleWithType(EDeviceType type) {
        if (type == EDeviceType.SHINGUARD) {
            return R.string.title_interpretation_shinguard;
        }
        return R.string.title_interpretation_football;
    }

    /**
     * Runs each time the screen becomes visible, so the page starts again from the top; the empty
     * check skips loading if no page was chosen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(mFileUrl)) {
            mWebView.loadUrl(mFileUrl);
        }
    }
}
