/*
 * Lists the current user's teams, taken from the shared SGTeamPresenter instance. Tapping a row
 * makes that team the selected one and closes the screen, posting SGTeamEvent only when the
 * presenter reports that the selection changed. Swiping a row right reveals one action: the team's
 * creator can disband the team, and anyone else can leave it. Each action asks for confirmation,
 * calls the presenter, and on success removes the row locally. Screens opened through
 * redirectToAdded show a one-time tip that the user joined a team.
 */
package com.bravalin.shinguard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGTeamListActivity extends BaseActivity {
    protected SwipeRecyclerView mRecyclerView;
    private ShinTeamAdapter mAdapter;

    private SGTeamPresenter mPresenter;

    /**
     * A boolean intent extra marking that the user just joined a team, so the success tip should
     * be shown.
     */
    private static final String EXTRA_ADDED = "EXTRA_ADDED";

    public static void redirectTo(Activity activity) {
        activity.startActivity(new Intent(activity, SGTeamListActivity.class));
    }

    public static void redirectToAdded(Context context) {
        Intent intent = new Intent(context, SGTeamListActivity.class);
        intent.putExtra(EXTRA_ADDED, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shin_team_list);
        setupTitle("我的球队");
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        mPresenter = SGTeamPresenter.instance();
        onRecyclerCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is read on every resume, and showSuccessTip resets it after showing the tip so
        // it is not shown again.
        showSuccessTip(getIntent().getBooleanExtra(EXTRA_ADDED, false));
    }

    /**
     * The tip appears after a 500 ms delay. The extra is set back to false only at that point, so
     * a resume within that delay would queue the tip again.
     */
    public void showSuccessTip(boolean show) {
        if(!isFinishing()) {
            if(show) {
                mHandler.postDelayed(() -> {
                    TipHelper.showTip(SGTeamListActivity.this, "加入球队成功");
                    getIntent().putExtra(EXTRA_ADDED, false);
                }, 500);
            }
        }
    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tapped position is mapped to a team through the presenter. The screen finishes
        // whether or not the selection changed, but the event is posted only when
        // setSelectedTeamId returns true.
        mRecyclerView.setOnItemClickListener((view, adapterPosition) -> {
            TeamModel teamModel = mPresenter.getTeam(adapterPosition);
            if (SGTeamPresenter.instance().setSelectedTeamId(teamModel.getTeamId())) {
                EventBus.getDefault().post(new SGTeamEvent(teamModel.getTeamId()));
            }

            finish();
        });

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The first row gets 30 px above it and every other row gets 15 px, with 15 px
                // below each row. Two neighbouring rows end up 30 px apart, the same as the gap
                // above the first row.
                if(position == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter = new ShinTeamAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged(mPresenter.getTeams());
    }

    /**
     * Builds a single right-side item 120dp wide in red. Its label says disband when the current
     * user created the team that mPresenter.getTeam(viewType) returns, and leave otherwise.
     */
    private final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_120dp);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this).setBackground(R.drawable.selector_red)
                .setTextColor(Color.WHITE).setTextSize(16)
                .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if(mPresenter.getTeam(viewType).getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())){
            deleteItem.setText("解散该球队");
        }else {
            deleteItem.setText("退出该球队");
        }
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * The menu is closed before anything else. Only right-side menu clicks act, and the creator
     * check picks disbanding or leaving the same way the label was chosen.
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            if(mPresenter.getTeam(adapterPosition).getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())){
                deleteTeam(adapterPosition);
            }else {
                quiteTeam(adapterPosition);
            }
        }
    };

    /**
     * After confirmation, deletes the team on the server through the presenter. On success it
     * removes the entry at that position and refreshes the whole list.
     */
    private void deleteTeam(final int adapterPosition) {
        TeamModel teamModel = mPresenter.getTeam(adapterPosition);
        MessageAlert alert = new MessageAlert(this);
        alert.setTitle("解散球队");
        alert.setConfirmText("解散");
        alert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
        alert.setMessage("解散球队后，所有队员将退出球队，球队日程数据将清除。");
        alert.setConfirmListener((dialog, which) -> mPresenter.deleteTeam(teamModel.getTeamId(), success -> {
            if (success) {
                mPresenter.removeTeam(adapterPosition);
                mAdapter.notifyDataSetChanged();
            }
        }));
        alert.show();
    }

    /**
     * Leaving is done by removing the current user as a player from the team. On success the row
     * is removed locally just as after a disband.
     */
    private void quiteTeam(final int adapterPosition) {
        TeamModel teamModel = mPresenter.getTeam(adapterPosition);
        MessageAlert alert = new MessageAlert(this);
        alert.setTitle("退出球队");
        alert.setConfirmText("退出球队");
        alert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
        alert.setMessage("退出球队后，将解除与该球队的关系。");
        alert.setConfirmListener((dialog, which) -> mPresenter.deletePlayer(BaseApp.getInstance().getCurrentUserId(), teamModel.getTeamId(), success -> {
            if (success) {
                mPresenter.removeTeam(adapterPosition);
                mAdapter.notifyDataSetChanged();
            }
        }));
        alert.show();
    }

    /**
     * Shows the TeamModel list it is given. Every row uses the item_team_list layout and a
     * ShinTeamView holder.
     */
    public static class ShinTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;
        private final LayoutInflater mInflater;

        private List<TeamModel> mDataList;

        public ShinTeamAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        /**
         * Keeps a reference to the given list rather than a copy, then redraws every row. A null
         * list displays as empty because getItemCount returns 0.
         */
        public void notifyDataSetChanged(List<TeamModel> models) {
            mDataList = models;
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_team_list, parent, false);
            return new ShinTeamView(mContext, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamModel teamModel = mDataList.get(position);
            if(teamModel != null) {
                ((ShinTeamView) holder).initData(teamModel);
            }
        }

        public static class ShinTeamView extends RecyclerView.ViewHolder {
            protected Context mContext;

            private final SimpleDraweeView mIconView;
            private final TextView mNameTv;
            private final View mAdminView;

            public ShinTeamView(Context context, View itemView) {
                super(itemView);

                mContext = context;
                mIconView = itemView.findViewById(R.id.img_item_icon);
                mNameTv = itemView.findViewById(R.id.tv_item_name);
                mAdminView = itemView.findViewById(R.id.adminLayout);
            }

            /**
             * The logo path is passed through the app proxy before loading. The admin badge is
             * visible only when the current user created the team, and is otherwise GONE so it
             * takes no space.
             */
            public void initData(TeamModel teamModel) {
                String logo = BaseApp.getProxy().getProxyUrl(teamModel.getLogo());
                mIconView.setImageURI(logo);
                mNameTv.setText(teamModel.getName());
                if(teamModel.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
                    mAdminView.setVisibility(View.VISIBLE);
                } else {
                    mAdminView.setVisibility(View.GONE);
                }
            }
        }
    }
}
