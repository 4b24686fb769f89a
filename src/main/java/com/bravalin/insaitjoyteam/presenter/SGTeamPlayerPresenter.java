/*
 * Loads one team member's summary stats and paged activity records from the server. The member
 * given to the constructor supplies the group and player ids for every request; if it is null,
 * each fetch reports failure at once. fetchPlayerSummary replaces the held stats.
 * fetchPlayerRecords clears the records, then walks the pages through loopPlayerRecords and calls
 * the listener once at the end. getPlayerRecords returns the held list sorted by end time, latest
 * first.
 */
package com.bravalin.insaitjoyteam.presenter;

import android.content.Context;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerRecord;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerStats;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SGTeamPlayerPresenter extends BasePresenter {

    private final Context mContext;
    /**
     * Null until a summary fetch parses one; a later failed fetch keeps the previous value.
     */
    private SGTeamPlayerStats mPlayerStats;
    private TeamMemberModel memberModel;
    /**
     * Appended to page by page; getPlayerRecords hands out this same list.
     */
    private List<SGTeamPlayerRecord> mRecords = new ArrayList<>();

    public SGTeamPlayerPresenter(Context context, TeamMemberModel memberModel) {
        this.mContext = context;
        this.memberModel = memberModel;
    }

    public TeamMemberModel getMemberModel() {
        return memberModel;
    }

    public SGTeamPlayerStats getPlayerStats() {
        return mPlayerStats;
    }

    public List<SGTeamPlayerRecord> getPlayerRecords() {
        // Sorts the list in place on every call, by descending end time, so a record that ends
        // later comes first.
        mRecords.sort((o1, o2) -> (int) (o2.getEndTime() - o1.getEndTime()));
        return mRecords;
    }

    public boolean isTeamCreator() {
        return memberModel.isCreator();
    }

    // GET joy-shinguard/groups/{id}/player-history-summary/{playerId}
    public void fetchPlayerSummary(PresenterListener listener) {
        if (memberModel == null) {
            if (listener != null) {
                listener.completionBlock(false);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("groupId", memberModel.getGroupId());
        params.put("playerId", memberModel.getPlayerId());

        // The ids go into the path and are also sent as query parameters.
        String apiUrl = String.format("joy-shinguard/groups/%s/player-history-summary/%s", memberModel.getGroupId(), memberModel.getPlayerId());
        HttpApiClient.getByAccessToken(mContext, apiUrl, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                Log.e(SGTeamMembersPresenter.class.toString(), "onResponse: " + (response != null ? response.toString() : null));

                // Reports whether stats are held, not whether this call worked. After an earlier
                // success, a failed refresh still reports true.
                if (!success || null == response || response.get("data") instanceof JsonNull) {
                    if (listener != null) {
                        listener.completionBlock(mPlayerStats != null);
                    }
                    return;
                }

                JsonObject data = response.getAsJsonObject("data");
                if (data != null) {
                    mPlayerStats = new Gson().fromJson(data, new TypeToken<SGTeamPlayerStats>() {
                    }.getType());
                }

                if (listener != null) {
                    listener.completionBlock(mPlayerStats != null);
                }
            }
        });
    }

    public void fetchPlayerRecords(PresenterListener listener) {
        // Clearing first is needed because, with old records still held, the count would already
        // reach total and the new pages would be skipped.
        if (mRecords.size() > 0) {
            mRecords.clear();
        }

        loopPlayerRecords(0, listener);
    }

    // GET joy-shinguard/groups/{id}/player-schedule-records （队员的训练安排的运动记录）
    private void loopPlayerRecords(int pageIndex, PresenterListener listener) {
        // Checked on every page. It can only be null when the constructor was given null, since
        // memberModel is never reassigned.
        if (memberModel == null) {
            if (listener != null) {
                listener.completionBlock(false);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("groupId", memberModel.getGroupId());
        params.put("playerId", memberModel.getPlayerId());
        params.put("pageSize", 20);
        // pageIndex is zero-based, so the first request asks for pageNumber 1.
        params.put("pageNumber", pageIndex + 1);

        String apiUrl = String.format("joy-shinguard/groups/%s/player-schedule-records", memberModel.getGroupId());
        HttpApiClient.getByAccessToken(mContext, apiUrl, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);

                Log.e(SGTeamMembersPresenter.class.toString(), "onResponse: " + (response != null ? response.toString() : null));

                // A failure on a later page stops the walk and reports false, while the records
                // from earlier pages stay in mRecords.
                if (!success || null == response || response.get("data") instanceof JsonNull) {
                    if (listener != null) {
                        listener.completionBlock(success);
                    }
                    return;
                }

                JsonObject data = response.getAsJsonObject("data");
                if (data != null) {
                    int total = data.get("total").getAsInt();
                    if (total > mRecords.size()) {
                        List<SGTeamPlayerRecord> items = new ArrayList<>();
                        JsonArray listObject = data.getAsJsonArray("list");
                        if (listObject != null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SGTeamPlayerRecord>>() {
                            }.getType();
                            items = gson.fromJson(listObject, listType);
                        }

                        mRecords.addAll(items);
                    }

                    // Uses the same stop rule as the device list: with total 45, 45 / 20 = 2, so
                    // pages 0, 1 and 2 are requested. It divides by this class's PAGE_SIZE, which
                    // must match the pageSize of 20 sent above for the count to hold.
                    if (total / PAGE_SIZE > pageIndex) {
                        loopPlayerRecords(pageIndex + 1, listener);
                        return;
                    }
                }

                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Private to this class and separate from SGDevicePresenter's PAGE_SIZE.
     */
    private static int PAGE_SIZE = 20;
}
