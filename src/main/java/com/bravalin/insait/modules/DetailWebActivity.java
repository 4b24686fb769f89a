/*
 * Shows a web team report for one schedule inside a WebView and connects it to native screens. The
 * two static launchers build the report URL from the activity base URL, the schedule id and the
 * current user id, and pass the schedule and training models as extras. onCreate sets up the
 * WebView and a JavaScript bridge, and on first creation it can push the training data to the
 * event. onResume loads the page once and reloads it afterwards. The page calls back into the
 * bridge to open a training detail fetched from the server, to leave the screen, or to share the
 * report link through startShare.
 */
package com.bravalin.insait.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoy.modules.event.EventShinSyncHelper;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.base.BaseShareActivity;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.modules.common.ShareHelper;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class DetailWebActivity extends BaseShareActivity {
    protected static final String TAG = "DetailWebActivity";

    /**
     * Set to null in onDestroy, so the sync callback checks it before reloading.
     */
    protected WebView mWebView;
    /**
     * Report URL from the intent; loaded on first resume and also used as the shared link.
     */
    private String mUrl;
    /**
     * Both launchers set SHINGUARD; the bridge methods and startShare do nothing for any other
     * type.
     */
    private EDeviceType mDeviceType;
    private ShinTrainModel mShinTrainModel;
    private ScheduleModel mScheduleModel;

    private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_ACTIVITY_MODEL = "EXTRA_ACTIVITY_MODEL";
    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
    private static final String EXTRA_TRAIN_MODEL = "EXTRA_TRAIN_MODEL";
    private static final String EXTRA_TRAIN_UPLOAD = "EXTRA_TRAIN_UPLOAD";
    private static final String EXTRA_BACK_HOME = "EXTRA_BACK_HOME";


    /**
     * For schedule 12 and user 34 the URL is the base URL followed by
     * "#/team-report/12/34?theme=INSAIT"; isUpload makes onCreate push trainModel to the schedule
     * once.
     */
    public static void redirectSchedule(Context context, ScheduleModel medel, ShinTrainModel trainModel, boolean isUpload) {
        Intent intent = new Intent(context, DetailWebActivity.class);

        String webUrl = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), medel.getScheduleId(), BaseApp.getInstance().getCurrentUserId());

        intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
        intent.putExtra(EXTRA_WEB_URL, webUrl);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, medel);
        intent.putExtra(EXTRA_TRAIN_MODEL, trainModel);
        intent.putExtra(EXTRA_TRAIN_UPLOAD, isUpload);
        context.startActivity(intent);
    }

    /**
     * Builds the same URL but sets no upload flag, so onCreate never pushes data; toHome is read
     * later by the bridge's onBack.
     */
    public static void redirectScheduleTo(Context context, ScheduleModel medel, ShinTrainModel trainModel, boolean toHome) {
        Intent intent = new Intent(context, DetailWebActivity.class);

        String webUrl = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), medel.getScheduleId(), BaseApp.getInstance().getCurrentUserId());

        intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
        intent.putExtra(EXTRA_WEB_URL, webUrl);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, medel);
        intent.putExtra(EXTRA_TRAIN_MODEL, trainModel);
        intent.putExtra(EXTRA_BACK_HOME, toHome);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        DeviceUtil.resetAppLanguage(this);

        mWebView = findViewById(R.id.web_activity);

        // Webview Settings
        configWebView(mWebView);
        // On each history change the page state is saved with saveToWebLocalStorage; when a page
        // finishes loading, the progress dialog that onResume showed is dismissed.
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

        // The bridge is exposed to page scripts as the global object "Activity", so the report
        // calls Activity.onBack(), Activity.share() and Activity.displayTrainDetail(id).
        MyJavaScriptInterface mWebViewObj = new MyJavaScriptInterface();
        mWebView.addJavascriptInterface(mWebViewObj, "Activity");

        // The extras are read after the WebView is set up but before onResume, which needs mUrl
        // for the first load.
        mUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        mDeviceType = EDeviceType.typeForString(getIntent().getStringExtra(EXTRA_DEVICE_TYPE));
        mShinTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_MODEL);
        mScheduleModel = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);

        // The push runs only on the first creation, not when the activity is recreated from the
        // same intent.
        boolean isUpload = getIntent().getBooleanExtra(EXTRA_TRAIN_UPLOAD, false);
        // Both models must be present, because the push needs the schedule id and the training
        // data.
        if (savedInstanceState == null && isUpload && mShinTrainModel != null && mScheduleModel != null) {
            syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Just loadUrl when no link
        if (mWebView.getUrl() == null) {
            TipHelper.showProgressDialog(this);
            mWebView.loadUrl(mUrl);
        } else {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy(), and the field is nulled so a late
        // sync result skips the reload.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        // Remove the WebView database files
        try {
            // Any failure is only printed, so the language reset and super.onDestroy() still run.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    /**
     * 详情
     *
     * @param id
     */
    private void showShinTrain(String id) {
        // For id "7" this requests "joy-shinguard/trains/7", parses its "data" object into a
        // ShinTrainModel and opens the performance screen. The dialog is dismissed whether the
        // request succeeds or fails.
        String url = String.format("joy-shinguard/trains/%s", id);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success) {
                    JsonObject dataJson = response.getAsJsonObject("data");
                    if (dataJson != null) {
                        Gson gson = new Gson();
                        ShinTrainModel trainModel = gson.fromJson(dataJson, new TypeToken<ShinTrainModel>() {
                        }.getType());
                        if (trainModel != null) {
                            ShinPerformanceActivity.redirectTo(DetailWebActivity.this, trainModel, false);
                        }
                    }
                }
                TipHelper.dismissProgressDialog();
            }
        });
    }

    private void syncShinEventData(int activityId, boolean isFetchLast, ShinTrainModel trainModel) {
        // An id of 0 counts as no event: a failure tip is posted and nothing is pushed.
        if (activityId == 0) {
            mHandler.post(() -> {
                TipHelper.showWarnTip(DetailWebActivity.this, "提交成绩失败");
            });
            return;
        }
        // The push is started before the callback is attached. The result is posted through
        // mHandler: success shows a tip and reloads the report if the view still exists, failure
        // shows a warning.
        EventShinSyncHelper syncHelper = new EventShinSyncHelper();
        syncHelper.pushEventDataSync(activityId, trainModel, isFetchLast);
        syncHelper.setEventShinSyncHelperCallback(success -> {
            mHandler.post(() -> {
                if (success) {
                    TipHelper.showTip(DetailWebActivity.this, "提交成绩成功");
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                } else {
                    TipHelper.showWarnTip(DetailWebActivity.this, "提交成绩失败");
                }
            });
        });
    }


    /**
     * 以JS为对象
     */
    public class MyJavaScriptInterface {

        /**
         * Shin
         * 详情
         */
        @JavascriptInterface
        public void displayTrainDetail(final String id) {
            // Bridge methods run when page script calls them; only the shinguard report opens a
            // training detail.
            if (EDeviceType.SHINGUARD == mDeviceType) {
                showShinTrain(id);
            }
        }

        @JavascriptInterface
        public void onBack() {
            // When the launcher asked for it, HomeActivity is started before this screen finishes.
            boolean backHome = getIntent().getBooleanExtra(EXTRA_BACK_HOME, false);
            if (backHome) {
                Intent intent = new Intent(DetailWebActivity.this, HomeActivity.class);
                startActivity(intent);
            }
            finish();
        }

        @JavascriptInterface
        public void share() {
            if (mDeviceType == EDeviceType.SHINGUARD) {
                // Opens the share flow from the base class, which leads to startShare with the
                // chosen type.
                onClickShareBtn();
            }
        }
    }

    /**
     * 启动分享
     * <p>
     * 分享类型
     *
     * @param type
     */
    @Override
    protected void startShare(ShareType type) {
        // Any open share dialog is closed and the ShareHelper is created on first use. Sharing
        // happens only for shinguard with a schedule: the link is mUrl, the description holds the
        // start date as yyyy年MM月dd日, the schedule name and the group name, and the share is also
        // recorded for analytics.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }

        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }

        if (mDeviceType == EDeviceType.SHINGUARD && mScheduleModel != null) {
            String startTime = TimeUtil.formatByType(mScheduleModel.getStartTime(), "yyyy年MM月dd日");
            String des = String.format("%s %s\n点击查看%s队本场比赛完整球队数据报告", startTime, mScheduleModel.getScheduleName(), mScheduleModel.getGroupName());
            mShareHelper.sharedLink(mUrl, type, "球队数据报告", des, null);
            postShareAnalyze(ShareSource.TRAIN_REPORT.toString(), null, type.toString());
        }
    }

}
