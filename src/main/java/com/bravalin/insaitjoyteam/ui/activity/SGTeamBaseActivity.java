/*
 * Base for team list screens. onCreate finds the swipe recycler and refresh layout by fixed ids,
 * registers with the default EventBus, then calls onRecyclerCreate, so subclasses must set their
 * content view before super.onCreate. SGTeamEvent posts arrive on the main thread and go to
 * receiveMessageEvent, and refresh callbacks go to reloadData. Here those hooks do nothing, and
 * reloadTeamData only stores the id.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队相关列表页面的基类：初始化列表组件、订阅团队事件并处理刷新
 */
public class SGTeamBaseActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Intent extra key that subclasses use to pass the team id.
     */
    protected static final String TEAM_ID = "TEAM_ID";
    protected int mTeamId;
    protected SwipeRecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    // region Impl
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.swipe_recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        EventBus.getDefault().register(this);
        onRecyclerCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event) {
        receiveMessageEvent(event);
    }

    public void reloadTeamData(int mTeamId) {
        // Overrides call this first so mTeamId stays current before they load.
        this.mTeamId = mTeamId;
    }

    public void reloadData() {
    }

    protected void receiveMessageEvent(SGTeamEvent event) {
    }

    /**
     * 用于初始化列表组件
     */
    protected void onRecyclerCreate() {
    }
    // endregion

    // region Impl: OnRefreshListener
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }
    // endregion
}
