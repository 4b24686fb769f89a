/*
 * Shows one player's stats in two views: a composite analysis view and a performance statistics
 * view. Both are filled through setupData, which needs setupCacheViews to have bound those views
 * first.
 */
package com.bravalin.insaitjoyteam.ui.fragment;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerStats;

public class SGPlayerInfoFragment extends BaseFragment {
    private SGTeamPlayerStats mPlayerStats;
    private SCCompositeView mCompositeView;//综合分析
    private SCPerformanceView mPerformanceView;//数据统计

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_player_info;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mCompositeView = mCacheView.findViewById(R.id.view_composite);
        mPerformanceView = mCacheView.findViewById(R.id.view_performance);
    }

    public void setupData(SGTeamPlayerStats playerStats) {
        mPlayerStats = playerStats;
        // Starts a thread whose only work is to post to mHandler. Each update method then posts
        // again, so each view is updated after two hops through mHandler.
        new Thread(() -> {
            mHandler.post(() -> {
                updateComposite(playerStats);
                updatePerformance(playerStats);
            });
        }).start();
    }

    //综合分析
    private void updateComposite(SGTeamPlayerStats playerStats) {
        mHandler.post(() -> {
            mCompositeView.updateData(playerStats);
        });
    }

    //数据统计
    private void updatePerformance(SGTeamPlayerStats playerStats) {
        mHandler.post(() -> {
            mPerformanceView.updateData(playerStats);
        });
    }
}
