/*
 * Keeps one app-wide store of the player's teams, the chosen team and the group's shin-guard
 * devices, filled from the joy-shinguard HTTP API and read by index, id or MAC address. instance()
 * builds the single presenter on first use with the application context, so mTeams, mShinItems and
 * the ignored-prompt ids last as long as that object. Team and device lists load page by page:
 * each response appends its items and then starts the next request itself. For teams, the listener
 * is told once, after the last page or on the first failure. The chosen team id is read from and
 * written to UserSpUtils under the key select_team_id rather than held in a field. Single-item
 * requests hand their result straight to the caller's callback and leave the lists alone.
 */
package com.bravalin.shinguard.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.SGScheduleSummary;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SGTeamPresenter extends BasePresenter {
    private final Context mContext;
    /**
     * Shared, mutable and public: reloadTeams empties it, fetchTeams appends to it, and removals
     * by index shift the positions of later teams.
     */
    public List<TeamModel> mTeams = new ArrayList<>();
    /**
     * Page size sent with every paged request and also used to decide whether another page is
     * fetched.
     */
    static int PAGE_SIZE = 20;
    /**
     * Zero-based count of team pages already requested; the pageNumber sent to the server is this
     * plus one.
     */
    private int mPageIndex;
    /**
     * Schedule ids as strings, held only in memory; setIgnorePrompt may add the same id more than
     * once, and contains still answers true for it.
     */
    private List<String> ignorePromptIds = new ArrayList<>();

    /**
     * Devices gathered by fetchShinList; cleared only when a fetch starts at page zero.
     */
    public List<ShinItemModel> mShinItems = new ArrayList<>();

    private static SGTeamPresenter instance;

    public SGTeamPresenter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Synchronized so that two threads cannot each see null and build separate presenters; the
     * instance gets the application context, not an activity's.
     */
    public synchronized static SGTeamPresenter instance() {
        if (instance == null) {
            Context context = BaseApp.getInstance();
            instance = new SGTeamPresenter(context);
        }
        return instance;
    }

    /**
     * Starts over from page one: the index is reset and the list cleared first, so fetchTeams
     * compares the server total against an empty list, not stale teams.
     */
    public void reloadTeams(final PresenterListener listener) {
        mPageIndex = 0;
        mTeams.clear();
        fetchTeams(listener);
    }

    /**
     * Sends the server delete without waiting for it and drops the team from the list at once, so
     * the local list changes even when the request fails. An index at or beyond the list size does
     * nothing.
     */
    public void deleteTeam(int index) {
        if (mTeams.size() > index) {
            TeamModel team = mTeams.get(index);
            deleteTeam(team.getTeamId(), null);
            mTeams.remove(index);
        }
    }

    /**
     * Server-only delete: mTeams is not touched, and with a null listener the outcome is dropped.
     */
    public void deleteTeam(int teamId, final PresenterListener listener) {
        final String path = String.format("joy-shinguard/groups/%s", teamId);
        HttpApiClient.deleteByAccessToken(mContext, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Local removal only; no request is sent.
     */
    public void removeTeam(int index) {
        if (mTeams.size() > index) {
            TeamModel team = mTeams.get(index);
            mTeams.remove(index);
        }
    }

    public List<TeamModel> getTeams() {
        return mTeams;
    }

    public TeamModel getTeam(int index) {
        if (mTeams.size() > index) {
            return mTeams.get(index);
        }
        return null;
    }

    /**
     * Linear search by id; returns null when no loaded team matches, including before the first
     * fetch.
     */
    public TeamModel getTeamById(int teamId) {
        for (TeamModel team : mTeams) {
            if (team.getTeamId() == teamId) {
                return team;
            }
        }
        return null;
    }

    //获取选择Team
    public TeamModel getSelectedTeam() {
        // When the stored id (0 by default) matches no loaded team, falls back to the first team
        // and stores its id, so later calls return that same team. Example: stored 7, teams with
        // ids 3 and 5, so team 3 is returned and 3 is written.
        if (mTeams.size() > 0) {
            int teamId = selectedTeamId();
            for (TeamModel team : mTeams) {
                if (team.getTeamId() == teamId) {
                    return team;
                }
            }
            TeamModel team = mTeams.get(0);
            UserSpUtils.getInstance().putInt("select_team_id", team.getTeamId());
            return team;
        }
        return null;
    }

    //已选择Teamid
    public int selectedTeamId() {
        // 0 means nothing has been stored yet, and getSelectedTeam then picks the first team.
        return UserSpUtils.getInstance().getInt("select_team_id", 0);
    }

    //设置Teamid
    public boolean setSelectedTeamId(int teamId) {
        // Returns true only when the stored id actually changes; passing the current id writes
        // nothing and returns false.
        if (selectedTeamId() != teamId) {
            UserSpUtils.getInstance().putInt("select_team_id", teamId);
            return true;
        }
        return false;
    }

    //校验邀请码
    public void checkInviteCode(final String code, final PresenterListener block) {
        // The invite code and the current user's id both go into the path; the POST body is empty
        // and only the success flag reaches block.
        String userId = BaseApp.getInstance().getCurrentUserId();
        String path = String.format("joy-shinguard/groups/invitation/%s/%s", code, userId);
        HttpApiClient.postByAccessToken(mContext, path, "", new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                if (block != null) {
                    block.completionBlock(success);
                }
            }
        });
    }

    // -------------- 是否忽略Prompt --------------

    public boolean isIgnoredPrompt(int scheduleId) {
        String key = String.valueOf(scheduleId);
        return ignorePromptIds.contains(key);
    }

    public void setIgnorePrompt(int scheduleId) {
        String key = String.valueOf(scheduleId);
        ignorePromptIds.add(key);
    }

    //-------------- module httpclient --------------
    //获取用户的Team
    private void fetchTeams(final PresenterListener listener) {
        // Each call requests one page, and the response handler calls this method again for the
        // next one, so pages arrive one after another, never in parallel.
        RequestParams params = new RequestParams();
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1);
        HttpApiClient.getByAccessToken(mContext, "joy-shinguard/groups/byPlayer", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);

                // A JSON null under data, or a missing data object, skips straight to the listener
                // with the success flag as reported.
                if (success && !(data.get("data") instanceof JsonNull)) {
                    JsonObject content = data.getAsJsonObject("data");
                    if (content != null) {
                        int total = content.get("total").getAsInt();
                        // Appends only while fewer teams are held than the server's total.
                        if (total > mTeams.size()) {
                            List<TeamModel> teams = new ArrayList<>();
                            JsonArray contentArray = content.getAsJsonArray("content");
                            if (contentArray != null) {
                                Gson gson = new Gson();
                                teams = gson.fromJson(contentArray, new TypeToken<List<TeamModel>>() {
                                }.getType());
                            }
                            mTeams.addAll(teams);
                        }
                        // Whole-number division decides whether to go on. Example with PAGE_SIZE
                        // 20 and total 45: 45 / 20 = 2, so pages 1, 2 and 3 are requested (index
                        // 0, 1, 2) and the listener fires after the third.
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                            fetchTeams(listener);
                            // Returning here skips the listener, so only the last page's response
                            // reports completion.
                            return;
                        }
                    }
                }
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });

    }

    //删除队员
    public void deletePlayer(String playerId, int teamId, final PresenterListener listener) {
        // An empty player id or a team id of 0 fails at once with false, without sending a
        // request.
        if (TextUtils.isEmpty(playerId) || teamId == 0) {
            if (listener != null) {
                listener.completionBlock(false);
            }
            return;
        }
        final String path = String.format("joy-shinguard/groups/%s/players/%s", teamId, playerId);
        HttpApiClient.deleteByAccessToken(mContext, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    //获取最新的训练概况
    public void fetchLatestSummary(int teamId, final DataCallback<SGScheduleSummary> callback) {
        // Team id 0 reports null without a request; the message argument is always empty in this
        // method.
        if (teamId == 0) {
            if (callback != null) {
                callback.onComplete(null, "");
            }
            return;
        }
        final String path = String.format("joy-shinguard/groups/%s/latest-schedule-summary", teamId);
        HttpApiClient.getByAccessToken(mContext, path, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);

                if (success && data != null && !(data.get("data") instanceof JsonNull)) {
                    JsonObject content = data.getAsJsonObject("data");
                    if (content != null) {
                        SGScheduleSummary summary = new Gson().fromJson(content, new TypeToken<SGScheduleSummary>() {
                        }.getType());
                        // A summary with no players is treated like no summary, and the callback
                        // gets null.
                        if (summary != null && summary.getPlayerCount() > 0) {
                            if (callback != null) {
                                callback.onComplete(summary, "");
                            }
                            return;
                        }
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, "");
                }
            }
        });
    }

    //获取一场schedule的信息
    public void fetchScheduleInfo(int scheduleId, final DataCallback<ScheduleModel> callback) {
        final String path = String.format("joy-shinguard/groups/schedules/%s", scheduleId);
        HttpApiClient.getByAccessToken(mContext, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                // Any failure, missing body or null data ends in the null callback below; a parsed
                // schedule is returned without further checks.
                if (success && data != null && !(data.get("data") instanceof JsonNull)) {
                    JsonObject content = data.getAsJsonObject("data");
                    if (content != null) {
                        ScheduleModel summary = new Gson().fromJson(content, new TypeToken<ScheduleModel>() {
                        }.getType());
                        if (summary != null) {
                            if (callback != null) {
                                callback.onComplete(summary, "");
                            }
                            return;
                        }
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, "");
                }
            }
        });
    }


    //获取护腿板的设备列表
    public void fetchShinList(final String creatorId, final int pageNumber) {
        // Page zero starts a fresh list; later pages append to it.
        if (pageNumber == 0) {
            mShinItems.clear();
        }
        RequestParams params = new RequestParams();
        params.put("userId", creatorId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", pageNumber + 1);
        // No listener is taken: callers see results only by reading mShinItems, which grows while
        // the chained pages arrive.
        HttpApiClient.getByAccessToken(mContext, "joy-shinguard/group-devices", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode errorCode) {
                super.onResponse(success, data, errorCode);
                Log.e(SGDevicePresenter.class.toString(), "onResponse: "+(data!=null?data.toString():null));

                if (success && data != null && !(data.get("data") instanceof JsonNull)) {
                    JsonObject content = data.getAsJsonObject("data");
                    if (content != null) {
                        int total = content.get("total").getAsInt();
                        if (total > mShinItems.size()) {
                            List<ShinItemModel> shins = new ArrayList<>();
                            // Device pages hold their items under list, not content as the team
                            // and schedule responses do.
                            JsonArray contentArray = content.getAsJsonArray("list");
                            if (contentArray != null) {
                                Gson gson = new Gson();
                                shins = gson.fromJson(contentArray, new TypeToken<List<ShinItemModel>>() {
                                }.getType());
                            }

                            mShinItems.addAll(shins);
                        }
                        // Same page arithmetic as fetchTeams, but the page number travels as an
                        // argument instead of a field.
                        if (total / PAGE_SIZE > pageNumber) {
                            fetchShinList(creatorId, pageNumber + 1);
                        }
                    }
                }
            }
        });
    }

    public ShinItemModel getItemModelWithMac(String mac) {
        // Matching ignores case and checks only the left MAC address; returns null when no device
        // matches.
        mac = mac.toUpperCase();
        for (ShinItemModel item : mShinItems) {
            if (item.getMacAddressLeft().toUpperCase().equals(mac)) {
                return item;
            }
        }
        return null;
    }

}
