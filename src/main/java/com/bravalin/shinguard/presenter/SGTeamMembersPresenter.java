/*
 * Loads every player of one group, page by page, into mMembers, splits them by whether a
 * left-guard MAC is set, and sends requests to delete players and to bind or unbind their devices.
 * reloadData starts a paged chain: a generation counter discards responses from an earlier reload,
 * pages of PAGE_SIZE are requested until the server total is covered, and the listener hears only
 * the final outcome. While loading, each player's device number is filled in from
 * SGTeamPresenter's device list, matched on the left MAC. The binding calls are static, need only
 * a member that carries group and player ids, and leave mMembers unchanged.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SGTeamMembersPresenter extends BasePresenter {
    private int mGroupId;
    private final Activity mActivity;
    private int mPageIndex;
    /**
     * Incremented by each reloadData; a response whose captured value differs from it belongs to
     * an earlier reload and is ignored.
     */
    private int mFetchGeneration;
    static int PAGE_SIZE = 20;

    public List<TeamMemberModel> mMembers;
    private PresenterListener mListener;

    public SGTeamMembersPresenter(Activity activity) {
        mActivity = activity;
        mMembers = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public List<TeamMemberModel> getMembers() {
        return mMembers;
    }

    public void reloadData(PresenterListener listener) {
        mListener = listener;
        mFetchGeneration++;
        mPageIndex = 0;
        if (mMembers.size() > 0) {
            // Cleared in place, so the list returned earlier by getMembers stays the list that is
            // being filled.
            mMembers.clear();
        }
        fetchPlayers();
    }

    /**
     * The row is removed locally even when the server delete fails, or is skipped because mGroupId
     * is 0 or the player id is empty, since no listener is passed.
     */
    public void deleteMember(int index) {
        if (mMembers.size() > index) {
            TeamMemberModel model = mMembers.get(index);
            deletePlayer(model.getPlayerId(), null);
            mMembers.remove(index);
        }
    }

    /**
     * Deletes the member with this one's player id, wherever it now stands in the list: the list
     * may have been reloaded since the member was shown. A null member or one that is gone
     * deletes nothing.
     */
    public void deleteMember(TeamMemberModel member) {
        // The null check sits in the loop condition, so a null member ends the loop before any
        // comparison.
        for (int i = 0; member != null && i < mMembers.size(); i++) {
            if (TextUtils.equals(mMembers.get(i).getPlayerId(), member.getPlayerId())) {
                deleteMember(i);
                return;
            }
        }
    }

    public TeamMemberModel getMemberModel(int index) {

        if (mMembers.size() > index) {
            return mMembers.get(index);
        }
        return null;
    }

    /**
     * Only left MACs are collected: members without one are skipped, and repeated MACs are kept.
     */
    public ArrayList<String> getBoundMacs() {
        ArrayList<String> macs = new ArrayList<>();
        for (TeamMemberModel item : mMembers) {
            if (!TextUtils.isEmpty(item.getMacAddressLeft())) {
                macs.add(item.getMacAddressLeft());
            }
        }
        return macs;
    }

    public String getPlayerName(int index) {
        if (this.mMembers.size() > index) {
            return mMembers.get(index).getGroupNickname();
        }
        return null;
    }

    /**
     * A player counts as unbound when the left MAC is null or empty; the right MAC is not checked.
     * getBindPlayers uses the opposite test, so each member falls into exactly one of the two
     * lists.
     */
    public ArrayList<TeamMemberModel> getUnbindPlayers() {
        ArrayList<TeamMemberModel> unbindPlayers = new ArrayList<>();
        for (TeamMemberModel teamMemberModel : mMembers) {
            if (TextUtils.isEmpty(teamMemberModel.getMacAddressLeft())) {
                unbindPlayers.add(teamMemberModel);
            }
        }
        return unbindPlayers;
    }

    public ArrayList<TeamMemberModel> getBindPlayers() {
        ArrayList<TeamMemberModel> boundPlayers = new ArrayList<>();
        for (TeamMemberModel teamMemberModel : mMembers) {
            if (!TextUtils.isEmpty(teamMemberModel.getMacAddressLeft())) {
                boundPlayers.add(teamMemberModel);
            }
        }
        return boundPlayers;
    }


    private void fetchPlayers() {
        final int generation = mFetchGeneration;
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", (mPageIndex + 1));


        String path = String.format("joy-shinguard/groups/%s/players", mGroupId);
        HttpApiClient.getByAccessToken(this.mActivity, path, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (generation != mFetchGeneration) {
                    return;
                }

                // Logs every page's response, including failed ones, at error level.
                Log.e(SGTeamMembersPresenter.class.toString(), "onResponse: " + (null != response ? response.toString() : null));
                // A JSON null in data counts as no data. A missing data key makes getAsJsonObject
                // return null, which the next check catches.
                if (success && null != response && !(response.get("data") instanceof JsonNull)) {
                    JsonObject dataO = response.getAsJsonObject("data");
                    if (null != dataO) {
                        int total = dataO.get("total").getAsInt();
                        if (total > mMembers.size()) {
                            List<TeamMemberModel> childList = new ArrayList<>();
                            // Players arrive under content, unlike the matches endpoint, which
                            // uses list.
                            JsonArray dataA = dataO.getAsJsonArray("content");
                            if (null != dataA) {
                                childList = new Gson().fromJson(dataA, new TypeToken<List<TeamMemberModel>>() {
                                }.getType());
                            }
                            for (TeamMemberModel memberModel : childList) {
                                // The member's left MAC is looked up in SGTeamPresenter's device
                                // list; when nothing matches, deviceNo keeps whatever was parsed.
                                ShinItemModel deviceModel = SGTeamPresenter.instance().getItemModelWithMac(memberModel.getMacAddressLeft());
                                if (deviceModel != null) {
                                    memberModel.setDeviceNo(deviceModel.getDeviceNo());
                                }
                            }
                            mMembers.addAll(childList);
                        }

                        // Uses the same integer-division paging: total 25 gives 1, so pages 1 and
                        // 2 are requested, and the listener is called after the second response.
                        if (total / PAGE_SIZE > mPageIndex) {
                            ++mPageIndex;
                            fetchPlayers();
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

    /**
     * 成员绑定设备
     */
    public static void uploadPlayerBinding(Context context, TeamMemberModel memberModel, String macAddressLeft, String macAddressRight, String deviceBoxId, PresenterListener listener) {

        JSONObject uObj = new JSONObject();
        try {
            // Both MACs are lower-cased before sending, so they must be non-null; a null MAC
            // throws here before any request is made.
            uObj.put("macAddressLeft", macAddressLeft.toLowerCase());
            uObj.put("macAddressRight", macAddressRight.toLowerCase());
            uObj.put("deviceName", deviceBoxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The path uses the member's own group and player ids, not any presenter's group id, which
        // is why the method can be static.
        String path = String.format("joy-shinguard/groups/%s/players/%s/devicebinding", memberModel.getGroupId(), memberModel.getPlayerId());
        HttpApiClient.postByAccessToken(context, path, uObj, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);

                if (null != listener) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * 成员解绑绑定设备
     */
    public static void uploadPlayerUnbind(Context context, TeamMemberModel memberModel, PresenterListener listener) {
        // Sends a DELETE with no body; only the ids in the path identify the binding to remove.
        String path = String.format("joy-shinguard/groups/%s/players/%s/deviceunbinding", memberModel.getGroupId(), memberModel.getPlayerId());

        HttpApiClient.deleteByAccessToken(context, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);

                if (null != listener) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    public void deletePlayer(String playerId, PresenterListener listener) {

        // Without a player id or a group id, no request is made.
        if (!TextUtils.isEmpty(playerId) && 0 != mGroupId) {
            String url = String.format("joy-shinguard/groups/%s/players/%s", mGroupId, playerId);
            HttpApiClient.deleteByAccessToken(mActivity, url, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                    super.onResponse(success, response, error);

                    if (listener != null) {
                        listener.completionBlock(success);
                    }
                }
            });
        } else {
            if (listener != null) {
                // The listener still hears false, so callers always get a result.
                listener.completionBlock(false);
            }
        }
    }
}
