/*
 * Shows a web page in a WebView built at runtime, with a back button and an optional title, both
 * taken from the Intent that redirectTo builds. onCreate builds and configures the WebView and
 * installs a client. The client saves to web local storage on each history update and closes the
 * progress dialog when a page finishes. onCreate then exposes MyJavaScriptInterface to page script
 * and loads the URL. onResume reloads the page. onDestroy detaches and destroys the WebView and
 * deletes the WebView databases.
 */
package com.bravalin.insaitjoyteam.modules.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_event_webview)
public class EventWebViewActivity extends BaseActivity {
    protected static final String TAG = "EventWebViewActivity";

    protected static final String EXTRA_ACTIVITY_URL = "EXTRA_ACTIVITY_URL";
    protected static final String EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE";

    protected WebView mWebView;
    protected String mLoadUrl;

    @ViewInject(R.id.layout_content)
    protected LinearLayout mContentLayout;

    /**
     * Starts this screen with the page URL and the title text; an empty or null title leaves the
     * layout's title text as it is.
     */
    public static void redirectTo(Context from, String url, String title) {
        Intent intent = new Intent(from, EventWebViewActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_URL, url);
        intent.putExtra(EXTRA_ACTIVITY_TITLE, title);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 导航栏
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE))) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE));
        }

        // The WebView must exist before it is configured and before the client and the JS
        // interface are attached, and createWebView needs mContentLayout to be set by the time it
        // runs.
        createWebView();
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
                TipHelper.dismissProgressDialog();// 加载成功时，关闭进度条；
            }
        });

        // Page script reaches the methods of MyJavaScriptInterface through the global name
        // Activity, for example Activity.showToast(msg).
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Activity");

        mLoadUrl = getIntent().getStringExtra(EXTRA_ACTIVITY_URL);
        mWebView.loadUrl(mLoadUrl);

        DeviceUtil.resetAppLanguage(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreate, so the page is
        // fetched again whenever the screen returns to the foreground.
        mWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceUtil.resetAppLanguage(this);

        super.onDestroy();
    }
    protected void createWebView() {
        LinearLayout.LayoutParams root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, and sized to fill
        // mContentLayout.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(root);
        mContentLayout.addView(mWebView);
    }

    /**
     * Removes all session cookies first, using the API 21+ call or the older one below it, then
     * accepts cookies and sets the given cookie string for url.
     */
    protected void setCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    public class MyJavaScriptInterface {

        public MyJavaScriptInterface() {}

        @JavascriptInterface
        public void showToast(String msg) {
            TipHelper.showTip(EventWebViewActivity.this, msg);
        }

        @JavascriptInterface
        public void showWarnToast(String msg) {
            TipHelper.showWarnTip(EventWebViewActivity.this, msg);
        }

        @JavascriptInterface
        public void onBack() {
            EventWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void startTrain(String jsonStr) {
        }
    }

}
