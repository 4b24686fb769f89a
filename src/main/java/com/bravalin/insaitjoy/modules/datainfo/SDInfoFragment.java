/*
 * Shows a data card: a background image, a user info view, a composite-data view and a performance
 * view. setupUserInfo and setupData store the data that onResume later draws. On the first resume,
 * one posted runnable sets the background and then posts the three view updates. The user info
 * view shows the UserInfo when one is set and falls back to the UserStats otherwise. Later resumes
 * redraw only the user info view.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.widget.ImageView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCUserInfoView;
import com.bravalin.insaitjoyteam.R;

public class SDInfoFragment extends BaseFragment {
    private ImageView mBgImgV;
    private SCCompositeView mCompositeView;
    private SCPerformanceView mPerformanceView;
    private SCUserInfoView mUserInfoView;

    private UserInfo mUserInfo;  //延迟赋值，此处不是初始化
    private UserStats mUserStats;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_star_card_info;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mBgImgV = mCacheView.findViewById(R.id.img_star_card_bg);
        mCompositeView = mCacheView.findViewById(R.id.view_composite);
        mPerformanceView = mCacheView.findViewById(R.id.view_performance);
        mUserInfoView = mCacheView.findViewById(R.id.view_user_info);
    }

    /**
     * The value is read when the first-load runnable runs, so it must be set before the first
     * resume to appear on that first render.
     */
    public void setupUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Stats reach the composite and performance views only on first load; later they matter only
     * when no UserInfo is set.
     */
    public void setupData(UserStats UserStats) {
        mUserStats = UserStats;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // The thread only posts back through mHandler, so all view work happens in mHandler's
            // dispatch, and fields are read then rather than at resume time.
            new Thread(() -> mHandler.post(() -> {
                // 背景图
                mBgImgV.setImageResource(R.drawable.bg_star_card);
                // 用户信息
                if (mUserInfo != null) {
                    // Each update helper posts again, so these view updates land one handler turn
                    // after the background image.
                    updateUserInfo(mUserInfo);
                } else {
                    updateStatus(mUserStats);
                }
                // 综合数据
                updateComposite(mUserStats);
                // 运动表现数据
                updatePerformance(mUserStats);
            })).start();
        } else {
            // Composite and performance views keep what the first load drew; only the user info
            // view is refreshed here.
            if (mUserInfo != null) {
                updateUserInfo(mUserInfo);
            } else {
                updateStatus(mUserStats);
            }
        }
    }

    private void updateStatus(UserStats userStats) {
        mHandler.post(() -> mUserInfoView.updateData(userStats));
    }

    private void updateUserInfo(UserInfo userInfo) {
        mHandler.post(() -> mUserInfoView.updateData(userInfo));
    }

    private void updateComposite(UserStats userStats) {
        mHandler.post(() -> mCompositeView.updateData(userStats));
    }

    private void updatePerformance(UserStats userStats) {
        mHandler.post(() -> mPerformanceView.updateData(userStats));
    }
}
