/*
 * Shows a bundled shinguard guide page in a JavaScript-enabled WebView and lets its videos play
 * full screen. When the page asks for full screen, the video view is placed in a black holder over
 * the whole window and the status bar is hidden. hideCustomView undoes this. The back key first
 * leaves full screen, then goes back in web history, and only then closes the screen. A button
 * asks for storage permission and then opens PdfReaderActivity.
 */
package com.bravalin.insait.modules.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ShinGuidelinesActivity extends BaseActivity {
    /**
     * -1 is MATCH_PARENT for both width and height, so the holder and the video fill the window.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    private WebView webView;
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shin_guidelines);

        webView = findViewById(R.id.web_guidelines);
        initWebView();

        findViewById(R.id.btn_back_guidelines).setOnClickListener(v -> finish());
        // The PDF screen is started when the permission request emits its result.
        findViewById(R.id.btn_direction).setOnClickListener(view -> new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> startActivity(new Intent(this, PdfReaderActivity.class))));
        DeviceUtil.resetAppLanguage(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reloads the page each time the screen stops, so it comes back at the page's starting
        // state.
        webView.reload();
    }

    public void initWebView() {
        WebChromeClient webChromeClient = new WebChromeClient();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JavaScript
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Content is always fetched fresh instead of from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in another app.
                webView.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Supplies an empty full-size frame as the view shown while a video loads.
                FrameLayout frameLayout = new FrameLayout(ShinGuidelinesActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        webView.loadUrl("file:///android_asset/shinguard/index.html");
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // If a custom view is already showing, the new one is refused at once through its
        // callback. Otherwise the decor view, a FrameLayout, gets the holder on top of all
        // content, and the view and callback are kept for hideCustomView.
        if (customView != null) {
            callback.onCustomViewHidden();
        } else {
            Window window = getWindow();
            View decor = window.getDecorView();
            FrameLayout ui = (FrameLayout) decor;
            fullscreenContainer = new FullscreenHolder(this);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            ui.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            setStatusBarVisibility(false);
            customViewCallback = callback;
        }
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // The status bar is restored and the holder removed before the callback runs, so the page
        // gets control back with the normal window in place.
        setStatusBarVisibility(true);
        Window window = getWindow();
        View decor = window.getDecorView();
        FrameLayout ui = (FrameLayout) decor;
        ui.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置是否显示状态栏
     *
     * @param visible
     */
    private void setStatusBarVisibility(boolean visible) {
        // The mask always names FLAG_FULLSCREEN: passing 0 clears it and shows the status bar,
        // while passing the flag sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled here and never passed on: it leaves full screen first, then goes back in
        // web history, then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else {
                if (webView.canGoBack()) {
                    //跳转上一个页面
                    webView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The black holder returns true for every touch, so touches outside the video never reach the
     * WebView underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(ShinGuidelinesActivity ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(ctx, com.bravalin.insaitlib.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
