/*
 * Keeps shin-guard training records in step between the local database helper and the
 * "joy-shinguard/trains" endpoint. A pull requests one page at a time, limited to records newer
 * than the last stored update time, and stores each page. It keeps requesting the next page until
 * the computed page count is reached, then posts a SyncEvent and starts a push. A push uploads a
 * batch of pending records as JSON. On success it stores the returned beat values, marks the batch
 * as synced, notifies the optional callback and repeats until the query returns nothing. Every
 * request starts on the main looper, and a failed request only logs, which ends the chain.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.modules.common.SyncEvent;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 同步数据助手类
 */
public class SyncTrainResultHelper {

    public static final String TAG = SyncTrainResultHelper.class.getSimpleName();

    protected ShinResultDbHelper mPerformanceDbHelper;
    protected SyncTrainResultHelperCallback mSyncTrainResultHelperCallback;
    /**
     * Bound to the main looper, so every HTTP request in this class is started on the UI thread
     * whatever thread called in.
     */
    protected Handler mHandler;

    public SyncTrainResultHelper() {
        mPerformanceDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
        mHandler = new Handler(Looper.getMainLooper());
    }

    public interface SyncTrainResultHelperCallback {

        /**
         * Called with true after each successful push batch; this class never passes false. The
         * call comes from the background thread that runRunPushData starts, not from the UI
         * thread.
         */
        void onSyncResponse(boolean isOk);
    }


    /**
     * 推送数据
     */
    public void pushDataSync() {
        // An empty or null result is the only way the push chain ends, because every successful
        // batch calls back into this method.
        final List<ShinTrainModel> trainModels = mPerformanceDbHelper.queryUnLoadList(30);

        if (trainModels == null || trainModels.size() == 0) {
            Logger.d(TAG, "同步数据上传结束!");
            return;
        }
        // Passing true makes each successful batch trigger the next query, so all pending records
        // are uploaded in batches of the size asked for above.
        runPushData(trainModels, true);
    }

    private void runPushData(final List<ShinTrainModel> trainModels, final boolean isContinue) {
        // The list is serialized once, before the post, so the request body is fixed even if the
        // list changes while the request waits on the handler.
        final String json = new Gson().toJson(trainModels);
        Logger.d(TAG, "同步数据开始上传！" + (trainModels != null ? "size=" + trainModels.size() : ""));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), "joy-shinguard/trains", json, new ApiResponseHandler() {
                    @Override
                    public void onResponse(final boolean isSuccess, final JsonObject jsonObject, ErrorCode errorCode) {
                        super.onResponse(isSuccess, jsonObject, errorCode);
                        if (isSuccess) {
                            // Parsing, database writes and the callback run on a new thread rather
                            // than in the response handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response's data.trains array carries one id and beat
                                    // pair per record, which Gson maps onto TrainResultModel.
                                    JsonObject data = jsonObject.getAsJsonObject("data"); // data字段中的数据
                                    JsonElement trains = data.get("trains"); //获取trains元素
                                    if (trains != null) {
                                        Type type = new TypeToken<List<TrainResultModel>>() {
                                        }.getType();
                                        List<TrainResultModel> trainResultModels = new Gson().fromJson(trains, type);
                                        Logger.d(TAG, "同步数据上传成功！" + trainResultModels);
                                        // Stores the raw trains JSON in user preferences, and each
                                        // successful batch overwrites the previous value.
                                        UserSpUtils.getInstance().putString("CURRENT_SHIN_BEATS", trains.toString());
                                        mPerformanceDbHelper.updateSyncBeat(trainResultModels);
                                    }
                                    // Runs even when no trains element came back, so the whole
                                    // uploaded batch is flagged before the next query picks
                                    // pending records.
                                    mPerformanceDbHelper.updateSyncFlag(trainModels, true);
                                    if (mSyncTrainResultHelperCallback != null) {
                                        mSyncTrainResultHelperCallback.onSyncResponse(true);
                                    }
                                    if (isContinue) {
                                        pushDataSync();
                                    }
                                }
                            }).start();
                            Logger.d(TAG, "同步数据上传成功！");
                        } else {
                            Logger.e(TAG, "同步数据上传失败！" + (errorCode != null ? errorCode.getDescription() : ""));
                        }
                    }
                });
            }
        });

    }

    /**
     * Gson target for one entry of the push response; field names must match the JSON keys.
     */
    public static class TrainResultModel {
        public String id;
        public float beat;
    }

    /**
     * 拉取数据
     */
    public void pullDataSync(int page) {
        // Resumes from the newest update time already stored locally, so only newer server records
        // are requested.
        long time = mPerformanceDbHelper.queryLastUpdateTime();
        pullDataSync(page, time);
    }

    /**
     * 拉取数据
     */
    public void pullDataSync(final int pageIndex, long syncTime) {
        final int pageSize = 20;
        final RequestParams params = new RequestParams();
        // A time of zero or less leaves syncTime out of the request, so the query has no time
        // filter.
        if (syncTime > 0) {
            params.put("syncTime", syncTime);
        }
        params.put("page", pageIndex);
        params.put("size", pageSize);
        Logger.d(TAG, "获取服务器同步数据开始！syncTime=" + syncTime + " page=" + pageIndex);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/trains", params, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean isOk, JsonObject res, ErrorCode errorCode) {
                        super.onResponse(isOk, res, errorCode);
                        if (isOk) {
                            JsonObject data = res.getAsJsonObject("data");
                            int total = data.getAsJsonPrimitive("total").getAsInt();
                            JsonElement elements = data.get("content");
                            // Rounds up, so total 45 with size 20 gives 2 and then 3. Total 0
                            // gives 0, which goes straight to the finishing branch.
                            int pageCount = total / pageSize;
                            if (total % pageSize != 0) {
                                pageCount++;
                            }
                            if (elements != null) {
                                Type type = new TypeToken<List<ShinTrainModel>>() {
                                }.getType();
                                List<ShinTrainModel> list = new Gson().fromJson(elements, type);
                                if (list != null && list.size() > 0) {
                                    mPerformanceDbHelper.insertPullByModels(list);
                                    Logger.d(TAG, "获取服务器同步数据=>" + list.size());
                                }
                            } else {
                                Logger.d(TAG, "pullData() fail! ");
                            }
                            // Recurses with the same syncTime, not a fresh database time, so later
                            // pages use the same filter as the first. With pageIndex 2 and
                            // pageCount 3 it asks for page 3, and at page 3 it stops.
                            if (pageCount > 0 && pageIndex < pageCount) {
                                pullDataSync(pageIndex + 1, syncTime);
                            } else {
                                // Subscribers hear that the pull has finished, and only then does
                                // the upload start, so within this chain a pull always comes
                                // before a push.
                                EventBus.getDefault().post(new SyncEvent());
                                Logger.d(TAG, "获取服务器同步数据结束！");
                                pushDataSync();
                            }
                        } else {
                            Logger.e(TAG, "获取服务器同步数据失败!" + (errorCode != null ? errorCode.getDescription() : ""));
                        }
                    }
                });
            }
        });

    }

    /**
     * May be null, and the push path checks for that before each notification.
     */
    public void setSyncTrainResultHelperCallback(SyncTrainResultHelperCallback syncTrainResultHelperCallback) {
        mSyncTrainResultHelperCallback = syncTrainResultHelperCallback;
    }
}
