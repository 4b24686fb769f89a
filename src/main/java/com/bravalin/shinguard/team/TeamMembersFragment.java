/*
 * Shows a team's members with pull-to-refresh. The team's creator can also bind or unbind a
 * shin-guard device for each member and delete members by swiping. The team id travels in the
 * fragment arguments: onViewCreated builds the presenter and passes the id to reloadTeamData,
 * which looks up the team and calls reloadData. When the presenter finishes loading, reloadList
 * posts its members to the adapter, and the team's creator id decides whether bind buttons and
 * swipe menus are enabled. Row buttons report an adapter position through
 * OnShinguardClickListener, and the fragment turns that position back into a member through the
 * presenter.
 */
package com.bravalin.shinguard.team;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.ClipBoardUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.activity.SGMemberScanBindActivity;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class TeamMembersFragment extends SGTeamBaseFragment {

    private MemberAdapter mAdapter;
    private TeamModel mGroup;

    private SGTeamMembersPresenter mPresenter;

    /**
     * Putting the id under "TEAM_ID" in the arguments lets onViewCreated read it back, including
     * when the system recreates the fragment from its saved arguments.
     */
    public static TeamMembersFragment newInstance(int teamId) {
        TeamMembersFragment fragment = new TeamMembersFragment();
        Bundle args = new Bundle();
        args.putInt("TEAM_ID", teamId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter has to exist before reloadTeamData runs, because that method calls
        // setGroupId and reloadData on it.
        mPresenter = new SGTeamMembersPresenter(getActivity());
        if (getArguments() != null) {
            // A missing id reads as 0, which reloadTeamData treats as "no team" and skips.
            int teamId = getArguments().getInt("TEAM_ID", 0);
            reloadTeamData(teamId);
        }
    }

    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        // Only events that carry a member model cause a reload; every other team event is ignored
        // here.
        if (event != null && event.getMemberModel() != null) {
            reloadData();
        }
    }

    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        if (teamId != 0) {
            mPresenter.setGroupId(teamId);
            // mGroup stays null if the presenter knows no team with this id; reloadList then hides
            // the bind controls and toInvitePlayer returns without doing anything.
            mGroup = SGTeamPresenter.instance().getTeamById(teamId);
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        // The callback always closes the progress dialog and stops the refresh animation. The list
        // is replaced only when result is true, so a failed load keeps the rows already shown.
        mPresenter.reloadData((result -> {
            TipHelper.dismissProgressDialog();
            mRefreshLayout.finishRefresh();
            if (result) {
                reloadList(mPresenter.getMembers());
            }
            // This check runs only when the load succeeded. A list of one or fewer counts as a team
            // with no invited players. Both buttons set the ignore flag for this team, so the
            // prompt stops appearing once either is pressed.
            if (result && mPresenter.getMembers().size() <= 1 && !SGTeamPresenter.instance().isIgnoredPrompt(mTeamId)) {
                MessageAlert alert = new MessageAlert(getActivity());
                alert.setTitle("邀请队员");
                alert.setMessage("您创建的球队还没有队员，快去邀请你的球友加入吧！");
                alert.setCancelText("忽略");
                alert.setConfirmText("立即邀请");
                alert.setConfirmBackground(R.drawable.sl_btn_00afcb);
                // Confirm records the ignore flag first and then copies the invite text.
                alert.setConfirmListener((dialog, i) -> {
                    SGTeamPresenter.instance().setIgnorePrompt(mTeamId);
                    toInvitePlayer();
                });
                alert.setCancelListener(((dialog, i) -> SGTeamPresenter.instance().setIgnorePrompt(mTeamId)));
                alert.show();
            }
        }));

    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_team_members;
    }

    @Override
    protected void onRecyclerCreate() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows have no whole-row click, so every member action goes through the row's buttons or
        // the swipe menu.
        mRecyclerView.setOnItemClickListener(null);
        mRecyclerView.setSwipeItemMenuEnabled(0, false);
        // The first row gets 30px on top and every row gets 15px above and below. Two neighbouring
        // rows are therefore 15 + 15 = 30px apart, which matches the gap above the first row.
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
        mAdapter = new MemberAdapter(getContext());
        mAdapter.setClickListener(new MemberAdapter.OnShinguardClickListener() {
            @Override
            public void onBindClick(MemberAdapter.MemberView memberView, int position) {
                // The position comes from getAbsoluteAdapterPosition at click time. The null check
                // skips the jump when the presenter has no member at that position.
                TeamMemberModel memberModel = mPresenter.getMemberModel(position);
                ArrayList<String> boundMacs = mPresenter.getBoundMacs();
                if (memberModel != null) {
                    // The member and the presenter's bound MAC list both go to the scan-and-bind
                    // screen.
                    SGMemberScanBindActivity.redirectTo(requireActivity(), memberModel, boundMacs);
                }
            }

            @Override
            public void onUnBindClick(MemberAdapter.MemberView memberView, int position) {
                TeamMemberModel memberModel = mPresenter.getMemberModel(position);
                if (memberModel != null) {
                    onShowUnbindAlert(memberModel);
                }
            }

            @Override
            public void onShinInfoClick(MemberAdapter.MemberView memberView, int position) {
                TeamMemberModel memberModel = mPresenter.getMemberModel(position);
                // Both left and right MAC addresses must be present; otherwise the tap does
                // nothing.
                if (memberModel != null && memberModel.getMacAddressLeft() != null && memberModel.getMacAddressRight() != null) {
                    // Only the left MAC is used for the lookup. If a device item exists, its id
                    // opens the info screen; otherwise both MAC addresses are passed instead.
                    ShinItemModel model = SGDevicePresenter.instance().getItemModelWithMac(memberModel.getMacAddressLeft());
                    if (model != null) {
                        ShinInfoActivity.redirectTo(requireActivity(), model.getId());
                    } else {
                        ShinInfoActivity.redirectTo(requireActivity(), memberModel.getMacAddressLeft(), memberModel.getMacAddressRight());
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void reloadList(List<TeamMemberModel> list) {
        // 主线程操作UI
        mHandler.post(() -> {
            // Bind controls and swipe-delete appear only when the team's creator id equals the
            // current user's id. A null team means they stay off.
            boolean show_bind = mGroup != null && mGroup.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId());
            // This switches swipe menus for the whole list at once.
            mRecyclerView.setSwipeItemMenuEnabled(show_bind);
            if (mAdapter != null) {
                // The flag must be set before the redraw below, because onBindViewHolder reads it
                // while binding each row.
                mAdapter.setShowBind(show_bind);
                mAdapter.notifyDataSetChanged(list);
            }

        });
    }

    /**
     * Each row gets a single delete item on its right side, sized from the two dimension
     * resources.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);
        // 右侧菜单：删除
        SwipeMenuItem delete = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_delete_red_min)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(delete);// 右侧添加菜单。
    };


    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // The menu closes first, so the row snaps back whether or not the delete is confirmed.
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

        switch (direction) {
            // Only right-side items are ever created, so any other direction falls through to
            // default and does nothing.
            case -1: // 右侧菜单
                // The member is captured when the swipe button is tapped, and the dialog message
                // shows the player name at that same position.
                TeamMemberModel member = mPresenter.getMemberModel(position);
                MessageAlert alert = new MessageAlert(getActivity());
                alert.setTitle(R.string.title_dialog_member_delete);
                alert.setMessage("请确认是否将球员 \"" + mPresenter.getPlayerName(position) + "\" 删除");
                alert.setConfirmText(R.string.button_delete);
                alert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                // The member is found again by id, since the list may have been reloaded while the
                // dialog was open, and removed through the presenter. The redraw then uses the
                // list the adapter already holds; no new list is passed in.
                alert.setConfirmListener((dialog, i) -> {
                    mPresenter.deleteMember(member);
                    mAdapter.notifyDataSetChanged();
                });
                alert.show();
                break;
            default:
                break;
        }
    };

    private void toInvitePlayer() {
        // Nothing is copied while the team is unknown.
        if (mGroup == null) {
            return;
        }
        String tips = "复制本条消息，打开👉茵战👈APP，" +
                "加入“%s”球队，球队邀请码【%s】";
        // The team name and the invite code fill the two %s slots, in that order.
        tips = String.format(tips, mGroup.getName(), mGroup.getInviteCode());
        // The clipboard helper receives both the full message and the bare invite code.
        ClipBoardUtil.getInstance().setCodeClip(tips, mGroup.getInviteCode());

        Toast.makeText(getActivity(), "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();
    }


    /**
     * Confirming shows a progress dialog and uploads the unbind. On success, reloadData refreshes
     * the list and its callback closes the dialog; on failure, the dialog is closed here. Cancel
     * only dismisses the alert.
     */
    protected void onShowUnbindAlert(TeamMemberModel member) {
        // 先弹框提示解绑，解绑后刷新
        MessageAlert tipAlert = new MessageAlert(requireActivity(), (dialog1, which1) -> {
            TipHelper.showProgressDialog(requireActivity());
            SGTeamMembersPresenter.uploadPlayerUnbind(requireActivity(), member, (result -> {
                if (result) {
                    reloadData();
                } else {
                    TipHelper.dismissProgressDialog();
                }
            }));

        });
        tipAlert.setCancelListener(((dialog1, which1) -> dialog1.dismiss()));
        tipAlert.setMessage(R.string.sensor_unbind_tip);
        tipAlert.setTitle(R.string.sensor_unbind_title);
        tipAlert.setConfirmText(R.string.button_yes);
        tipAlert.show();
    }


    /**
     * Holds one list of members, replaced wholesale by notifyDataSetChanged(List), plus a
     * show-bind flag that is read each time a row is bound.
     */
    public static class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 声明一个上下文对象mContext和布局加载器对象mInflater
        private final Context mContext;
        private final LayoutInflater mInflater;

        private List<TeamMemberModel> mDataList;
        private MemberAdapter.OnShinguardClickListener mListener;
        private boolean mShowBind;

        /**
         * 初始化数据
         */
        public MemberAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public void setShowBind(boolean show) {
            this.mShowBind = show;
        }

        public void setClickListener(OnShinguardClickListener listener) {
            mListener = listener;
        }

        /**
         * 更新数据，并刷新
         *
         * @param data List
         */
        public void notifyDataSetChanged(List<TeamMemberModel> data) {
            // The list is kept by reference and every row is redrawn; there is no per-item
            // diffing.
            mDataList = data;
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list, as before the first load, counts as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * 创建ViewHolder
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View itemView = getInflater().inflate(R.layout.item_team_member, parent, false);
            return new MemberAdapter.MemberView(mContext, itemView);
        }

        /**
         * 设置ViewHolder数据
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final TeamMemberModel model = mDataList.get(position);
            // A null entry skips initData, so that holder keeps whatever it showed last.
            if (model != null) {
                ((MemberAdapter.MemberView) holder).initData(model, mShowBind, mListener);
            }
        }

        public static class MemberView extends RecyclerView.ViewHolder {

            protected Context mContext;

            private final SimpleDraweeView mAvatarSiv;
            private final TextView mNameTv;
            private final ImageView mActiveImg;
            private final ImageView mHostImgV;

            private final ImageView mShinIcon;
            private final TextView mShinNameTv;

            private final Button mBindBtn;

            /**
             * Holders are recycled, so both branches set the button's text, background, colour and
             * click listener, and the shin views' visibility. That keeps one row's state from
             * leaking into another.
             */
            public void initData(TeamMemberModel member, boolean show_bind, OnShinguardClickListener listener) {
                if (member.getAvatar() != null) {
                    // A non-null avatar is routed through the app's proxy URL; a null one falls
                    // back to the bundled default image.
                    mAvatarSiv.setImageURI(BaseApp.getProxy().getProxyUrl(member.getAvatar()));
                } else {
                    mAvatarSiv.setImageResource(R.drawable.avatar_r);
                }
                mNameTv.setText(member.getGroupNickname());
                mActiveImg.setVisibility(member.isCreator() ? View.VISIBLE : View.INVISIBLE);
                // An unknown host-team value gives a null enum, and resource 0 then clears the
                // image.
                HostTeamEnum teamEnum = HostTeamEnum.getHostTeam(member.getHostTeam());
                if (teamEnum != null) {
                    mHostImgV.setImageResource(teamEnum.iconResId);
                } else {
                    mHostImgV.setImageResource(0);
                }
                // 是否绑定护腿板
                if (member.getDeviceName() != null) {
                    mBindBtn.setText(R.string.shin_info_unbind);
                    mBindBtn.setBackgroundResource(R.drawable.sl_stroke_blue_btn);
                    mBindBtn.setTextColor(ContextCompat.getColor(mBindBtn.getContext(), R.color.theme_green));
                    mBindBtn.setOnClickListener(view -> {
                        if (listener != null) {
                            // The position is read when the click happens rather than when the row
                            // is bound, so it still matches if rows have moved since.
                            listener.onUnBindClick(MemberView.this, getAbsoluteAdapterPosition());
                        }
                    });
                    mShinIcon.setVisibility(View.VISIBLE);
                    mShinNameTv.setVisibility(View.VISIBLE);
                    mShinNameTv.setText(member.getDeviceName());
                    mShinNameTv.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onShinInfoClick(MemberView.this, getAbsoluteAdapterPosition());
                        }
                    });
                } else {
                    mBindBtn.setText(R.string.button_bind);
                    mBindBtn.setBackgroundResource(R.drawable.bg_radius_3ac17d);
                    mBindBtn.setTextColor(Color.WHITE);
                    mBindBtn.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onBindClick(MemberView.this, getAbsoluteAdapterPosition());
                        }
                    });
                    mShinIcon.setVisibility(View.GONE);
                    mShinNameTv.setVisibility(View.GONE);
                }

                // 只有队长才可绑定解绑护腿板
                if (show_bind) {
                    mBindBtn.setVisibility(View.VISIBLE);
                } else {
                    mBindBtn.setVisibility(View.GONE);
                    mShinNameTv.setOnClickListener(null);
                }
            }

            /**
             * The views are looked up once here, so initData can rebind them quickly.
             */
            public MemberView(Context context, View itemView) {
                super(itemView);
                mContext = context;

                mAvatarSiv = itemView.findViewById(R.id.siv_member_icon);
                mNameTv = itemView.findViewById(R.id.tv_member_name);
                mActiveImg = itemView.findViewById(R.id.img_admin);
                mHostImgV = itemView.findViewById(R.id.img_header_host);
                mShinIcon = itemView.findViewById(R.id.img_shinguard);
                mShinNameTv = itemView.findViewById(R.id.tv_shin_name);
                mBindBtn = itemView.findViewById(R.id.btn_binding);
            }
        }

        /**
         * Positions passed here come from getAbsoluteAdapterPosition, which can be
         * RecyclerView.NO_POSITION (-1) for a row that is no longer attached.
         */
        public interface OnShinguardClickListener {
            void onBindClick(MemberView memberView, int position);

            void onUnBindClick(MemberView memberView, int position);

            void onShinInfoClick(MemberView memberView, int position);
        }

    }
}
