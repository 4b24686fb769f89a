/*
 * Loads every match of one group, page by page, into mMatches, and deletes matches locally and on
 * the server. reloadData clears the list, resets the page index and starts fetchMatches.
 * fetchMatches chains one request per PAGE_SIZE page until the total the server reports is
 * covered, or until a request fails or returns no data object. Only then is the listener called,
 * with the last request's success. A generation counter, bumped on each reload, makes responses
 * from an earlier chain be dropped. Call setGroupId before reloadData: with group id 0 the
 * listener gets false and nothing is requested.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SGTeamMatchesPresenter extends BasePresenter {

    /**
     * The number of rows per page; it also divides the server total to decide how many pages to
     * request.
     */
    static int PAGE_SIZE =20;

    private int mGroupId;
    private Activity mActivity;
    private int mPageIndex;
    /**
     * Incremented by each reloadData; every request captures the current value, and its response
     * is ignored if the value has changed since.
     */
    private int mFetchGeneration;
    public List<SGMatchesModel> mMatches;
    private PresenterListener mListener;

    public SGTeamMatchesPresenter(Activity activity) {
        mActivity = activity;
        mMatches = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public List<SGMatchesModel> getSchedules() {
        return mMatches;
    }

    public void reloadData(PresenterListener listener) {
        mListener = listener;
        mFetchGeneration++;
        mPageIndex =0;
        if (mMatches.size() > 0) {
            // removeAll with the list itself empties it in place, keeping the same list object
            // that getSchedules handed out.
            mMatches.removeAll(mMatches);
        }
        fetchMatches();
    }

    /**
     * The row is removed locally at once, and the server delete is sent without a listener, so a
     * failed server delete goes unreported while the row stays gone.
     */
    public void deleteScheduleGroup(int index) {
        if (mMatches.size() > index) {
            SGMatchesModel model = mMatches.get(index);
            this.deleteScheduleGroup(model.getSdGroupId(),null);
            mMatches.remove(index);
        }
    }

    /**
     * Deletes the match with this one's id, wherever it now stands in the list: the list may have
     * been reloaded since the match was shown. Nothing happens when it is gone.
     */
    public void deleteScheduleGroup(SGMatchesModel match) {
        // Matches are compared by sdGroupId with TextUtils.equals, which also counts two null ids
        // as equal.
        for (int i = 0; i < mMatches.size(); i++) {
            if (TextUtils.equals(mMatches.get(i).getSdGroupId(), match.getSdGroupId())) {
                deleteScheduleGroup(i);
                return;
            }
        }
    }

    public SGMatchesModel getSchedule(int index) {
        if (mMatches.size() > index) {
            return mMatches.get(index);
        }
        return null;
    }

    private void fetchMatches() {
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
        // Server pages are 1-based while mPageIndex is 0-based; for example, index 0 requests page
        // 1.
        params.put("pageNumber", (mPageIndex+1));
        HttpApiClient.getByAccessToken(this.mActivity, "joy-shinguard/groups/matches", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                // A reload happened after this request was sent, so this response would add rows
                // to the new list and must be dropped.
                if (generation != mFetchGeneration) {
                    return;
                }

                // 总长度
                if (success) {
                    JsonObject dataO = response.get("data") != null && response.get("data").isJsonObject() ? response.getAsJsonObject("data") : null;
                    if (null != dataO) {
                        int total = dataO.get("total").getAsInt();
                        // Nothing is added once the list already holds total rows or more.
                        if (total > mMatches.size()) {
                            List<SGMatchesModel> childList = new ArrayList<>();
                            JsonArray dataA = dataO.getAsJsonArray("list");
                            if (null != dataA) {
                                childList = new Gson().fromJson(dataA, new TypeToken<List<SGMatchesModel>>() {
                                }.getType());
                            }
                            mMatches.addAll(childList);
                        }

                        // Uses integer division: total 45 gives 2, so pages 1, 2 and 3 are
                        // requested. Total 40 also gives 2, so a third request is made for an
                        // exact multiple. Total 15 gives 0, so the chain stops after page 1.
                        if (total / PAGE_SIZE > mPageIndex) {
                            ++mPageIndex;
                            fetchMatches();
                            // Returning here means the listener is called only once, when the
                            // chain ends.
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
     * Deletes on the server by the match's sdGroupId, which goes into the path; the local list is
     * not touched here.
     */
    public void deleteScheduleGroup(String groupId, PresenterListener listener) {
        String url = String.format("joy-shinguard/groups/matches/%s", groupId);
        HttpApiClient.deleteByAccessToken(mActivity, url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);

                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }
}
