/*
 * Shows one team's members with per-member bind, unbind, shin-guard info and player-detail
 * actions, plus batch bind and unbind entries and an invite flow. redirect passes the team id;
 * onCreate hands it to reloadTeamData, which resolves the team and the creator flag before
 * reloadData fetches members through the presenter and reloadList pushes them into the adapter.
 * SGTeamEvent (through receiveMessageEvent) and SGMemberEvent both trigger a reload, and
 * batch-success flags carried by SGTeamEvent are held until onResume shows a tip. isCreator,
 * computed once per team load, gates the bottom bar, swipe-to-delete, the bind buttons in rows and
 * what the add button does.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.adapter.SGMemberAdapter;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.dialog.PlayersMoreDialog;
import com.bravalin.insaitjoyteam.eventbus.SGMemberEvent;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.ClipBoardUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SGMembersActivity extends SGTeamBaseActivity implements View.OnClickListener, SGMemberAdapter.OnShinguardClickListener {

    /**
     * Set by receiveMessageEvent when a batch bind succeeds, then read and cleared in onResume;
     * successUnbind works the same way for batch unbinding.
     */
    private boolean successBinding = false;
    private boolean successUnbind = false;

    public static void redirect(Context context, int teamId) {
        Intent intent = new Intent(context, SGMembersActivity.class);
        intent.putExtra("TEAM_ID", teamId);
        context.startActivity(intent);
    }

    private SGTeamMembersPresenter mPresenter;

    private View mBottomView;

    private SGMemberAdapter mAdapter;

    private TeamModel mTeamModel;
    private boolean isCreator;

    /**
     * Each row gets a single right-side delete item sized from dimension resources; no left menu
     * is added.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(this).setImage(R.drawable.ic_delete_red_min).setWidth(width).setHeight(height);
        rightMenu.addMenuItem(deleteItem);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs with
        // this content view in place.
        setContentView(R.layout.activity_sgmembers);
        super.onCreate(savedInstanceState);
        mBottomView = findViewById(R.id.layout_bottom);
        mPresenter = new SGTeamMembersPresenter(this);
        // A missing extra yields 0, and reloadTeamData returns before loading anything for id 0.
        reloadTeamData(getIntent().getIntExtra("TEAM_ID", 0));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
        findViewById(R.id.btn_unbind).setOnClickListener(this);
    }


    @Override
    protected void receiveMessageEvent(SGTeamEvent event) {
        if (event != null) {
            if (event.getMemberModel() != null) {
                reloadData();
            }else if(event.isSuccessBinding()){
                successBinding = true;
                reloadData();
            }else if(event.isSuccessUnbind()){
                successUnbind = true;
                reloadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGMemberEvent event){
        if (event != null) {
            reloadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(successBinding){
            successBinding = false;
            TipHelper.showTip(this, "批量绑定成功");
        }
        if(successUnbind) {
            successUnbind = false;
            TipHelper.showTip(this, "批量解绑成功");
        }
    }

    @Override
    public void reloadTeamData(int teamId) {
        super.reloadTeamData(teamId);
        if (teamId == 0)
            return;

        // Dismissed inside the reloadData callback, 500 ms after the result arrives.
        TipHelper.showProgressDialog(this);

        mPresenter.setGroupId(teamId);
        mTeamModel = SGTeamPresenter.instance().getTeamById(teamId);
        // A null team counts as not the creator, so whenever isCreator is true, mTeamModel is
        // non-null. The bottom bar is only ever made visible here, never hidden, so its default
        // visibility comes from the layout.
        isCreator = mTeamModel != null && mTeamModel.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId());
        if (isCreator) {
            mBottomView.setVisibility(View.VISIBLE);
        }
        reloadData();
    }

    @Override
    public void reloadData() {
        // The refresh indicator is stopped and the progress dialog dismissed on both success and
        // failure; the list is replaced only on success.
        mPresenter.reloadData(isSuccess -> {
            mRefreshLayout.finishRefresh();
            if (isSuccess) {
                reloadList(mPresenter.getMembers());
            }
            TipHelper.dismissProgressDialog(500);
            // Runs after every successful reload while the team has at most one member.
            // Both buttons set the ignore flag, so the prompt appears at most once per team.
            if (isSuccess && mPresenter.getMembers().size() <= 1 && !SGTeamPresenter.instance().isIgnoredPrompt(mTeamId)) {
                MessageAlert messageAlert = new MessageAlert(this);
                messageAlert.setTitle("邀请队员");
                messageAlert.setMessage("您创建的球队还没有队员，快去邀请你的球友加入吧！");
                messageAlert.setCancelText("忽略");
                messageAlert.setConfirmText("立即邀请");
                messageAlert.setConfirmBackground(R.drawable.sl_btn_00afcb);
                messageAlert.setConfirmListener((dialog, which) -> {
                    SGTeamPresenter.instance().setIgnorePrompt(mTeamId);
                    toInvitePlayer();
                });
                messageAlert.setCancelListener((dialog, which) -> {
                    SGTeamPresenter.instance().setIgnorePrompt(mTeamId);
                });
                messageAlert.show();
            }
        });
    }



    @Override
    protected void onRecyclerCreate() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks are turned off because row actions come through the adapter's listener
        // callbacks; position 0's swipe menu is disabled here, and reloadList later sets swipe
        // menus from isCreator.
        mRecyclerView.setOnItemClickListener(null);
        mRecyclerView.setSwipeItemMenuEnabled(0, false);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }

            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mAdapter = new SGMemberAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        // The menu is closed first so the row slides back before the confirmation dialog opens;
        // only the right-side menu is handled.
        menuBridge.closeMenu();

        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            // The member and name are resolved from the swiped position when the dialog is built.
            TeamMemberModel member = mPresenter.getMemberModel(adapterPosition);
            MessageAlert messageAlert = new MessageAlert(SGMembersActivity.this);
            messageAlert.setTitle(R.string.title_dialog_member_delete);
            messageAlert.setMessage("请确认是否将球员 \"" + mPresenter.getPlayerName(adapterPosition) + "\" 删除");
            messageAlert.setConfirmText(R.string.button_delete);
            messageAlert.setConfirmBackground(R.drawable.bg_radius_f83f4f);
            messageAlert.setConfirmListener((dialog, which) -> {
                // Finds the member swiped again by id, since the list may have been reloaded
                // while the dialog was open.
                mPresenter.deleteMember(member);
                mAdapter.notifyDataSetChanged();
            });
            messageAlert.show();
        }
    };

    private void reloadList(List<TeamMemberModel> members) {
        // Posted through the handler; the swipe menus and the bind buttons in rows follow
        // isCreator on every reload. The adapter null check covers a reload result arriving before
        // onRecyclerCreate has created it.
        mHandler.post(() -> {
            mRecyclerView.setSwipeItemMenuEnabled(isCreator);
            if (mAdapter != null) {
                mAdapter.setShowBind(isCreator);
                mAdapter.notifyDataSetChanged(members);
            }
        });
    }

    private void showOperationView() {
        // The dialog is only shown to creators, so mTeamModel is non-null when onPlayerAdd reads
        // its team id.
        PlayersMoreDialog playersMoreDialog = new PlayersMoreDialog(this, isCreator);
        playersMoreDialog.setJoinListener(new PlayersMoreDialog.PlayersMoreCallback() {
            @Override
            public void onPlayerAdd() {
                TeamMemberModel model = new TeamMemberModel();
                model.setGroupId(mTeamModel.getTeamId());
                SGMemberCreateActivity.startActivity(SGMembersActivity.this, model);
            }

            @Override
            public void onInvitation() {
                toInvitation();
            }
        });
        playersMoreDialog.show();
    }

    /**
     * Puts the team name and invite code into a share message and copies it, with the code, to the
     * clipboard; nothing happens when the team is unknown.
     */
    private void toInvitation() {
        if (mTeamModel == null) {
            return;
        }
        String content = String.format("复制本条消息，打开👉茵战👈APP，加入“%s”球队，球队邀请码【%s】", mTeamModel.getName(), mTeamModel.getInviteCode());
        ClipBoardUtil.getInstance().setCodeClip(content, mTeamModel.getInviteCode());
        Toast.makeText(this, "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the same text as toInvitation; it is called from the confirm button of the
     * single-member prompt.
     */
    private void toInvitePlayer() {
        if (mTeamModel == null) {
            return;
        }
        String content = String.format("复制本条消息，打开👉茵战👈APP，加入“%s”球队，球队邀请码【%s】", mTeamModel.getName(), mTeamModel.getInviteCode());
        ClipBoardUtil.getInstance().setCodeClip(content, mTeamModel.getInviteCode());
        Toast.makeText(this, "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();
    }

    protected void onShowUnbindAlert(final TeamMemberModel model) {
        // On a successful unbind the progress dialog is dismissed by the reloadData callback; on
        // failure it is dismissed here.
        MessageAlert messageAlert = new MessageAlert(this, (dialog, which) -> {
            TipHelper.showProgressDialog(this);
            SGTeamMembersPresenter.uploadPlayerUnbind(this, model, isSuccess -> {
                if (isSuccess) {
                    reloadData();
                } else {
                    TipHelper.dismissProgressDialog();
                }
            });
        });
        messageAlert.setCancelListener((dialog, which) -> {
            dialog.dismiss();
        });
        messageAlert.setMessage(R.string.sensor_unbind_tip);
        messageAlert.setTitle(R.string.sensor_unbind_title);
        messageAlert.setConfirmText(R.string.button_yes);
        messageAlert.show();
    }

    @Override
    public void onBindClick(SGMemberAdapter.MemberView memberView, int position) {
        TeamMemberModel model = mPresenter.getMemberModel(position);
        ArrayList<String> macs = mPresenter.getBoundMacs();
        if (model != null) {
            SGMemberBindActivity.redirectTo(this, model, macs);
        }
    }

    @Override
    public void onUnBindClick(SGMemberAdapter.MemberView memberView, int position) {
        TeamMemberModel model = mPresenter.getMemberModel(position);
        if (model != null) {
            onShowUnbindAlert(model);
        }
    }

    @Override
    public void onShinInfoClick(SGMemberAdapter.MemberView memberView, int position) {
        TeamMemberModel model = mPresenter.getMemberModel(position);
        if (model == null || model.getMacAddressLeft() == null || model.getMacAddressRight() == null) {
            return;
        }
        ShinItemModel shinItemModel = SGDevicePresenter.instance().getItemModelWithMac(model.getMacAddressLeft());
        if (shinItemModel != null) {
            ShinInfoActivity.redirectTo(this, shinItemModel.getId());
        } else
            ShinInfoActivity.redirectTo(this, model.getMacAddressLeft(), model.getMacAddressRight());
    }

    @Override
    public void onPlayerInfoClick(SGMemberAdapter.MemberView memberView, int position) {
        TeamMemberModel model = mPresenter.getMemberModel(position);
        SGMemberDataActivity.redirectTo(this, model, isCreator);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                // Creators get the options dialog (add a player or invite); everyone else copies
                // the invitation directly.
                if (isCreator) {
                    showOperationView();
                } else {
                    toInvitation();
                }
                break;
            case R.id.btn_bind:
                showBatch(true);
                break;
            case R.id.btn_unbind:
                showBatch(false);
                break;
        }
    }

    /**
     * Bind mode lists players without a device and unbind mode lists players with one; the bound
     * MACs go to both modes.
     */
    private void showBatch(boolean isBind) {
        SGMemberBatchActivity.startActivity(this, isBind ? mPresenter.getUnbindPlayers() : mPresenter.getBindPlayers(), mPresenter.getBoundMacs(), isBind);
    }

}
