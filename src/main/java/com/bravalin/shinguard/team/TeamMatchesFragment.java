/*
 * Lists a team's match groups in a swipeable list. newInstance stores the team id as an argument.
 * onViewCreated builds the presenter and passes that id to reloadTeamData, which sets the
 * presenter's group id, empties the adapter and asks the presenter to reload; the reload callback
 * redraws the rows and toggles the no-data tip. Tapping a row opens the match schedule screen.
 * Rows created by the current user can be swiped to a delete button that confirms in a dialog
 * before asking the presenter to delete. Team events flagged as group-created trigger a reload.
 */
package com.bravalin.shinguard.team;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.shinguard.activity.SGMatchSchedulesActivity;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.presenter.SGTeamMatchesPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamMatchesFragment extends SGTeamBaseFragment {

    /**
     * The id is read back in onViewCreated, and an id of 0 loads nothing.
     */
    public static TeamMatchesFragment newInstance(int teamId) {
        TeamMatchesFragment fragment = new TeamMatchesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TEAM_ID, teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created in onViewCreated; the adapter below is created in onRecyclerCreate.
     */
    private SGTeamMatchesPresenter mPresenter;
    private ScheduleGroupAdapter mAdapter;

    /**
     * No-data tip, shown only while the presenter's list is empty.
     */
    protected View mNullView;
    protected View mBottomView;

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
        mBottomView = mCacheView.findViewById(R.id.layout_bottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call runs onRecyclerCreate, so mAdapter exists before reloadTeamData calls
        // clear(); the presenter is created next, before reloadTeamData uses it.
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SGTeamMatchesPresenter(getActivity());
        if (this.getArguments() != null) {
            // A missing key yields 0, which reloadTeamData treats as no team.
            reloadTeamData(this.getArguments().getInt(TEAM_ID, 0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        if (event == null) return;
        // Only group-created events reload the list; any other event is ignored.
        if (event.isSGroupCreated()) {
            reloadData();
        }
    }

    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        // 0 means no team, but the id is still stored in mTeamId by the super call.
        if (teamId != 0) {
            mPresenter.setGroupId(teamId);
            // Emptying first keeps the previous team's rows from showing while the new request
            // runs.
            mAdapter.clear();
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // The callback's result argument is ignored; rows are read back from the presenter. The
        // tip goes INVISIBLE, not GONE, when rows exist, so it keeps its layout space.
        mPresenter.reloadData(result -> {
            refreshRecycler(mPresenter.getSchedules());
            mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        });
    }

    private void refreshRecycler(List<SGMatchesModel> models) {
        // A null list leaves the adapter and the swipe flags untouched.
        if (models == null) return;
        // Ends the pull-to-refresh animation that onRefresh started.
        mRefreshLayout.finishRefresh();
        // Swipe is enabled by index, so index i must match adapter position i, which holds because
        // the adapter is handed this same list next. For example, with rows [created by current
        // user, created by someone else], row 0 can swipe and row 1 cannot; an empty creator id
        // never enables it.
        for (int i = 0; i < models.size(); i++) {
            SGMatchesModel model = models.get(i);
            boolean bEnable = false;
            if (!TextUtils.isEmpty(model.getCreatorId()) && model.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
                bEnable = true;
            }
            mRecyclerView.setSwipeItemMenuEnabled(i, bEnable);
        }
        // The adapter keeps this list object as its data.
        mAdapter.notifyDataSetChanged(models);

    }

    @Override
    protected void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener((itemView, position) -> {
            // getSchedule may return null for a position, so the redirect is skipped then; the
            // team is looked up again by mTeamId on each click.
            SGMatchesModel model = mPresenter.getSchedule(position);
            if (model != null) {
                SGMatchSchedulesActivity.redirectTo(requireActivity(), SGTeamPresenter.instance().getTeamById(mTeamId), model, position);
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are raw pixels: the first row gets 30 on top, every other row 15, and
                // every row 15 below, so neighbouring rows end up 30 apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        // SwipeRecyclerView needs the menu creator and menu click listener set before setAdapter
        // is called.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new ScheduleGroupAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Every row gets the same right-side menu with one delete icon; whether a row may swipe is set
     * per position in refreshRecycler.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem menuItem = new SwipeMenuItem(getActivity())
                .setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(menuItem);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        // Closing first makes the row slide back whether or not the user confirms.
        menuBridge.closeMenu();
        // -1: menu on the right side
        if (menuBridge.getDirection() == -1) {
            SGMatchesModel model = mPresenter.getSchedule(adapterPosition);
            if (model != null) {
                // The confirmation text quotes the group's name.
                String message = "请确认是否将赛事 \"" + model.getSdGroupName() + "\" 删除";
                MessageAlert messageAlert = new MessageAlert(getActivity());
                messageAlert.setTitle(R.string.title_dialog_schedule_group_delete);
                messageAlert.setMessage(message);
                messageAlert.setConfirmText(R.string.button_delete);
                messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);

                messageAlert.setConfirmListener((dialog, which) -> {
                        // Finds the match again by id, since the list may have been reloaded while
                        // the dialog was open, then redraws from the presenter's list without
                        // calling reloadData.
                        mPresenter.deleteScheduleGroup(model);
                        // These steps match the reloadData callback, so the per-position swipe
                        // flags and the no-data tip follow the presenter's list after the delete.
                        refreshRecycler(mPresenter.getSchedules());
                        mNullView.setVisibility(mPresenter.getSchedules().size() > 0 ? View.INVISIBLE : View.VISIBLE);
                });
                messageAlert.show();
            }
        }
    };

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_schedule_groups;
    }


    /**
     * Renders SGMatchesModel rows from the list last handed to notifyDataSetChanged(list).
     */
    public static class ScheduleGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;
        private final LayoutInflater mInflater;

        private List<SGMatchesModel> mDataList;

        public ScheduleGroupAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public void notifyDataSetChanged(List<SGMatchesModel> list) {
            // Stores the reference, not a copy, then rebinds every row.
            this.mDataList = list;
            super.notifyDataSetChanged();
        }

        public void clear() {
            if (mDataList != null) {
                // Empties the stored list object in place, so whoever else holds that same list
                // sees it emptied too.
                mDataList.clear();
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Before the first notifyDataSetChanged(list) the list is null and the adapter shows
            // zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View scoreView = getInflater().inflate(R.layout.item_team_schedule_group, parent, false);
            return new ScheduleView(mContext, scoreView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SGMatchesModel schedule = mDataList.get(position);
            // A null entry skips binding for that row.
            if (schedule != null) {
                ScheduleView scheduleView = (ScheduleView) holder;
                scheduleView.initData(schedule, position);
            }
        }


        /**
         * Holder for one row's name, date line and background image.
         */
        public static class ScheduleView extends RecyclerView.ViewHolder {

            private final TextView mNameTv;
            private final TextView mTimeTv;
            private final ImageView mBgView;

            public ScheduleView(Context context, View itemView) {
                super(itemView);
                this.mContext = context;

                mNameTv = itemView.findViewById(R.id.tv_schedule_name);
                mTimeTv = itemView.findViewById(R.id.tv_schedule_time);
                mBgView = itemView.findViewById(R.id.bg_group);

            }

            protected Context mContext;

            public void initData(SGMatchesModel group, int position) {
                // Backgrounds cycle every three rows: position 0 gets bg_group_r_3, 1 gets r_1, 2
                // gets r_2, 3 gets r_3 again; adapter positions are never negative, so the three
                // cases cover every row.
                switch (position % 3) {
                    case 1:
                        mBgView.setImageResource(R.drawable.bg_group_r_1);
                        break;

                    case 2:
                        mBgView.setImageResource(R.drawable.bg_group_r_2);
                        break;

                    case 0:
                        mBgView.setImageResource(R.drawable.bg_group_r_3);
                        break;
                }

                mNameTv.setText(group.getSdGroupName());

                // 日期
                String date = TimeUtil.formatByType(group.getCreateTime(), "yyyy-MM-dd");
                // The weekday comes from the same creation time as the date.
                String day = TimeUtil.getDayOfWeek(group.getCreateTime());
                // Joins date and weekday with one space, then the next line adds the date label in
                // front.
                String until = String.format("%s %s", date, day);
                mTimeTv.setText(String.format("日期：%s", until));
            }
        }
    }


}
