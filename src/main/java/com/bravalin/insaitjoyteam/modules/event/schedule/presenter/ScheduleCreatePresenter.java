/*
 * Loads and holds the current user's groups and a group's matches, and posts new schedules and
 * match groups, all through HttpApiClient with the access token. Groups are paged: headerRefresh
 * clears the list and starts from page 1, and each loadMore asks for the page after mPageIndex and
 * appends to mGroups. fetchMatches fills mMatches by requesting pages in a chain until all are
 * loaded. Results of both fetches go to the listener stored by the latest headerRefresh or
 * loadMore. The submit calls report to the listener they are given.
 */
package com.bravalin.insaitjoyteam.modules.event.schedule.presenter;

import android.app.Activity;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleCreatePresenter {
    private Activity mActivity;
    public List<TeamModel> mGroups;
    public List<SGMatchesModel> mMatches;
    /**
     * Number of group pages counted as loaded; the next group request asks for page mPageIndex +
     * 1.
     */
    private int mPageIndex;
    /**
     * Page size shared by the group and match requests.
     */
    static int PAGE_SIZE = 20;
    private PresenterListener mListener;

    public ScheduleCreatePresenter(Activity activity) {
        mActivity = activity;
        this.mGroups = new ArrayList<>();
        this.mMatches = new ArrayList<>();
    }

    public List<TeamModel> getGroups() {
        return mGroups;
    }

    /**
     * Keeps only groups whose creator id equals the current user's id, in the order they sit in
     * mGroups.
     */
    public List<TeamModel> getOwnerGroups() {
        List<TeamModel> groups = new ArrayList<>();
        for (TeamModel group : mGroups) {
            if (group.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
                groups.add(group);
            }
        }
        return groups;
    }

    public List<SGMatchesModel> getMatches() { return mMatches; }

    public void headerRefresh(PresenterListener listener) {
        mListener = listener;
        mPageIndex = 0;
        if (mGroups.size() > 0) {
            mGroups.removeAll(mGroups);
        }
        fetchOwnGroups();
    }

    public void loadMore(PresenterListener listener) {
        mListener = listener;
        fetchOwnGroups();
    }

    public void addNewTeam(TeamModel team) {
        this.mGroups.add(team);
    }

    // request methods
    public void submitSchedule(String title, long cutOffTime, int groupId, String matchId, PresenterListener listener) {
        JSONObject dataJson = new JSONObject();
        try {
            if (matchId != null) {
                dataJson.put("groupMatchId", matchId);
            }
            dataJson.put("name", title);
            dataJson.put("beginTime", cutOffTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = String.format("joy-shinguard/groups/%s/schedules", groupId);

        HttpApiClient.postByAccessToken(mActivity, path, dataJson, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    public void submitScheduleGroup(String groupName, int groupId, PresenterListener listener) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("title", groupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = String.format("joy-shinguard/groups/%s/matches", groupId);

        HttpApiClient.postByAccessToken(mActivity, path, dataJson, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    private void fetchOwnGroups() {
        RequestParams params = new RequestParams();
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1);

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/byPlayer", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success) {
                    // A missing or non-object data field leaves the list unchanged, but the
                    // success flag is still reported to the listener.
                    JsonObject content = response.get("data") != null && response.get("data").isJsonObject() ? response.getAsJsonObject("data") : null;
                    if (content != null) {
                        int total = content.get("total").getAsInt();
                        // The page index only advances while it is below total / PAGE_SIZE rounded
                        // down. With total 45 and PAGE_SIZE 20, maxPage is 2, so loads request
                        // pages 1, 2 and 3, then page 3 again. Once 45 groups are held, the total
                        // check below stops further appends.
                        int maxPage = total/PAGE_SIZE;
                        if (maxPage > mPageIndex) {
                            mPageIndex = mPageIndex + 1;
                        }
                        if (total > mGroups.size()) {
                            JsonArray jsonArray = content.getAsJsonArray("content");
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                List<TeamModel> list = gson.fromJson(jsonArray, new TypeToken<List<TeamModel>>() {}.getType());
                                mGroups.addAll(list);
                            }
                        }
                    }
                }

                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }

    public void fetchMatches(int groupId, int pageNumber) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", pageNumber);

        // Page 1 starts a fresh load, so earlier matches are cleared before the request.
        if (pageNumber == 1) {
            mMatches.clear();
        }

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/matches", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success) {
                    JsonObject content = response.get("data") != null && response.get("data").isJsonObject() ? response.getAsJsonObject("data") : null;
                    if (content != null) {
                        int total = content.get("total").getAsInt();
                        // round up so a partly filled last page is fetched too
                        int maxPage = (total + PAGE_SIZE - 1) / PAGE_SIZE;
                        if (total > mMatches.size()) {
                            JsonArray jsonArray = content.getAsJsonArray("list");
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                List<SGMatchesModel> list = gson.fromJson(jsonArray, new TypeToken<List<SGMatchesModel>>() {}.getType());
                                mMatches.addAll(list);

                                // Each response sends the next page request, so with total 45
                                // pages 1, 2 and 3 are fetched in turn. The listener is called
                                // once for each page's response, not once at the end.
                                if (maxPage > pageNumber) {
                                    // 分页返回, 继续查询
                                    fetchMatches(groupId, pageNumber + 1);
                                }
                            }
                        }
                    }
                }

                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Receives whether a request succeeded; it is not told the error code.
     */
    public interface PresenterListener {
        public void completionBlock(boolean success);
    }
}
