/*
 * Bridges the training-history screen to local storage and the server. Each query method starts a
 * new thread, runs one ShinResultDbHelper query, and hands the result to the single
 * RecordHelperCallback set through setRecordHelperCallback. Delivery happens on that worker
 * thread, so a callback that touches views must switch to the UI thread itself. The callback is
 * read only when a query finishes, so a result is dropped if none is set by then. Deletion goes to
 * the server instead and reports success through a listener passed with each call.
 */
package com.bravalin.insaitjoy.modules.history.helper;

import android.content.Context;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.google.gson.JsonObject;

import java.util.List;

public class RecordHelper {

    protected ShinResultDbHelper mShinResultDbHelper;
    protected RecordHelperCallback mRecordHelperCallback;
    protected int mPageSize = 1;
    protected int mCurrentPage = 20;
    protected Object mLockQuerying = new Object();


    public RecordHelper() {
        // Built from the application instance, so a helper can be created without passing in a
        // Context.
        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
    }


    public void updateRecord(ShinTrainModel record) {
        // The second argument is true only when the record already carries a nonzero update time.
        mShinResultDbHelper.updateByTrainModel(record, record.getUpdateTime() != 0);
    }

    /**
     * Loads the whole stored list through queryAllListModel, with no user or time filter and no
     * paging, and delivers it through onResponseQueryResult.
     */
    public void getNextPageValues() {

        synchronized (mLockQuerying) {


            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ShinTrainModel> models = mShinResultDbHelper.queryAllListModel();
                    if (mRecordHelperCallback != null) {
                        mRecordHelperCallback.onResponseQueryResult(models);
                    }
                }
            }).start();
        }
    }

    public void getBestValue() {

        new Thread(() -> {
            ShinTrainModel model = mShinResultDbHelper.queryBestScoreModel();
            if (mRecordHelperCallback != null) {
                mRecordHelperCallback.onResponseBestTrain(model);
            }
        }).start();
    }

    public void getFlagList(long startTime,long endTime) {
        // Only the start is snapped by TimeUtil.getToDayStart; endTime is passed through
        // unchanged, and the query is limited to the current user id.
        long calendarTime = TimeUtil.getToDayStart(startTime);
        new Thread(() -> {
            String userId = BaseApp.getInstance().getCurrentUserId();
            List<Long> models = mShinResultDbHelper.queryBetweenTimeFlags(userId, calendarTime, endTime);
            if (mRecordHelperCallback != null) {
                mRecordHelperCallback.onResponseFlags(models);
            }
        }).start();
    }


    public void getRecordListByTime(long time) {

        long startTime = TimeUtil.getToDayStart(time);
        // The window runs from the snapped start for 24 * 60 * 60 * 1000 = 86,400,000 ms.
        long endTime = startTime + 24 * 60 * 60 * 1000;
        Runnable queryRun = new Runnable() {
            @Override
            public void run() {

                String userId = BaseApp.getInstance().getCurrentUserId();
                List<ShinTrainModel> models = mShinResultDbHelper.queryListByTime(userId, startTime, endTime);
                if (mRecordHelperCallback != null) {
                    mRecordHelperCallback.onResponseQueryResult(models);
                }
            }
        };
        new Thread(queryRun).start();
    }

    /**
     * Same query and callback as getRecordListByTime, but both bounds are used exactly as the
     * caller gives them.
     */
    public void getRecordList(long startTime, long endTime) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String userId = BaseApp.getInstance().getCurrentUserId();
                List<ShinTrainModel> models = mShinResultDbHelper.queryListByTime(userId, startTime, endTime);
                if (mRecordHelperCallback != null) {
                    mRecordHelperCallback.onResponseQueryResult(models);
                }
            }
        }).start();
    }

    /**
     * Deletes the train with this id on the server through HttpApiClient.deleteByAccessToken and
     * passes only the success flag to listener; the response body and error code are not
     * forwarded.
     */
    public void deleteTeam(Context context, String trainId, BasePresenter.PresenterListener listener) {

        String path = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.deleteByAccessToken(context, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject rsp, ErrorCode error) {
                // Base handling runs before the listener hears the outcome.
                super.onResponse(success, rsp, error);

                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    public void setRecordHelperCallback(RecordHelperCallback mRecordHelperCallback) {
        this.mRecordHelperCallback = mRecordHelperCallback;
    }

    /**
     * Every method runs on the worker thread that ran the query, and a null list or model from the
     * database helper is passed through unchanged.
     */
    public interface RecordHelperCallback {
        void onResponseQueryResult(List<ShinTrainModel> items);
        void onResponseBestTrain(ShinTrainModel best);
        void onResponseFlags(List<Long> times);
    }
}
