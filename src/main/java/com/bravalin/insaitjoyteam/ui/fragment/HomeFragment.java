/*
 * Shows the selected team's home screen. It has a header with the logo, name and invite code, up
 * to seven action buttons, a panel of the latest averaged scores, and a pager of matches,
 * schedules and members. Each onResume calls refresh, which reloads teams through SGTeamPresenter
 * and then shows either the empty layout or showTeamView. showTeamView configures the pager and
 * calls updateTeamModel, which stores mTeamModel, fills the header, rebuilds the buttons and
 * requests the latest summary. SGTeamEvent messages and results forwarded to activityResult enter
 * the same path. Click handlers read the shared mTeamModel at tap time, so most actions expect a
 * team to be loaded.
 */
package com.bravalin.insaitjoyteam.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.adapter.MyFragmentStateAdapter;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.InvitationCodeDialog;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.models.SGScheduleSummary;
import com.bravalin.insaitjoyteam.modules.compare.CompareSelectActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMatchesActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMemberCreateActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMembersActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGSchedulesActivity;
import com.bravalin.insaitjoyteam.utils.ClipBoardUtil;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.activity.SGMatchsCreateActivity;
import com.bravalin.shinguard.activity.SGScheduleCreateActivity;
import com.bravalin.shinguard.activity.SGTeamListActivity;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.shinguard.team.SGTeamBaseFragment;
import com.bravalin.shinguard.team.TeamMatchesFragment;
import com.bravalin.shinguard.team.TeamMembersFragment;
import com.bravalin.shinguard.team.TeamScheduleListFragment;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * Team currently on screen. It is null until updateTeamModel gets a non-null team, and it is
     * left unchanged when updateTeamModel gets null.
     */
    private TeamModel mTeamModel;
    //头部视图
    private SimpleDraweeView mLogoBtn;
    private TextView mNameTv;
    private TextView mInvitationTv;
    private ImageView mCreatorImgV;
    //底部tab对应填充
    protected ViewPager2 mViewPager;
    /**
     * Pager pages, added only the first time the adapter is set. Later team changes reload these
     * same fragments through reloadTeamData instead of adding new ones.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    //一堆功能按钮
    private Button mFunctionBtn_1;
    private Button mFunctionBtn_2;
    private Button mFunctionBtn_3;
    private Button mFunctionBtn_4;
    private Button mFunctionBtn_5;
    private Button mFunctionBtn_6;
    private Button mFunctionBtn_7;
    /**
     * Actions on screen, rebuilt on each updateFunctions call. Entry i drives button i+1, so no
     * more than the first seven are shown.
     */
    private final ArrayList<FunctionType> functionTypes = new ArrayList<>();
    /**
     * Creator who also has a team role gets all seven actions, so every button is filled.
     */
    private final ArrayList<FunctionType> teamCreatorType = new ArrayList<>(Arrays.asList(FunctionType.MATCH_CREATE, FunctionType.SCHEDULE_CREATE, FunctionType.INVITATION, FunctionType.PLAYER_ADD, FunctionType.TEAM_CREATE, FunctionType.TEAM_ADD, FunctionType.DATA_VS));
    /**
     * Creator without a team role gets six actions: the same list minus TEAM_CREATE. The seventh
     * button is hidden.
     */
    private final ArrayList<FunctionType> creatorType = new ArrayList<>(Arrays.asList(FunctionType.MATCH_CREATE, FunctionType.SCHEDULE_CREATE, FunctionType.INVITATION, FunctionType.PLAYER_ADD, FunctionType.TEAM_ADD, FunctionType.DATA_VS));
    /**
     * Non-creator with a team role gets four actions, so buttons five to seven are hidden.
     */
    private final ArrayList<FunctionType> teamPlayerType = new ArrayList<>(Arrays.asList(FunctionType.SCHEDULE_CREATE, FunctionType.TEAM_CREATE, FunctionType.TEAM_ADD, FunctionType.INVITATION));
    /**
     * Non-creator without a team role gets three actions, so buttons four to seven are hidden.
     */
    private final ArrayList<FunctionType> playerType = new ArrayList<>(Arrays.asList(FunctionType.SCHEDULE_CREATE, FunctionType.TEAM_ADD, FunctionType.INVITATION));

    //创建球队提示按钮
    private Button mCreateTeamBtn;
    //最新摘要
    private ImageView mSummaryEmptyView;
    private View mSummaryContainView;
    private TextView mSummaryTimeTv;
    //评分等级
    private ImageView mRankImgV;
    private TextView mRankScoreTv;
    //参赛人数
    private TextView mNumberTv;
    private ShinAttributeView mStaminaView;//耐力
    private ShinAttributeView mBalanceView;//平衡
    private ShinAttributeView mExplosivenessView;//爆发
    private ShinAttributeView mSpeedView;//速度
    private ShinAttributeView mPowerView;//力量

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mLogoBtn = mCacheView.findViewById(R.id.img_team_logo);
        mNameTv = mCacheView.findViewById(R.id.tv_team_name);
        mInvitationTv = mCacheView.findViewById(R.id.tv_code_invitation);

        mViewPager = mCacheView.findViewById(R.id.view_pager_2);
        mCreatorImgV = mCacheView.findViewById(R.id.img_admin);
        mSummaryEmptyView = mCacheView.findViewById(R.id.img_data_empty);
        mSummaryContainView = mCacheView.findViewById(R.id.layout_data_contain);
        mSummaryTimeTv = mCacheView.findViewById(R.id.tv_shin_home_date);

        mRankImgV = mCacheView.findViewById(R.id.img_shin_home_rank);
        mRankScoreTv = mCacheView.findViewById(R.id.tv_shin_home_rank_score);

        mNumberTv = mCacheView.findViewById(R.id.tv_shin_number);
        mStaminaView = mCacheView.findViewById(R.id.shin_home_stamina);
        mBalanceView = mCacheView.findViewById(R.id.shin_home_balance);
        mExplosivenessView = mCacheView.findViewById(R.id.shin_home_explosiveness);
        mSpeedView = mCacheView.findViewById(R.id.shin_home_speed);
        mPowerView = mCacheView.findViewById(R.id.shin_home_power);
        mFunctionBtn_1 = mCacheView.findViewById(R.id.function_1);
        mFunctionBtn_2 = mCacheView.findViewById(R.id.function_2);
        mFunctionBtn_3 = mCacheView.findViewById(R.id.function_3);
        mFunctionBtn_4 = mCacheView.findViewById(R.id.function_4);
        mFunctionBtn_5 = mCacheView.findViewById(R.id.function_5);
        mFunctionBtn_6 = mCacheView.findViewById(R.id.function_6);
        mFunctionBtn_7 = mCacheView.findViewById(R.id.function_7);

        mCreateTeamBtn = mCacheView.findViewById(R.id.btn_create_team);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if a subscriber is registered twice, so registration is checked first in
        // case the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //配置事件
        configEvent();

        // The buttons are rebuilt whether the role fetch succeeds or fails. They use whatever role
        // BaseApp reports at that moment.
        UserInfoHelper.fetchRoles(BaseApp.getInstance().getCurrentUserId(), (userRole, error) -> {
            updateFunctions();

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen opened here reloads the team list and
        // redraws the page.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event) {
        // Events carrying team id 0 are ignored. Otherwise the redraw is posted through mHandler
        // rather than run inside the event callback.
        if (event != null && event.getSelectedTeamId() != 0) {
            mHandler.post(this::showTeamView);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The host must forward results here, and only RESULT_OK results are handled. Request code 101
     * comes from the team info screen opened by the logo, 102 from a team switch, and 1010 from
     * team creation.
     */
    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mHandler.post(() -> {
                switch (requestCode) {
                    case 101: //详情页
                        TeamModel teamModel = null;
                        if (data != null) {
                            teamModel = data.getParcelableExtra("TeamModel");
                        }
                        // Comparing ids reads mTeamModel, so this path expects a team to be
                        // showing. Example: if team 7 comes back while team 5 is shown, team 7 is
                        // displayed. If team 5 comes back, or no team, the selection is reset
                        // instead.
                        if (teamModel != null && teamModel.getTeamId() != mTeamModel.getTeamId()) {
                            updateTeamModel(teamModel);
                        } else {
                            //清空显示，刷新列表
                            SGTeamPresenter.instance().setSelectedTeamId(0);
                            mCacheView.findViewById(R.id.contain_layout).setVisibility(View.GONE);
                            refresh();
                        }
                        break;
                    case 102: //切换球队
                        // Updates only the header, buttons and summary. The pager pages get the
                        // new team id on the next showTeamView.
                        updateTeamModel(SGTeamPresenter.instance().getSelectedTeam());
                        break;
                    case 1010: //创建球队后，从详情页返回到列表，选择球队刷新上述UI
                        //清空显示，刷新列表
                        SGTeamPresenter.instance().setSelectedTeamId(0);
                        mCacheView.findViewById(R.id.contain_layout).setVisibility(View.GONE);
                        refresh();
                        break;
                }
            });
        }
    }

    /**
     * A null team switches to the empty layout. Otherwise mTeamModel is set first, because
     * configHeaderData's logo listener and updateFunctions' creator check both read it. The
     * summary callback is posted through mHandler before it touches any view.
     */
    public void updateTeamModel(TeamModel teamModel) {
        if (teamModel == null) {
            showEmptyView();
        } else {
            mTeamModel = teamModel;
            configHeaderData(teamModel);
            updateFunctions();
            SGTeamPresenter.instance().fetchShinList(mTeamModel.getCreatorId(), 0);
            SGTeamPresenter.instance().fetchLatestSummary(teamModel.getTeamId(), (latest, error) -> mHandler.post(() -> {
                updateLatestSummary(latest);
            }));
        }
    }

    // 设置点击事件
    private void configEvent() {

        // Listeners are attached once per view creation. The match, schedule and player buttons
        // read mTeamModel when tapped, so they always open the team shown at that moment.
        mCacheView.findViewById(R.id.btn_create_team).setOnClickListener(v -> onCreateTeam());
        mCacheView.findViewById(R.id.btn_join_team).setOnClickListener(v -> onJoinTeam());
        mCacheView.findViewById(R.id.img_more_team).setOnClickListener(v -> SGTeamListActivity.redirectTo(requireActivity()));

        mCacheView.findViewById(R.id.btn_match).setOnClickListener(v -> SGMatchesActivity.redirect(requireActivity(), mTeamModel.getTeamId()));
        mCacheView.findViewById(R.id.btn_schedule).setOnClickListener(v -> SGSchedulesActivity.redirect(requireActivity(), mTeamModel.getTeamId()));
        mCacheView.findViewById(R.id.btn_player).setOnClickListener(v -> SGMembersActivity.redirect(requireActivity(), mTeamModel.getTeamId()));
    }

    //功能区
    private void updateFunctions() {

        // Two tests choose one of the four preset lists. The creator test compares the team's
        // creator id with the current user id, and the role test uses isTeamRole. With no team
        // loaded, the user counts as a non-creator. Example: a creator without a team role gets
        // creatorType's six entries.
        functionTypes.clear();
        if (mTeamModel != null && mTeamModel.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
            if (BaseApp.getInstance().getUserRole().isTeamRole()) {
                functionTypes.addAll(teamCreatorType);

            } else {
                functionTypes.addAll(creatorType);
            }
        } else {
            if (BaseApp.getInstance().getUserRole().isTeamRole()) {
                functionTypes.addAll(teamPlayerType);
            } else {
                functionTypes.addAll(playerType);
            }
        }

        // Index k controls button k+1. An index at or past the list size hides that button.
        changeFunctionBtn(mFunctionBtn_1, 0);
        changeFunctionBtn(mFunctionBtn_2, 1);
        changeFunctionBtn(mFunctionBtn_3, 2);
        changeFunctionBtn(mFunctionBtn_4, 3);
        changeFunctionBtn(mFunctionBtn_5, 4);
        changeFunctionBtn(mFunctionBtn_6, 5);
        changeFunctionBtn(mFunctionBtn_7, 6);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the hidden button's space, so the visible buttons keep their
     * positions.
     */
    private void changeFunctionBtn(Button button, int index) {
        if (functionTypes.size() > index) {
            button.setVisibility(View.VISIBLE);
            FunctionType type = functionTypes.get(index);
            button.setBackgroundResource(type.bgResId);
            button.setText(type.text);
            // Each call replaces the listener with one bound to the current type, so a reused
            // button never runs its earlier action.
            button.setOnClickListener(v -> {
                onFunctionClick(type);
            });
        } else {
            button.setVisibility(View.INVISIBLE);

        }

    }

    //功能
    private void onFunctionClick(FunctionType type) {
        // The arrow-form switch has one case for each of the seven FunctionType constants.
        switch (type) {
            case TEAM_CREATE -> onCreateTeam();
            case TEAM_ADD -> onJoinTeam();
            case INVITATION -> onInvitation();
            case SCHEDULE_CREATE -> onCreateSchedule();
            case MATCH_CREATE -> onCreateMatch();
            case PLAYER_ADD -> onAddPlayer();
            case DATA_VS -> onDataCompare();
        }

    }

    //显示空模式
    private void showEmptyView() {
        mCacheView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        mCacheView.findViewById(R.id.contain_layout).setVisibility(View.GONE);
        // Only users with a team role get the create-team button here. Other users can only join a
        // team from the empty layout.
        if (BaseApp.getInstance().getUserRole().isTeamRole()) {
            mCreateTeamBtn.setVisibility(View.VISIBLE);
        } else {
            mCreateTeamBtn.setVisibility(View.GONE);
        }
    }

    //显示常规模式
    private void showTeamView() {
        mCacheView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        mCacheView.findViewById(R.id.contain_layout).setVisibility(View.VISIBLE);
        // The pager is configured before updateTeamModel runs. Both read the presenter's selected
        // team, which refresh checks for null before calling this method.
        configViewPager(SGTeamPresenter.instance().getSelectedTeam());
        //更新选择球队
        updateTeamModel(SGTeamPresenter.instance().getSelectedTeam());
    }

    //viewPager配置
    protected void configViewPager(TeamModel teamModel) {
        // The first call builds three pages for the team id and attaches the adapter. Later calls
        // find the adapter already set and reload each page with the new id, which requires every
        // page to be an SGTeamBaseFragment.
        if (mViewPager != null && mViewPager.getAdapter() == null) {
            //添加页面
            fragmentList.add(TeamMatchesFragment.newInstance(teamModel.getTeamId()));
            fragmentList.add(TeamScheduleListFragment.newInstance(teamModel.getTeamId()));
            fragmentList.add(TeamMembersFragment.newInstance(teamModel.getTeamId()));
            MyFragmentStateAdapter myFragmentStateAdapter = new MyFragmentStateAdapter(requireActivity(), fragmentList);
            mViewPager.setAdapter(myFragmentStateAdapter);
            mViewPager.setCurrentItem(0, false);
            // An offscreen limit equal to the page count keeps all three pages alive, so every one
            // of them receives reloadTeamData.
            mViewPager.setOffscreenPageLimit(fragmentList.size());
            //删除侧滑
            mViewPager.setUserInputEnabled(false);
        } else {
            for (Fragment fragment : fragmentList) {
                SGTeamBaseFragment teamBaseFragment = (SGTeamBaseFragment) fragment;
                teamBaseFragment.reloadTeamData(teamModel.getTeamId());
            }
        }
    }

    private void refresh() {
        // The progress dialog is dismissed in the callback whatever the value of success. The view
        // is then chosen only by whether the presenter has a selected team.
        TipHelper.showProgressDialog(requireActivity());
        SGTeamPresenter.instance().reloadTeams(success -> {
            TipHelper.dismissProgressDialog();
            if (SGTeamPresenter.instance().getSelectedTeam() == null) {
                // With no selected team, the selected id is set back to 0 before the empty layout
                // is shown.
                SGTeamPresenter.instance().setSelectedTeamId(0);
                showEmptyView();
            } else {
                showTeamView();
            }
        });
    }

    private void updateLatestSummary(SGScheduleSummary latest) {
        // A null summary shows the empty image and hides the data panel. Otherwise the empty image
        // becomes INVISIBLE and the panel is filled.
        if (latest == null) {
            mSummaryEmptyView.setVisibility(View.VISIBLE);
            mSummaryContainView.setVisibility(View.GONE);
        } else {
            mSummaryEmptyView.setVisibility(View.INVISIBLE);
            mSummaryContainView.setVisibility(View.VISIBLE);

            mSummaryTimeTv.setText(TimeUtil.dateToStringByBirthday(latest.getCreatedTime()));
            // Scores are doubles rounded to the nearest int before use. Example: an average of
            // 78.5 rounds to 79, which picks the rank image through ShinConstant.getScoreLevel(79)
            // and gives the text "/79".
            mRankImgV.setImageResource(ShinConstant.getScoreLevel((int) Math.round(latest.getAvgScore())));
            mRankScoreTv.setText(String.format("/%d", (int) Math.round(latest.getAvgScore())));
            mNumberTv.setText(String.format("本场%d名球员参与", latest.getPlayerCount()));
            mStaminaView.setValue((int) Math.round(latest.getAvgStaminaScore()));
            mBalanceView.setValue((int) Math.round(latest.getAvgBalanceScore()));
            mExplosivenessView.setValue((int) Math.round(latest.getAvgExplosivenessScore()));
            mSpeedView.setValue((int) Math.round(latest.getAvgSpeedScore()));
            mPowerView.setValue((int) Math.round(latest.getAvgStrengthScore()));
            // The listener captures this summary's schedule id, so a tap opens the schedule that
            // was shown even after a later summary arrives.
            mSummaryContainView.setOnClickListener(v -> showLatestDetail(latest.getScheduleId()));
        }
    }

    private void showLatestDetail(int scheduleId) {
        // Shows a progress dialog and fetches the schedule. If the fetch fails, the dialog is
        // dismissed. If it succeeds, the detail screen is opened with the current team's creator
        // id.
        TipHelper.showProgressDialog(getContext());
        SGTeamPresenter.instance().fetchScheduleInfo(scheduleId, (scheduleModel, error) -> {
            if (scheduleModel != null) {
                SGFlutterActivity.startActivity(requireActivity(), scheduleModel, mTeamModel.getCreatorId());
            } else {
                TipHelper.dismissProgressDialog();
            }
        });
    }

    //更新头部数据
    private void configHeaderData(TeamModel team) {
        if (team != null) {
            // The logo is first set by URI, using the proxied URL or null when there is no logo.
            // configLogo then loads it again through Glide.
            mLogoBtn.setImageURI(TextUtils.isEmpty(team.getLogo()) ? null : BaseApp.getProxy().getProxyUrl(team.getLogo()));
            mNameTv.setText(team.getName());
            mInvitationTv.setText(team.getInviteCode());
            configLogo(team);

            // For the creator, tapping the logo opens team info with request code 101, the admin
            // badge shows, and a creator-specific empty-summary image is used. For others, the
            // listener is cleared and the badge hidden.
            if (team.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
                mLogoBtn.setOnClickListener(v -> TeamInfoActivity.redirectTo(requireActivity(), mTeamModel, 101));
                mCreatorImgV.setVisibility(View.VISIBLE);
                mSummaryEmptyView.setImageResource(R.drawable.img_home_data_empty);

            } else {
                mLogoBtn.setOnClickListener(null);
                mCreatorImgV.setVisibility(View.GONE);
                mSummaryEmptyView.setImageResource(R.drawable.img_player_latest_empty);

            }
        }
    }

    private void configLogo(TeamModel teamModel) {
        // A remote logo takes priority over a local file path. When both are empty, Glide loads
        // nothing here and the earlier setImageURI(null) stands.
        if (!TextUtils.isEmpty(teamModel.getLogo())) {
            Glide.with(this).load(BaseApp.getProxy().getProxyUrl(teamModel.getLogo())).circleCrop().placeholder(R.drawable.ic_team_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(mLogoBtn);
        } else if (!TextUtils.isEmpty(teamModel.getLogoFilePath())) {
            Glide.with(this).load(new File(teamModel.getLogoFilePath())).circleCrop().placeholder(R.drawable.ic_team_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(mLogoBtn);
        }
    }

    //具体操作
    private void onCreateSchedule() {
        SGScheduleCreateActivity.redirectTo(requireActivity(), mTeamModel);
    }

    private void onCreateMatch() {
        SGMatchsCreateActivity.redirectTo(requireActivity(), mTeamModel);
    }

    private void onCreateTeam() {
        //创建球队的模式，所以传1010
        TeamInfoActivity.redirectTo(requireActivity(), null, 1010);
    }

    private void onJoinTeam() {
        // The invite code and the current user id go into the request path, and the POST has no
        // body. On success the page refreshes and the dialog closes. On failure the dialog stays
        // open and shows an error tip.
        InvitationCodeDialog codeDialog = new InvitationCodeDialog(getActivity(), false);
        codeDialog.setInvitationDialogListener(invitationCode -> {
            String path = String.format("joy-shinguard/groups/invitation/%s/%s", invitationCode, BaseApp.getInstance().getCurrentUserId());
            HttpApiClient.postByAccessToken(this.getActivity(), path, (String) null, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject multiResult, ErrorCode errorCode) {
                    super.onResponse(success, multiResult, errorCode);
                    if (success) {
                        HomeFragment.this.refresh();
                        codeDialog.dismiss();
                    } else {
                        codeDialog.showErrorCodeTip();
                    }
                }
            });
        });
        codeDialog.show();
    }

    private void onInvitation() {
        if (mTeamModel == null) {
            return;
        }
        // The share text holds both the team name and the invite code. The code is also passed
        // separately to the clipboard helper.
        String copyContext = String.format("复制本条消息，打开👉茵战👈APP，加入“%s”球队，球队邀请码【%s】", mTeamModel.getName(), mTeamModel.getInviteCode());
        ClipBoardUtil.getInstance().setCodeClip(copyContext, mTeamModel.getInviteCode());
        Toast.makeText(getActivity(), "邀请口令已复制，快去粘贴分享吧", Toast.LENGTH_SHORT).show();


    }

    private void onAddPlayer() {
        if (mTeamModel == null) {
            return;
        }

        // The new member model carries only the team id as its group id.
        TeamMemberModel model = new TeamMemberModel();
        model.setGroupId(mTeamModel.getTeamId());
        SGMemberCreateActivity.startActivity(requireActivity(), model);


    }

    private void onDataCompare() {
        // A team must be loaded, even though the compare screen is opened without any team data.
        if (mTeamModel == null) {
            return;
        }

        CompareSelectActivity.startActivity(requireActivity());
    }


    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Label text and background drawable for each action. Button order comes from the preset
     * lists, not from the declaration order. Example: in teamPlayerType, SCHEDULE_CREATE comes
     * first, so it fills button one.
     */
    private enum FunctionType {


        MATCH_CREATE("创建赛事", R.drawable.img_function_1),
        SCHEDULE_CREATE("创建日程", R.drawable.img_function_2),
        TEAM_CREATE("创建球队", R.drawable.img_function_3),
        TEAM_ADD("加入球队", R.drawable.img_function_4),
        INVITATION("邀请球员", R.drawable.img_function_5),
        PLAYER_ADD("添加球员", R.drawable.img_function_6),
        DATA_VS("数据比对", R.drawable.img_function_7);


        public String text;
        public int bgResId;

        FunctionType(String content, int resource) {
            this.text = content;
            this.bgResId = resource;
        }

    }
}
