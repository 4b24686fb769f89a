/*
 * Lists the teams held by SGTeamPresenter in a SwipeRecyclerView and lets the user open, create,
 * join or delete them. The presenter is the single store: the adapter gets its team list once in
 * onRecyclerCreate and is later only told to redraw, while item taps and swipe-menu taps look
 * teams up by adapter position through the presenter. Reloads, successful joins and confirmed
 * deletes each lead to refreshRecycler, which toggles the empty-list tip, sets per-row swipe
 * permission and redraws.
 */
package com.bravalin.insaitjoyteam.modules.event.schedule.setting;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.InvitationCodeDialog;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.bravalin.shinguard.activity.TeamScheduleActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class ShinTeamListFragment extends BaseFragment {
    private SGTeamPresenter mPresenter;
    /**
     * Kept as a field so the checkCode callback can dismiss or flag the same dialog that supplied
     * the code.
     */
    private InvitationCodeDialog mDialog;
    protected SwipeRecyclerView mRecyclerView;
    private View mTipView;
    private ShinTeamAdapter mAdapter;

    public static ShinTeamListFragment newInstance() {
        return new ShinTeamListFragment();
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mTipView = mCacheView.findViewById(R.id.layout_tip_nodata);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before initClickListener and onRecyclerCreate because both read mPresenter.
        mPresenter = new SGTeamPresenter(getActivity());
        initClickListener();
        onRecyclerCreate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume, so the list is reloaded each time the user comes back from
        // the activities this fragment starts.
        fetchTeams();
    }

    private void onRecyclerCreate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener((itemView, position) -> {
            TeamModel teamModel = mPresenter.getTeam(position);
            if (teamModel != null) {
                TeamScheduleActivity.redirectTo(getActivity(), teamModel);
            }
        });

        // The first row gets 30px above and 15px below, and every other row gets 15px on each
        // side. Two adjacent rows are therefore 15 + 15 = 30px apart, the same as the gap above
        // the first row.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }

            }
        });

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new ShinTeamAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Hands the presenter's list object to the adapter this one time. refreshRecycler later
        // calls the no-argument notifyDataSetChanged, so the adapter keeps reading this same
        // reference.
        mAdapter.notifyDataSetChanged(mPresenter.getTeams());
    }

    private final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // Each delete item is 87dp wide and 36dp high, converted to pixels for the current screen
        // density.
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setImage(R.drawable.ic_delete_red)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        // The row is closed before anything else, so it does not stay swiped open behind the
        // dialog or after a cancel.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        // Only the right-side menu acts, and only while the tapped position still maps to a team.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION && mPresenter.getTeam(adapterPosition) != null) {
            MessageAlert messageAlert = new MessageAlert(getActivity());
            messageAlert.setTitle(R.string.title_dialog_team_delete);
            messageAlert.setMessage("解散球队后，所有队员将退出球队，球队日程数据将清除。");
            messageAlert.setConfirmText(R.string.button_team_delete);
            messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
            messageAlert.setConfirmListener((dialog, which) -> {
                // Deletes by the position captured when the menu was tapped, then redraws the list
                // and the swipe flags.
                mPresenter.deleteTeam(adapterPosition);
                refreshRecycler();
            });
            messageAlert.show();
        }
    };

    private void initClickListener() {
        mCacheView.findViewById(R.id.btn_create).setOnClickListener(v -> TeamInfoActivity.redirectTo(getActivity(), null));

        mCacheView.findViewById(R.id.btn_join).setOnClickListener(v -> {
            // A new dialog is built on each tap, and checkCode receives whatever code the user
            // enters in it.
            mDialog = new InvitationCodeDialog(getActivity(), false);
            mDialog.setInvitationDialogListener(this::checkCode);
            mDialog.show();
        });
    }

    private void checkCode(String code) {
        // Posting with zero delay queues the check instead of running it inside the dialog's
        // listener call.
        mHandler.postDelayed(() -> mPresenter.checkInviteCode(code, isSucc -> {
            if (isSucc) {
                // On success the teams are refetched and the dialog closes. On failure the dialog
                // stays open with an error tip, so the user can try another code.
                fetchTeams();
                mDialog.dismiss();
            } else {
                mDialog.showErrorCodeTip();
            }
        }), 0);
    }

    private void fetchTeams() {
        mPresenter.reloadTeams(isSucc -> refreshRecycler());
    }

    private void refreshRecycler() {
        // With zero teams the tip is shown, but the swipe loop and redraw below still run.
        if (mPresenter.getTeams().size() == 0) {
            mTipView.setVisibility(View.VISIBLE);
        } else {
            mTipView.setVisibility(View.GONE);
        }
        // Only the team's creator may swipe to delete it
        for (int i=0;i<mPresenter.getTeams().size();i++){
            if (!mPresenter.getTeams().get(i).getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
                mRecyclerView.setSwipeItemMenuEnabled(i, false);
            } else {
                mRecyclerView.setSwipeItemMenuEnabled(i, true);
            }
        }
        // Redraws only after the swipe flags are set, so the bound rows match the new permissions.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_team_list;
    }
    /**
     * Binds each TeamModel to an item_team_list row showing its logo and name.
     */
    public static class ShinTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TeamModel> mDataList;
        private final Context mContext;
        private final LayoutInflater mInflater;

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public void notifyDataSetChanged(List<TeamModel> dataList) {
            this.mDataList = dataList;
            super.notifyDataSetChanged();
        }

        public ShinTeamAdapter(Context mContext) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until a list has been handed over.
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getInflater().inflate(R.layout.item_team_list, parent,false);
            return new ShinTeamView(mContext, itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamModel model = mDataList.get(position);
            // A null entry is skipped, which leaves the holder's views as they were.
            if (model != null) {
                ((ShinTeamView) holder).initData(model);
            }
        }

        public static class ShinTeamView extends RecyclerView.ViewHolder {
            protected Context mContext;
            private final SimpleDraweeView mIconView;
            private final TextView mNameTv;

            public void initData(TeamModel model) {
                // The logo reference is passed through the app proxy's URL mapping before Fresco
                // loads it.
                mIconView.setImageURI(BaseApp.getProxy().getProxyUrl(model.getLogo()));
                mNameTv.setText(model.getName());
            }

            public ShinTeamView(Context context, View itemView) {
                super(itemView);
                mContext = context;
                mIconView = itemView.findViewById(R.id.img_item_icon);
                mNameTv = itemView.findViewById(R.id.tv_item_name);
            }
        }
    }

}
