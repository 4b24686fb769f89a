/*
 * Shows one team's schedules in a swipeable list. The team id is passed through redirect and read
 * in onCreate. reloadTeamData then looks up the team and points SGTeamSchedulePresenter at it, and
 * reloadData redraws the rows and the empty-state view when the presenter calls back. Each row has
 * a right-hand delete menu, but it only works for schedules the current user created, and deleting
 * asks for confirmation first. A schedule-created team event triggers another reload.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.activity.SGScheduleCreateActivity;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.shinguard.presenter.SGTeamSchedulePresenter;
import com.bravalin.shinguard.team.adapter.ScheduleAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

public class SGSchedulesActivity extends SGTeamBaseActivity {
    /* ================================ 页面基本属性设定 begin ===================================== */
    private ScheduleAdapter mAdapter;
    private SGTeamSchedulePresenter mPresenter;
    private TeamModel mTeamModel;
    protected View mNullView;

    /**
     * onCreate reads this id back with a default of 0, and a 0 id loads nothing.
     */
    public static void redirect(Context context, int teamId) {
        Intent intent = new Intent(context, SGSchedulesActivity.class);
        intent.putExtra(TEAM_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the base onCreate finds the recycler and
        // refresh views by id and calls onRecyclerCreate. onRecyclerCreate builds mAdapter, which
        // reloadTeamData needs.
        setContentView(R.layout.activity_sgschedule_list);
        super.onCreate(savedInstanceState);
        mNullView = findViewById(R.id.layout_tip_nodata);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // mTeamModel is read at click time, so it stays null until reloadTeamData has run with a
        // non-zero id.
        findViewById(R.id.btn_add).setOnClickListener(v -> SGScheduleCreateActivity.redirectTo(this, mTeamModel));
        mPresenter = new SGTeamSchedulePresenter(this);
        reloadTeamData(getIntent().getIntExtra(TEAM_ID, 0));
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        // Null events and any event other than a created schedule are ignored.
        if (event == null) return;
        if (event.isScheduleCreated()) {
            reloadData();
        }
    }

    @Override
    public void reloadTeamData(int mTeamId) {
        super.reloadTeamData(mTeamId);
        if (mTeamId != 0) {
            mPresenter.setGroupId(mTeamId);
            mTeamModel = SGTeamPresenter.instance().getTeamById(mTeamId);
            mAdapter.clear();
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // The refresh flag is ignored and the update is posted to mHandler. The empty view is
        // visible only when the presenter holds no schedules; otherwise it is INVISIBLE, which
        // keeps its layout space.
        mPresenter.headerRefresh(b -> mHandler.post(() -> {
            refreshRecycler(mPresenter.getSchedules());
            mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        }));
    }
    /* ================================ 页面基本属性和场景 end ===================================== */

    /* ================================ 数据列表加载、刷新、更多 begin ================================ */
    private void refreshRecycler(List<ScheduleModel> models) {
        // A null list returns before the refresh animation is finished or the adapter is touched.
        if (models == null) return;
        mRefreshLayout.finishRefresh();
        for (int i = 0; i < models.size(); i++) {
            ScheduleModel model = models.get(i);
            // Swiping is enabled only when the creator id is non-empty and equals the current
            // user's id, and flags are set by list index before the adapter is updated.
            boolean enabled = !TextUtils.isEmpty(model.getCreatorId()) && model.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId());
            mRecyclerView.setSwipeItemMenuEnabled(i, enabled);
        }
        mAdapter.notifyDataSetChanged(models);
    }

    @Override
    protected void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnItemClickListener((view, adapterPosition) -> {
            // Rows are found through the presenter by adapter position, so both lists must keep
            // the same order.
            ScheduleModel model = mPresenter.getSchedule(adapterPosition);
            if (null != model) onScheduleClick(model);
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are in pixels. The first row gets 30 above and 15 below, and every other
                // row gets 15 on each side, so cards sit 15 + 15 = 30 apart, the same as the gap
                // above the first.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter = new ScheduleAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 点击日程列表卡片
     *
     * @param model 日程对象
     */
    private void onScheduleClick(ScheduleModel model) {
        // Any status other than NOT_START opens the Flutter page with the team creator's id, which
        // needs mTeamModel to be loaded.
        if (model.getStatusType() == StatusType.NOT_START) {
            TipHelper.showTip(this, "日程暂未开始");
            return;
        }
        SGFlutterActivity.startActivity(this, model, mTeamModel.getCreatorId());
    }

    /**
     * 菜单创建器
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Every row gets the same single delete item, and refreshRecycler decides per position
        // whether it can be swiped open.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setImage(R.drawable.ic_delete_red)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.size_87dp))
                .setHeight(getResources().getDimensionPixelSize(R.dimen.size_36dp));
        rightMenu.addMenuItem(deleteItem);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        // The menu closes first, so the row slides back whether or not a dialog follows.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        // 右侧菜单
        if (direction == -1) {
            ScheduleModel model = mPresenter.getSchedule(adapterPosition);
            if (null != model) {
                // The dialog finds the schedule again by its id when confirmed, since the list may
                // have been reloaded by then.
                String message = "请确认是否将日程 \"" + model.getScheduleName() + "\" 删除";
                MessageAlert messageAlert = new MessageAlert(this);
                messageAlert.setTitle(R.string.title_dialog_schedule_delete);
                messageAlert.setMessage(message);
                messageAlert.setConfirmText(R.string.button_delete);
                messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                messageAlert.setConfirmListener((dialog, which) -> {
                    // Deletes the model captured when the menu was opened. Then it redraws the
                    // rows, swipe flags and empty view from whatever list the presenter now
                    // returns.
                    mPresenter.deleteSchedule(model);
                    refreshRecycler(mPresenter.getSchedules());
                    mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });
                messageAlert.show();
            }
        }
    };
    /* ================================ 数据列表加载、刷新、更多 end ================================ */
}
