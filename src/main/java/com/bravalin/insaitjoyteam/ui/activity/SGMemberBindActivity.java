/*
 * Lets the user pick a device pair for one team member, showing only devices whose left MAC is not
 * already bound, then uploads the binding and closes. The launcher passes the member and the list
 * of bound MACs as intent extras, and onCreate reads them before building the list. Choosing a row
 * writes the pair's MACs and name into the member, uploads them, and on success posts an
 * SGTeamEvent carrying the member. The scan button registers this screen on EventBus before
 * opening the scan screen, so a binding made there also closes this screen.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.adapter.SGMBindItemAdapter;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.activity.SGMemberScanBindActivity;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SGMemberBindActivity extends BaseActivity {

    /**
     * The extra keys must match the ones onCreate reads; REORDER_TO_FRONT brings a running
     * instance to the front instead of stacking a second one.
     */
    public static void redirectTo(Context context, TeamMemberModel playerModel, ArrayList<String> arrayList) {
        Intent intent = new Intent(context, SGMemberBindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("PlayerModel", playerModel);
        intent.putStringArrayListExtra("BoundMacs", arrayList);
        context.startActivity(intent);
    }

    /**
     * The selection handler overwrites this member's MACs and device name before uploading, and
     * the same object is sent in the success event.
     */
    private TeamMemberModel mMemberModel;
    /**
     * Null when the extra is missing; getUnboundDevices then keeps every device.
     */
    private ArrayList<String> mBoundMacs;

    private SGMBindItemAdapter mAdapter;
    protected RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgmember_bind);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        mMemberModel = getIntent().getParcelableExtra("PlayerModel");
        mBoundMacs = getIntent().getStringArrayListExtra("BoundMacs");
        mRecyclerView = findViewById(R.id.recycler_view);

        onRecyclerCreate();
        findViewById(R.id.btn_scan).setOnClickListener(v -> {
            // Listen for the binding result of the scan screen; register only once
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            SGMemberScanBindActivity.redirectTo(this, mMemberModel, mBoundMacs);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in the scan button handler.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event){
        if (event != null) {
            if (event.getMemberModel() != null) {
                finish();
            }
        }
    }


    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets 30px above it and every other row 15px, with 15px below each
                // row, so adjacent rows sit 30px apart, the same as the top gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        // Built once at creation from the presenter's current devices, so the list does not
        // refresh while the screen is open.
        List<ShinItemModel> list = getUnboundDevices(SGDevicePresenter.instance().getMembers(), mBoundMacs);
        mAdapter = new SGMBindItemAdapter(this, list);
        mAdapter.setBindItemAdapterListener(model -> {
            TipHelper.showProgressDialog(this,false);
            // Set before the upload so that the event posted on success carries the new pair.
            mMemberModel.setMacAddressLeft(model.getMacAddressLeft());
            mMemberModel.setMacAddressRight(model.getMacAddressRight());
            mMemberModel.setDeviceName(model.getDeviceName());
            SGTeamMembersPresenter.uploadPlayerBinding(this, mMemberModel,
                    model.getMacAddressLeft(), model.getMacAddressRight(), model.getDeviceName(),
                    isSuccess -> {
                        // On success the progress dialog is left up because the screen finishes;
                        // on failure it is dismissed and the user can pick again.
                        if (isSuccess) {
                            EventBus.getDefault().post(new SGTeamEvent(mMemberModel));
                            finish();
                        } else {
                            TipHelper.dismissProgressDialog();
                        }
                    });
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Filters on the left MAC only: with devices A (left L1) and B (left L2) and arrayList [L1],
     * the result is [B].
     */
    private List<ShinItemModel> getUnboundDevices(List<ShinItemModel> source, ArrayList<String> arrayList) {
        List<ShinItemModel> list = new ArrayList<>();
        for (ShinItemModel model : source) {
            if (arrayList != null && arrayList.contains(model.getMacAddressLeft())) continue;
            list.add(model);
        }
        return list;
    }
}
