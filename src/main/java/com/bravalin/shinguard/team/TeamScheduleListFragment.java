/*
 * Shows a team's schedules. Tapping a schedule opens it, and each schedule's creator can swipe to
 * delete it. The team id, and an optional "ScheduleGroup" filter, arrive in the fragment
 * arguments. reloadData asks the presenter for the first page; on the handler, refreshRecycler
 * then sets swipe permission row by row and hands the list to the adapter, and an empty-page view
 * shows when there are no schedules. onRecyclerCreate must run before reloadTeamData, because
 * reloadTeamData calls clear on mAdapter.
 */
package com.bravalin.shinguard.team;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivity;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.shinguard.presenter.SGTeamSchedulePresenter;
import com.bravalin.shinguard.team.adapter.ScheduleAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

public class TeamScheduleListFragment extends SGTeamBaseFragment {

    private ScheduleAdapter mAdapter;
    private SGTeamSchedulePresenter mPresenter;
    public static TeamScheduleListFragment newInstance(int teamId) {
        TeamScheduleListFragment fragment = new TeamScheduleListFragment();
        Bundle args = new Bundle();
        args.putInt("TEAM_ID", teamId);
        fragment.setArguments(args);
        return fragment;
    }
    protected View mNullView; // 空页面

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
 // reloadData and the delete handler both toggle this view, so it must be found before either
 // runs.
 mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SGTeamSchedulePresenter(getActivity());
        if (getArguments() != null) {
            int teamId = getArguments().getInt("TEAM_ID", 0);
            reloadTeamData(teamId);
        }
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        // Only events reporting a newly created schedule cause a reload.
        if (event != null && event.isScheduleCreated()) {
            reloadData();
        }
    }

    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        if (teamId != 0) {
            mPresenter.setGroupId(teamId);
            // The team model is kept so onScheduleClick can pass on the team's creator id.
            mTeamModel = SGTeamPresenter.instance().getTeamById(teamId);
            Bundle data = getArguments();
            if (data != null) {
                SGMatchesModel matchesModel = data.getParcelable("ScheduleGroup");
                // A filter is applied only when the arguments carry one; otherwise the presenter
                // keeps whatever filter it already had.
                if (matchesModel != null) {
                    mPresenter.setFilter(matchesModel);
                }
            }
            // Old rows are cleared before loading, so the previous team's schedules are not shown
            // while the new ones load.
            mAdapter.clear();
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // 首页刷新
        mPresenter.headerRefresh((result -> mHandler.post(() -> {
            refreshRecycler(mPresenter.getSchedules());

            // With 0 schedules the empty view becomes VISIBLE; with any schedules it becomes
            // INVISIBLE, which keeps its layout space.
            mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        })));
    }

    private void refreshRecycler(List<ScheduleModel> scheduleModels) {
        // A null list returns before finishRefresh, leaving the refresh indicator and the rows
        // unchanged.
        if (scheduleModels == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        for (int i = 0; i < scheduleModels.size(); i++) {
            ScheduleModel schedule = scheduleModels.get(i);
            // Swipe is enabled per index, only for schedules whose creator id is non-empty and
            // equals the current user. For example, if row 2 was created by someone else, index 2
            // gets false.
            boolean show_menu_item = !TextUtils.isEmpty(schedule.getCreatorId()) && schedule.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId());
            mRecyclerView.setSwipeItemMenuEnabled(i, show_menu_item);
        }
        mAdapter.notifyDataSetChanged(scheduleModels);
    }

    @Override
    protected void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A whole-row tap resolves the schedule by position and ignores positions the presenter
        // can't resolve.
        mRecyclerView.setOnItemClickListener((view, position) -> {
            ScheduleModel schedule = mPresenter.getSchedule(position);
            if (schedule != null) {
                onScheduleClick(schedule);
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int currPosition = parent.getChildAdapterPosition(view);
                if (currPosition == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter = new ScheduleAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void onScheduleClick(ScheduleModel schedule) {
        // A schedule that has not started only shows a tip. Any other status opens the schedule
        // screen, which needs mTeamModel to be set.
        if (schedule.getStatusType() == StatusType.NOT_START) {
            TipHelper.showTip(getContext(), "日程暂未开始");
        } else {
            SGFlutterActivity.startActivity(requireActivity(), schedule, mTeamModel.getCreatorId());
        }
    }

    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);
        // 右侧菜单：删除
        SwipeMenuItem delete = new SwipeMenuItem(getActivity())
                .setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(delete);// 右侧添加菜单。
    };


    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        switch (direction) {
            case -1: // 右侧菜单
                ScheduleModel model = mPresenter.getSchedule(position);
                // A stale position that no longer resolves to a schedule shows no dialog.
                if (model == null) {
                    break;
                }
                String content = "请确认是否将日程 \"" + model.getScheduleName() + "\" 删除";
                MessageAlert alert = new MessageAlert(getActivity());
                alert.setTitle(R.string.title_dialog_schedule_delete);
                alert.setMessage(content);
                alert.setConfirmText(R.string.button_delete);
                alert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                alert.setConfirmListener((dialog, i) -> {
                    // Found again by id: the list may have been reloaded while the dialog was open.
                    mPresenter.deleteSchedule(model);
                    // After a deletion the indexes shift, so the swipe permissions are recomputed
                    // for every row, and the empty view is updated for a list that may now be
                    // empty.
                    refreshRecycler(mPresenter.getSchedules());

                    mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });
                alert.show();
                break;
            default:
                break;
        }
    };

    /**
     * Set only by reloadTeamData; onScheduleClick reads its creator id.
     */
    private TeamModel mTeamModel;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule_list;
    }
}
