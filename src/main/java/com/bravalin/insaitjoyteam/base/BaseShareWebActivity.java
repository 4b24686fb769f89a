/*
 * Shows mUrl in a WebView with JavaScript and DOM storage on and caching off. On each history
 * update, when isPageOnHostOf accepts the page URL against mUrl, it writes the saved access token
 * and current user id into the page's localStorage. onResume loads the page with a progress dialog
 * on the first visit and reloads it on later ones, and a finished page closes the dialog.
 * onDestroy detaches and destroys the WebView, deletes the WebView database files and resets the
 * app language.
 */
package com.bravalin.insaitjoyteam.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;

public class BaseShareWebActivity extends BaseShareActivity {

    /**
     * This Handler posts to the main thread, whatever thread later uses it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean firstLoad = true;

    protected WebView mWebView;
    protected String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        mWebView = findViewById(R.id.web_activity);

        // configWebView installs its own WebViewClient, which the one set on the next line
        // replaces. Both do the same storage write and dialog dismissal.
        configWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                saveToWebLocalStorage(mWebView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TipHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mUrl must be set before onResume, or nothing loads. A non-null getUrl means a page was
        // loaded earlier, so it is reloaded without a progress dialog.
        if (!TextUtils.isEmpty(mUrl)) {
            if (mWebView.getUrl() != null) {
                mWebView.reload();
            }else {
                TipHelper.showProgressDialog(this);
                mWebView.loadUrl(mUrl);
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is taken out of its parent before destroy; the cast expects that parent to
            // be a ViewGroup.
            mWebView.clearHistory();
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        try {
            // Any exception while deleting the database files is only logged, so onDestroy still
            // reaches DeviceUtil and super.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    @Override
    protected void configWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load, reloads included, go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportZoom(true);
        try {
            // This is called through reflection, and any failure, such as the method being absent,
            // is only logged.
            webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class).invoke(webSettings, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 禁止https与http混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Enable hardware acceleration
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setLongClickable(true);
        webView.getSettings().setTextZoom(100);
        // Returning true uses up the long press, so no text selection starts.
        webView.setOnLongClickListener(v -> {
            //禁止长按文字选中
            return true;
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                saveToWebLocalStorage(webView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TipHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void saveToWebLocalStorage(WebView webView)
    {
        // This returns before any script runs when isPageOnHostOf rejects the current page against
        // mUrl.
        if (!isPageOnHostOf(webView.getUrl(), mUrl)) {
            return;
        }
        // The token comes from the accessToken preference, or an empty string when unset, and is
        // stored under the key access_token.
        String js = String.format("window.localStorage.setItem('%s','%s');", "access_token", DefaultSpUtils.getInstance().getString("accessToken", ""));
        webView.evaluateJavascript(js, null);

        // user_id is written only when a current user id exists, so a page seen while logged out
        // gets only the token.
        if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())) {
            String userJs = String.format("window.localStorage.setItem('%s','%s');", "user_id", BaseApp.getInstance().getCurrentUserId());
            webView.evaluateJavascript(userJs, null);
        }
    }
}
