/*
 * Loads, pages and deletes the training schedules of one group for a screen, with an optional
 * match filter. setGroupId, and setFilter if used, must come before headerRefresh or loadMore,
 * because fetchSchedules reads mGroupId and mFilterMatch on each request. A refresh bumps a
 * generation counter, so responses to requests started before it are dropped instead of appending
 * stale pages to the cleared list.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SGTeamSchedulePresenter extends BasePresenter {
    private final Activity mActivity;

    /**
     * Replaced on each refresh or load-more call; a response reports to whichever listener was set
     * last.
     */
    private PresenterListener mListener;
    private int mGroupId;

    public List<ScheduleModel> mSchedules;

    private int mPageIndex;
    /**
     * Raised by headerRefresh; each request remembers the value it started with and ignores its
     * response if the counter has moved on.
     */
    private int mFetchGeneration;
    static int PAGE_SIZE = 20;

    private SGMatchesModel mFilterMatch;


    public SGTeamSchedulePresenter(Activity activity) {
        super();
        this.mActivity = activity;
        mSchedules = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public void setFilter(SGMatchesModel filtermMatch) {
        // A filter whose group id is "0" counts as no filter, the same as null, and requests then
        // carry no groupMatchId.
        if (filtermMatch != null && !filtermMatch.getSdGroupId().equals("0")) {
            this.mFilterMatch = filtermMatch;
        } else {
            this.mFilterMatch = null;
        }
    }

    public List<ScheduleModel> getSchedules() {
        return mSchedules;
    }

    //加载第一页的数据
    public void headerRefresh(final PresenterListener listener) {
        mListener = listener;
        // Must happen before the list is cleared and the new fetch starts, so a request still in
        // flight finds a changed generation and drops its page.
        mFetchGeneration++;
        mPageIndex = 0;
        mSchedules.clear();
        fetchSchedules();
    }

    //加载更多的数据
    public void loadMore(final PresenterListener listener) {
        // Changes neither the generation nor the page index: it requests page mPageIndex + 1, and
        // that page is appended only if the list still holds fewer than total items.
        mListener = listener;
        fetchSchedules();
    }

    //删除一个训练
    public void deleteSchedule(int position) {
        // Removes the schedule locally at once and deletes it on the server without waiting and
        // without a listener.
        if (mSchedules.size() > position) {
            ScheduleModel schedule = mSchedules.get(position);
            deleteSchedule(schedule.getScheduleId(), null);
            mSchedules.remove(position);
        }
    }

    /**
     * Deletes the schedule with this one's id, wherever it now stands in the list: the list may
     * have been reloaded since the schedule was shown. Nothing happens when it is gone.
     */
    public void deleteSchedule(ScheduleModel schedule) {
        for (int i = 0; i < mSchedules.size(); i++) {
            if (mSchedules.get(i).getScheduleId() == schedule.getScheduleId()) {
                deleteSchedule(i);
                return;
            }
        }
    }

    public ScheduleModel getSchedule(int index) {
        if (mSchedules.size() > index) {
            return mSchedules.get(index);
        }
        return null;
    }

    private void fetchSchedules() {
        final int generation = mFetchGeneration;
        // With no group set, fails at once without a request.
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        if (mFilterMatch != null) {
            params.put("groupMatchId", mFilterMatch.getSdGroupId());
        }
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1);
        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/schedules", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                if (generation != mFetchGeneration) {
                    return;
                }

                if (success) {
                    // Accepts data only as a JSON object; null, a JSON null or any other type
                    // leaves content null and just reports the success flag.
                    JsonObject content = data.get("data") != null && data.get("data").isJsonObject() ? data.getAsJsonObject("data") : null;
                    if (content != null) {
                        int total = content.get("total").getAsInt();
                        if (total > mSchedules.size()) {
                            List<ScheduleModel> list = new ArrayList<>();
                            JsonArray contentArray = content.getAsJsonArray("content");
                            if (contentArray != null) {
                                Gson gson = new Gson();
                                list = gson.fromJson(contentArray, new TypeToken<List<ScheduleModel>>() {
                                }.getType());
                            }

                            mSchedules.addAll(list);
                        }
                        // Keeps fetching while whole pages remain: total 45 gives 45 / 20 = 2, so
                        // pages 1 to 3 are requested before the listener fires.
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                            fetchSchedules();
                            return;
                        }
                    }
                }
                if (mListener != null) {
                    mListener.completionBlock(success);
                }

            }
        });

    }

    //删除一个训练
    public void deleteSchedule(int scheduleId, final PresenterListener listener) {
        // Server-only delete by schedule id; mSchedules is left untouched.
        String path = String.format("joy-shinguard/groups/schedules/%s", scheduleId);
        HttpApiClient.deleteByAccessToken(mActivity, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }
}
