/*
 * Lists the match groups of one team, taken from the TEAM_ID extra, in a swipeable recycler, with
 * a placeholder view when the list is empty. reloadTeamData looks the team up through
 * SGTeamPresenter, points SGTeamMatchesPresenter at it and starts a load. The load callback passes
 * the presenter's list to refreshRecycler, which enables the swipe delete menu only on groups the
 * current user created. Only the team's creator sees the add button, and a group-created event
 * triggers another reload. Tapping a row opens that group's schedules, and a delete goes through a
 * confirmation dialog before the presenter removes the group.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.shinguard.activity.SGMatchSchedulesActivity;
import com.bravalin.shinguard.activity.SGMatchsCreateActivity;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamMatchesPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGMatchesActivity extends SGTeamBaseActivity {
    /**
     * Shown when the loaded list is empty; otherwise it is made INVISIBLE, not GONE.
     */
    protected View mNullView;
    /**
     * Team being shown; null until reloadTeamData runs with a non-zero id.
     */
    private TeamModel mTeamModel;

    private ImageButton mAddButton;
    private ScheduleGroupAdapter mAdapter;
    private SGTeamMatchesPresenter mPresenter;

    /**
     * The team id travels as an int extra; 0 skips the loading in reloadTeamData.
     */
    public static void redirect(Context context, int teamID) {
        Intent intent = new Intent(context, SGMatchesActivity.class);
        intent.putExtra("TEAM_ID", teamID);
        context.startActivity(intent);
    }

    /**
     * Every row gets the same right-side menu holding one delete image, sized from dimension
     * resources; refreshRecycler sets per position whether a row may open it.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);
        SwipeMenuItem markItem = new SwipeMenuItem(this)
                .setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(markItem);
    };

    /**
     * The menu is closed before anything else, and only the right-side menu is acted on. The
     * position maps into the presenter's list, and a null entry shows no dialog.
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            SGMatchesModel groupItem = mPresenter.getSchedule(position);
            if (groupItem != null) {
                // The message names the group between quotes.
                String msg = "请确认是否将赛事 \"" + groupItem.getSdGroupName() + "\" 删除";
                MessageAlert messageAlert = new MessageAlert(SGMatchesActivity.this);
                messageAlert.setTitle(R.string.title_dialog_schedule_group_delete);
                messageAlert.setMessage(msg);
                messageAlert.setConfirmText(R.string.button_delete);
                messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                messageAlert.setConfirmListener((dialog1, which) -> {
                    // Found again by id: the list may have been reloaded while the dialog was open.
                    mPresenter.deleteScheduleGroup(groupItem);
                    // After the delete, the recycler and the empty view are refreshed straight
                    // from the presenter's list, without another load.
                    refreshRecycler(mPresenter.getSchedules());
                    mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });
                messageAlert.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_match_list);
        super.onCreate(savedInstanceState);

        mNullView = findViewById(R.id.layout_tip_nodata);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        mAddButton = findViewById(R.id.btn_add);
        // mTeamModel is read when the button is clicked, so it holds whatever team reloadTeamData
        // last set.
        mAddButton.setOnClickListener(v -> SGMatchsCreateActivity.redirectTo(this, mTeamModel));
        mPresenter = new SGTeamMatchesPresenter(this);

        // Without the extra the id is 0, and reloadTeamData loads nothing for this screen.
        int teamId = getIntent().getIntExtra("TEAM_ID", 0);
        reloadTeamData(teamId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a group-created event causes a reload; other team events are ignored here.
     */
    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        if (event != null && event.isSGroupCreated()) {
            reloadData();
        }
    }

    /**
     * A zero id only reaches the base method. Otherwise the add button shows only when the team's
     * creator id equals the current user id, and the adapter is cleared before the new load, so
     * rows of a previous team are gone while the load runs.
     */
    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        if (teamId != 0) {
            mPresenter.setGroupId(teamId);
            mTeamModel = SGTeamPresenter.instance().getTeamById(teamId);
            boolean isAdmin = mTeamModel.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId());
            mAddButton.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            mAdapter.clear();
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // The callback reads the presenter's list again for both the recycler and the empty view,
        // rather than using its result argument.
        mPresenter.reloadData(result -> {
            refreshRecycler(mPresenter.getSchedules());
            mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        });
    }

    /**
     * A null list returns before anything changes, the refresh indicator included. Otherwise swipe
     * is set per position: with groups [A created by the current user, B by someone else],
     * position 0 can swipe to delete and position 1 cannot. An empty creator id also disables it.
     */
    private void refreshRecycler(List<SGMatchesModel> schedules) {
        if (schedules == null) return;
        mRefreshLayout.finishRefresh();
        for (int i = 0; i < schedules.size(); i++) {
            SGMatchesModel groupModel = schedules.get(i);
            boolean swipeable = !TextUtils.isEmpty(groupModel.getCreatorId()) && groupModel.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId());
            mRecyclerView.setSwipeItemMenuEnabled(i, swipeable);
        }
        mAdapter.notifyDataSetChanged(schedules);
    }

    /**
     * Configures the recycler field inherited from the base class and creates mAdapter.
     * reloadTeamData calls clear on that adapter, so this must have run first.
     */
    @Override
    protected void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A row tap opens that group's schedules, passing the team, the group and its position.
        mRecyclerView.setOnItemClickListener((view, position) -> {
            SGMatchesModel schedule = mPresenter.getSchedule(position);
            if (schedule != null) {
                SGMatchSchedulesActivity.redirectTo(this, mTeamModel, schedule, position);
            }
        });
        // Spacing in pixels: the first row gets 30 above and 15 below, and later rows 15 above and
        // 15 below, so neighbouring rows sit 30 apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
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
        mAdapter = new ScheduleGroupAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Adapter over the list handed in through notifyDataSetChanged(List); it keeps that list
     * object itself, not a copy.
     */
    public static class ScheduleGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SGMatchesModel> mDataList;
        private final Context mContext;
        private final LayoutInflater mInflater;

        public ScheduleGroupAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public void notifyDataSetChanged(List<SGMatchesModel> dataList) {
            mDataList = dataList;
            super.notifyDataSetChanged();
        }

        /**
         * Empties the stored list in place, so the caller's list object is emptied too, then
         * redraws; with no list yet it only redraws.
         */
        public void clear() {
            if (mDataList != null)
                mDataList.clear();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Stays 0 until a list has been handed in.
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_team_schedule_group, parent, false);
            return new ScheduleView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null entry is skipped without binding.
            SGMatchesModel modelItem = mDataList.get(position);
            if (modelItem != null) {
                ScheduleView scheduleView = (ScheduleView) holder;
                scheduleView.initData(modelItem, position);
            }
        }

        /**
         * Holder for one group row: the name, the creation date with its weekday, and a background
         * chosen by position.
         */
        public static class ScheduleView extends RecyclerView.ViewHolder {
            protected Context mContext;
            private final TextView mNameTv;
            private final TextView mTimeTv;
            private final ImageView mBgView;

            public void initData(SGMatchesModel scheduleItem, int index) {
                // Backgrounds cycle every three rows by position: 0 gets r_3, 1 gets r_1, 2 gets
                // r_2, then 3 starts over with r_3.
                switch (index % 3) {
                    case 0:
                        mBgView.setImageResource(R.drawable.bg_group_r_3);
                        break;
                    case 1:
                        mBgView.setImageResource(R.drawable.bg_group_r_1);
                        break;
                    case 2:
                        mBgView.setImageResource(R.drawable.bg_group_r_2);
                        break;
                }
                mNameTv.setText(scheduleItem.getSdGroupName());
                // TimeUtil formats the creation time as year-month-day and adds its weekday, and
                // the result goes into the label string.
                String createTime = TimeUtil.formatByType(scheduleItem.getCreateTime(), "yyyy-MM-dd");
                String weekDay = TimeUtil.getDayOfWeek(scheduleItem.getCreateTime());
                String dateString = String.format("%s %s", createTime, weekDay);
                mTimeTv.setText(String.format("日期：%s", dateString));
            }

            public ScheduleView(Context context, View view) {
                super(view);
                mContext = context;
                mNameTv = view.findViewById(R.id.tv_schedule_name);
                mTimeTv = view.findViewById(R.id.tv_schedule_time);
                mBgView = view.findViewById(R.id.bg_group);
            }
        }
    }
}
