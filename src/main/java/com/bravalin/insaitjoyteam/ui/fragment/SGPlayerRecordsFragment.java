/*
 * Shows a list of team-player training records and, when a row is tapped, fetches that training
 * session from the server and opens the share screen for it. Records arrive through
 * refreshRecycler, which can run before or after onViewCreated builds the adapter, because both
 * read the same mDataList field. The flag set by setCanShare is read when the server replies, not
 * when the row is tapped.
 */
package com.bravalin.insaitjoyteam.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoy.modules.train.ShinShareActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.adapter.SGPlayerRecordAdapter;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerRecord;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SGPlayerRecordsFragment extends BaseFragment {

    protected SwipeRecyclerView mRecyclerView;

    private SGPlayerRecordAdapter mAdapter;
    /**
     * Starts empty so that the first non-null list passed to refreshRecycler is accepted; the
     * adapter is built from whatever this field holds when onRecyclerCreate runs.
     */
    private List<SGTeamPlayerRecord> mDataList = new ArrayList<>();
    private boolean canShare = false;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_player_records;
    }

    @Override
    protected void setupCacheViews() {
        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onRecyclerCreate();
    }

    /**
     * Accepts a list only while the held one is empty, so once a non-empty list is stored later
     * calls are ignored, and a null list is always ignored. If the adapter does not exist yet, the
     * list is only stored and reaches the adapter in onRecyclerCreate.
     */
    public void refreshRecycler(List<SGTeamPlayerRecord> dataList) {
        if (dataList != null) {
            if (mDataList.size() <= 0) {
                mDataList = dataList;
                if (mAdapter != null)  mAdapter.notifyDataSetChanged(dataList);
            }
        }
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    protected void onRecyclerCreate() {
        if (mAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            mRecyclerView.setOnItemClickListener((View itemView, int position) -> {
                // The position indexes the mDataList field, so taps resolve against a list swapped
                // in later by refreshRecycler.
                SGTeamPlayerRecord record = mDataList.get(position);
                if (record != null) {
                    showShinTrain(record.getTrainId(), record.getPlayerId());
                }
            });

            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                    int position = parent.getChildAdapterPosition(view);

                    // Offsets are pixels: 30 above the first row and 15 above and below every row,
                    // so two neighbouring rows sit 15 + 15 = 30 apart, matching the gap above the
                    // first.
                    if (position == 0) {
                        outRect.set(0,30, 0,15);
                    } else {
                        outRect.set(0, 15, 0, 15);
                    }
                }
            });

            mAdapter = new SGPlayerRecordAdapter(requireContext(), mDataList);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void showShinTrain(String trainId, String playerId) {
        // For trainId "t1" this requests "joy-shinguard/trains/t1", sent with the access token by
        // HttpApiClient.
        String url = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode errorCode) {
                super.onResponse(isOk, response, errorCode);

                if (isOk) {
                    // Only the "data" object of a successful reply is parsed into a
                    // ShinTrainModel; a failed request or a reply without "data" opens nothing.
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    if (jsonObject != null) {
                        Gson gson = new Gson();
                        ShinTrainModel trainData = gson.fromJson(jsonObject, new TypeToken<ShinTrainModel>(){}.getType());
                        // A fragment that left its screen meanwhile opens nothing.
                        if (trainData != null && isAdded()) {
                            // Sharing is allowed when the tapped record belongs to the signed-in
                            // user, or when setCanShare(true) was called for the whole list; this
                            // local shadows the field, hence SGPlayerRecordsFragment.this.
                            boolean canShare = playerId.equals(BaseApp.getInstance().getCurrentUserId()) || SGPlayerRecordsFragment.this.canShare ;
                            ShinShareActivity.redirectTo(requireActivity(), trainData, canShare);
                        }
                    }
                }

                // Runs on every response, success or failure, so the progress dialog is dismissed
                // even when nothing opens.
                TipHelper.dismissProgressDialog();
            }
        });
    }
}
