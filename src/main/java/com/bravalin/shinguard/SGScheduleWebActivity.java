/*
 * Shows a team match report web page for one schedule in a WebView, and lets the page's script
 * call back into the app through a bridge named "Activity". Both static entry points build the
 * same report URL. The upload entry point also carries a train model and a flag, so onCreate
 * submits that result at once. onCreate reads the intent into mDeviceType, mScheduleModel and
 * mShinTrainModel, which the bridge methods and startShare then share. onResume loads the page on
 * first show and reloads it afterwards; a successful result submission also reloads it.
 */
package com.bravalin.shinguard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.bravalin.insaitjoy.modules.event.EventShinListActivity;
import com.bravalin.insaitjoy.modules.event.EventShinSyncHelper;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.base.BaseShareActivity;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.modules.common.ShareHelper;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Members used here without being declared, such as mHandler, mShareDialog, mShareHelper,
 * onClickShareBtn, saveToWebLocalStorage and postShareAnalyze, are inherited from
 * BaseShareActivity.
 */
public class SGScheduleWebActivity extends BaseShareActivity {

    protected final static String TAG = SGScheduleWebActivity.class.getSimpleName();

    /**
     * The intent extra keys are written by the two redirect methods and read back in onCreate.
     */
    private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
    private static final String EXTRA_TRAIN_MODEL = "EXTRA_TRAIN_MODEL";
    private static final String EXTRA_ACTIVITY_MODEL = "EXTRA_ACTIVITY_MODEL";
    //刚上传成绩
    private static final String EXTRA_TRAIN_UPLOAD = "EXTRA_TRAIN_UPLOAD";
    /**
     * Only redirectSchedule sets this flag; onCreate reads it with a default of false.
     */
    private static final String EXTRA_TEAM_CREATOR = "EXTRA_TEAM_CREATOR";

    protected WebView mWebView;
    private String mUrl;
    private EDeviceType mDeviceType;
    /**
     * Non-null only when the activity was started through redirectScheduleUpload.
     */
    private ShinTrainModel mShinTrainModel; //跟赛程匹配的训练

    private ScheduleModel mScheduleModel;

    /**
     * Builds the report URL from the activity base URL, the schedule id and the current user id;
     * with schedule id 42 and user "u7" the result is base + "#/team-report/42/u7?theme=INSAIT".
     * scheduleModel must be non-null because getScheduleId is called on it directly.
     */
    public static void redirectSchedule(Context context, ScheduleModel scheduleModel, boolean isTeamCreator) {
        Intent intent = new Intent(context, SGScheduleWebActivity.class);
        String url = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), scheduleModel.getScheduleId(), BaseApp.getInstance().getCurrentUserId());
        intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, scheduleModel);
        intent.putExtra(EXTRA_TEAM_CREATOR, isTeamCreator);
        context.startActivity(intent);
    }

    //从上传成绩返回
    public static void redirectScheduleUpload(Context context, ScheduleModel scheduleModel, ShinTrainModel shinTrainModel) {
        // Does not pass the team creator flag, so the upload branch in onCreate leaves the bottom
        // bar as the layout defines it.
        Intent intent = new Intent(context, SGScheduleWebActivity.class);
        String url = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), scheduleModel.getScheduleId(), BaseApp.getInstance().getCurrentUserId());
        intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, scheduleModel);
        intent.putExtra(EXTRA_TRAIN_MODEL, shinTrainModel);
        intent.putExtra(EXTRA_TRAIN_UPLOAD, true);
        context.startActivity(intent);
    }


    /**
     * The WebView client and the JS bridge are installed here, before any page is loaded; the
     * actual loadUrl happens in onResume.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        DeviceUtil.resetAppLanguage(this);

        mWebView = findViewById(R.id.web_activity);
        configWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs on every history change, including in-page hash route changes of the report
                // page.
                saveToWebLocalStorage(mWebView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TipHelper.dismissProgressDialog();
            }
        });

        // Page script reaches these methods as window.Activity; WebView calls JavascriptInterface
        // methods on a background thread, not the main thread.
        MyJavaScriptInterface mjsi = new MyJavaScriptInterface();
        mWebView.addJavascriptInterface(mjsi, "Activity");

        mUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        mDeviceType = EDeviceType.typeForString(getIntent().getStringExtra(EXTRA_DEVICE_TYPE));
        mShinTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_MODEL);
        mScheduleModel = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);

        // Upload path: submits at once when both models are present. Otherwise, only while the
        // schedule has not ended (endTime in ms after now), the creator sees bottomLinear, and for
        // anyone else both bottomLinear and btn_sync are hidden; ended schedules keep the layout's
        // default visibility.
        if (getIntent().getBooleanExtra(EXTRA_TRAIN_UPLOAD, false)) {
            if (mShinTrainModel != null && mScheduleModel != null) {
                syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
            }
        } else {
            if (mScheduleModel != null && mScheduleModel.getEndTime() > System.currentTimeMillis()) {
                if (getIntent().getBooleanExtra(EXTRA_TEAM_CREATOR, false)) {
                    findViewById(R.id.bottomLinear).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bottomLinear).setVisibility(View.GONE);
                    findViewById(R.id.btn_sync).setVisibility(View.GONE);
                }
            }
        }
    }

    public class MyJavaScriptInterface {
        @JavascriptInterface
        public void displayTrainDetail(String trainStr) {
            // trainStr becomes a path segment of the train request; other device types ignore the
            // call.
            if (EDeviceType.SHINGUARD == mDeviceType) {
                showShinTrain(trainStr);
            }
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void startTrain() {
            // If a train model is held, it is submitted for this schedule; otherwise the shin
            // event list opens for the schedule, but only when the schedule id is not 0.
            if (mScheduleModel != null) {
                if (mShinTrainModel != null) {
                    syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
                } else {
                    if (mScheduleModel.getScheduleId() != 0) {
                        EventShinListActivity.redirectToSchedule(SGScheduleWebActivity.this, mScheduleModel, mScheduleModel.getStartTime());
                    }
                }
            }
        }

        @JavascriptInterface
        public void onSubmit() {
            // Same logic as startTrain, so both page actions behave alike.
            if (mScheduleModel != null) {
                if (mShinTrainModel != null) {
                    syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
                } else {
                    if (mScheduleModel.getScheduleId() != 0) {
                        EventShinListActivity.redirectToSchedule(SGScheduleWebActivity.this, mScheduleModel, mScheduleModel.getStartTime());
                    }
                }
            }
        }

        @JavascriptInterface
        public void share() {
            // Goes through the base class share button flow, which ends in startShare below for
            // shin guards.
            if (mDeviceType == EDeviceType.SHINGUARD) {
                onClickShareBtn();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getUrl is null only before the first load, so the progress dialog shows once; later
        // resumes reload so the page reflects results submitted elsewhere. onPageFinished
        // dismisses the dialog.
        if (mWebView.getUrl() != null) {
            mWebView.reload();
        } else {
            TipHelper.showProgressDialog(this);
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and the field is nulled so the
        // late submit callback skips its reload.
        if (mWebView != null) {
            // 先从父视图移除，再销毁 WebView
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // Database deletion is wrapped so that a failure cannot stop super.onDestroy from running.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    private void showShinTrain(String trainStr) {
        String path = String.format("joy-shinguard/trains/%s", trainStr);
        // Sends a GET to joy-shinguard/trains/{trainStr} with the access token. The response's
        // "data" object is parsed by Gson into a ShinTrainModel, which opens
        // ShinPerformanceActivity. The progress dialog is dismissed whether or not the request
        // succeeded.
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), path, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject model, ErrorCode errorCode) {
                super.onResponse(success, model, errorCode);
                if (success) {
                    JsonObject data = model.getAsJsonObject("data");
                    if (data != null) {
                        ShinTrainModel trainModel = new Gson().fromJson(data, new TypeToken<ShinTrainModel>() {
                        }.getType());
                        if (trainModel != null) {
                            ShinPerformanceActivity.redirectTo(SGScheduleWebActivity.this, trainModel, false);
                        }
                    }
                }
                TipHelper.dismissProgressDialog();
            }
        });
    }

    private void syncShinEventData(int eventId, boolean isInEvent, ShinTrainModel trainModel) {
        // Schedule id 0 is treated as no schedule; the warning is posted to the main thread
        // because the bridge calls arrive on a background thread.
        if (eventId == 0) {
            mHandler.post(() -> TipHelper.showWarnTip(this, "提交成绩失败"));
            return;
        }
        EventShinSyncHelper jumpEventShinSyncHelper = new EventShinSyncHelper();
        jumpEventShinSyncHelper.pushEventDataSync(eventId, trainModel, isInEvent);
        // The callback is attached after pushEventDataSync starts. The result is posted to the
        // main thread, where success shows a tip and reloads the report, and failure shows a
        // warning.
        jumpEventShinSyncHelper.setEventShinSyncHelperCallback(success -> {
            mHandler.post(() -> {
                if (success) {
                    TipHelper.showTip(this, "提交成绩成功");
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                } else {
                    TipHelper.showWarnTip(this, "提交成绩失败");
                }
            });
        });
    }

    @Override
    protected void startShare(ShareType shareType) {
        // Closes any open share dialog and creates the ShareHelper only once, reusing it on later
        // shares.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }

        if (mDeviceType == EDeviceType.SHINGUARD) {
            // 拼接分享文本主体
            if (mScheduleModel != null) {
                String format = "%s %s\n点击查看%s队本场比赛完整球队数据报告";
                String date = TimeUtil.formatByType(mScheduleModel.getStartTime(), "yyyy年MM月dd日");
                String shareText = String.format(format, date, mScheduleModel.getScheduleName(), mScheduleModel.getGroupName());
                mShareHelper.sharedLink(mUrl, shareType, "球队数据报告", shareText, null);
                postShareAnalyze(ShareSource.TRAIN_REPORT.toString(), null, shareType.toString());
            }
        }
    }
}
