/*
 * Base fragment for team pages that finds the swipe recycler and refresh layout in the cached
 * view, subscribes to the default EventBus once the view exists, and unsubscribes on destroy. Team
 * events arrive on the main thread and are passed to the receiveMessageEvent hook. Subclasses fill
 * in onRecyclerCreate, reloadData and receiveMessageEvent, and onRefresh, as the refresh listener,
 * calls reloadData.
 */
package com.bravalin.shinguard.team;

import android.os.Bundle;
import android.view.View;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SGTeamBaseFragment extends BaseFragment implements OnRefreshListener {
    public static final String TEAM_ID = "TEAM_ID";

    protected int mTeamId;

    protected SwipeRecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mRecyclerView = (SwipeRecyclerView) mCacheView.findViewById(R.id.swipe_recycler_view);
        mRefreshLayout = (SmartRefreshLayout) mCacheView.findViewById(R.id.refreshLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check matters when the view is recreated while the fragment lives on,
        // because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Runs inside super.onViewCreated, so subclasses set up the list here before their own
        // onViewCreated code after the super call.
        onRecyclerCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event) {
        receiveMessageEvent(event);
    }

    protected void receiveMessageEvent(SGTeamEvent event) {

    }

    public void reloadTeamData(int teamId) {
        // Only stores the id; subclasses override this to load data.
        mTeamId = teamId;
    }

    public void reloadData() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    protected void onRecyclerCreate() {

    }

}
