/*
 * Uploads a single shin-guard training record to the server as a JSON array and reports success or
 * failure through a callback. pushEventDataSync wraps the record in a one-element list and uses
 * its flag to pick either the schedule performance endpoint or the club activity endpoint. Each
 * path serializes the list with Gson and posts the request onto the main looper. The response
 * handler forwards only the success flag to the registered callback.
 */
package com.bravalin.insaitjoy.modules.event;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EventShinSyncHelper {
    public static final String TAG = "EventShinSyncHelper";
    /**
     * Bound to the main looper, so requests start there, after the caller's current main-thread
     * work has finished.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only when a response arrives. If it is null, the result is dropped silently.
     */
    protected EventShinSyncHelperCallback mEventShinSyncHelperCallback;

    /**
     * eventId is a schedule id when isSchedule is true and an activity id otherwise. A null
     * trainModel is still added, giving a one-element list that holds null.
     */
    public void pushEventDataSync(int eventId, ShinTrainModel trainModel, boolean isSchedule) {
        List<ShinTrainModel> list = new ArrayList<>();
        list.add(trainModel);
        if (isSchedule) {
            runPushToSchedule(eventId, list);
        } else {
            runPushData(eventId, list);
        }
    }

    private void runPushToSchedule(final int scheduleId, List<ShinTrainModel> trainModel) {
        final Gson gson = new Gson();
        // Serialized before posting, so the request carries the record's state at call time.
        final String strData = gson.toJson(trainModel);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, schedule 12 gives joy-shinguard/groups/schedules/12/performance.
                final String url = String.format("joy-shinguard/groups/schedules/%s/performance", scheduleId);
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), url, strData, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                        // The base handler runs first. The error code is not passed on, so callers
                        // learn only whether the call succeeded.
                        super.onResponse(success, response, errorCode);
                        if (mEventShinSyncHelperCallback != null) {
                            mEventShinSyncHelperCallback.onSyncResponse(success);
                        }
                    }


                });
            }
        });
    }

    private void runPushData(final int activityId, List<ShinTrainModel> trainModel) {
        final Gson gson = new Gson();
        final String strData = gson.toJson(trainModel);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Activity 0, as sent when no schedule exists, gives
                // joy-club/shinguard/activities/0/performance.
                final String url = String.format("joy-club/shinguard/activities/%d/performance", activityId);
                HttpApiClient.postByAccessToken(BaseApp.getInstance(), url, strData, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                        super.onResponse(success, response, errorCode);
                        if (mEventShinSyncHelperCallback != null) {
                            mEventShinSyncHelperCallback.onSyncResponse(success);
                        }
                    }

                });
            }
        });
    }


    /**
     * Replaces any earlier callback, so one helper instance notifies only the last one set.
     */
    public void setEventShinSyncHelperCallback(EventShinSyncHelperCallback callback) {
        mEventShinSyncHelperCallback = callback;
    }

    public interface EventShinSyncHelperCallback {
        void onSyncResponse(boolean success);
    }

}
