/*
 * Pulls wearable-device data over Bluetooth from the players of one schedule's team. The
 * ScheduleModel comes in through the intent extra. On the first onStart a SGTeamSyncPresenter is
 * created, given the schedule and group ids, and asked to refresh the header and then the upload
 * player list, after which the list and a done/total title are drawn. The sync button or the tip
 * dialog calls checkAndSync, which checks for members, BLE scan permission, location service and
 * Bluetooth before handing the members needing sync to the presenter. Presenter results are posted
 * to mHandler before views are touched, and each finish also posts an SGTeamEvent on EventBus.
 */
package com.bravalin.shinguard.team.sync;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamMemberModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGTeamSyncActivity extends BaseActivity implements SGTeamSyncPresenter.SGTeamSyncListener {
    /**
     * Key for the Parcelable ScheduleModel, written by redirectSchedule and read back in onCreate.
     */
    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";

    private SGTeamSyncPresenter mPresenter;

    private SGTeamSyncAdapter mAdapter;
    /**
     * True from startSync until onAllSyncFinish; onBackAction reads it to ask for confirmation
     * before leaving mid-sync.
     */
    private boolean isSyncing;

    private View mBottomView;

    private ScheduleModel mScheduleModel;

    public static void redirectSchedule(Context context, ScheduleModel scheduleModel) {
        Intent intent = new Intent(context, SGTeamSyncActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, scheduleModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgteamsync);
        // The ShinGuardManager singleton is given this activity here and released with contextStop
        // in onDestroy, so the two calls must stay paired.
        ShinGuardManager.getInstance().setContext(this);

        mBottomView = findViewById(R.id.bottomLinear);
        findViewById(R.id.syncBtn).setOnClickListener(v -> checkAndSync());
        onRecyclerCreate();

        // Read in onCreate so configPresenter has it in the first onStart; if the extra is missing
        // it stays null and no data is loaded.
        mScheduleModel = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShinGuardManager.getInstance().contextStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // configPresenter returns early after its first call, so coming back to this screen does
        // not reload the list.
        configPresenter();

        // The tip shows on every onStart unless the ignore flag is stored as true; confirming runs
        // the same checkAndSync as the button, and cancelling closes the screen.
        if (!UserSpUtils.getInstance().getBoolean("ignore_team_sync_tip", false)) {
            MessageAlert messageAlert = new MessageAlert(SGTeamSyncActivity.this);
            messageAlert.setTitle("同步数据");
            messageAlert.setMessage("同步周边队员穿戴设备数据，请保持设备为开启状态，若同步未完成，可多次同步");
            messageAlert.setConfirmText("确认同步");
            messageAlert.setConfirmListener((dialog, which) -> {
                checkAndSync();
            });
            messageAlert.setShowIgnore(true);
            messageAlert.setIgnoreListener((dialog, which) -> {
                // Flips the stored flag instead of setting it, so each tap toggles it: false
                // becomes true, and a second tap makes it false again.
                boolean checked = UserSpUtils.getInstance().getBoolean("ignore_team_sync_tip", false);
                UserSpUtils.getInstance().putBoolean("ignore_team_sync_tip", !checked);
            });
            messageAlert.setCancelText("取消");
            messageAlert.setCancelListener((dialog, which) -> finish());
            messageAlert.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onBackAction() {
        if (isSyncing) {
            MessageAlert alert = new MessageAlert(this);
            alert.setTitle("退出数据同步");
            alert.setMessage("数据正在同步中，请确认是否退出同步，退出后将终止剩下的数据同步");
            alert.setConfirmText("退出同步");
            alert.setConfirmListener((dialog, which) -> {
                // The presenter is told to stop first, and the screen closes 500 ms later instead
                // of at once.
                mPresenter.interruptSync();
                mHandler.postDelayed(this::finish, 500);
            });
            alert.setCancelText("继续同步");
            alert.show();
        } else {
            finish();
        }
    }


    private void configPresenter() {
        // Makes setup run once per activity instance; mPresenter is set even when there is no
        // schedule, so later calls still return here.
        if (mPresenter != null) {
            return;
        }
        mPresenter = new SGTeamSyncPresenter(this);

        if (mScheduleModel == null) {
            return;
        }
        // This progress dialog is dismissed in both branches of refreshData, on success or
        // failure.
        TipHelper.showProgressDialog(this);
        mPresenter.setScheduleId(mScheduleModel.getScheduleId());
        mPresenter.setGroupId(mScheduleModel.getGroupId());

        refreshData();
    }

    /**
     * 请求数据、并刷新数据
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.headerRefresh(success -> {
                if (success) {
                    // The list refreshes whatever fetchUploadPlayers reports. If headerRefresh
                    // fails, only the progress dialog is dismissed.
                    mPresenter.fetchUploadPlayers(success1 -> {
                        mHandler.post(() -> {
                            changeTitle();
                            mAdapter.updateData(mPresenter.getMembers());
                            TipHelper.dismissProgressDialog();
                        });
                    });
                } else {
                    mHandler.post(() -> TipHelper.dismissProgressDialog());
                }
            });
        }
    }

    private void checkAndSync() {
        // An empty member list stops here with a tip; a null presenter skips this check and the
        // permission request still runs.
        if (mPresenter != null && mPresenter.getMembers().size() == 0) {
            TipHelper.showTip(SGTeamSyncActivity.this, "没有找到需要同步的队员");
            return;
        }
        //检查蓝牙权限
        PermissionUtils.bleScanPermission(this)
                .subscribe(granted -> {
                    if (granted) {
                        // Once permission is granted, the location service must also be on before
                        // startSync runs; otherwise the open-location alert is shown.
                        if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                            alertOpenLocationService();
                        } else {
                            startSync();
                        }
                    } else {
                        TipHelper.showWarnTip(SGTeamSyncActivity.this, R.string.connect_ble_cancel_turn_error);
                    }
                });
    }

    /**
     * 开始同步设备数据
     */
    private void startSync() {
        // With Bluetooth off, the open-Bluetooth dialog is shown and isSyncing stays false.
        if (!ShinGuardManager.getInstance().isBleAvailable()) {
            showShinOpenBleDialog();
            return;
        }
        if (mPresenter != null) {
            List<TeamMemberModel> needSyncMembers = mPresenter.getNeedSyncMembers();
            if (needSyncMembers.size() == 0) {
                TipHelper.showTip(SGTeamSyncActivity.this, "已同步了所有绑定的队员");
                return;
            }
            // The button bar is hidden and isSyncing set, then changeNeedSyncType is applied and
            // the list redrawn before the presenter starts; this activity is passed as the
            // listener for onSyncFinish and onAllSyncFinish.
            mBottomView.setVisibility(View.GONE);
            isSyncing = true;
            mPresenter.changeNeedSyncType();
            mAdapter.updateData(mPresenter.getMembers());

            mPresenter.startSync(needSyncMembers, SGTeamSyncActivity.this);
        }
    }

    //改变title
    private void changeTitle() {
        // Synced count is total minus those still needing sync: 10 members with 3 pending gives
        // 7/10. With no members, only the plain title is shown.
        int memberTotal = mPresenter.getMembers().size();
        int needSyncTotal = mPresenter.getNeedSyncMembers().size();
        if (memberTotal > 0) {
            setupTitle(String.format("同步球队数据 %d/%d", memberTotal-needSyncTotal, memberTotal));
        } else {
            setupTitle("同步球队数据");
        }
    }

    private void onRecyclerCreate() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first row gets 30 px above it and rows after it get 15 px; every row gets 15
                // px below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 30, 0, 15);
                } else {
                    outRect.set(0, 15, 0, 15);
                }
            }
        });
        // The adapter is created in onCreate, before any refresh callback can call updateData on
        // it.
        recyclerView.setAdapter(mAdapter = new SGTeamSyncAdapter(this));
    }


    @Override
    public void onSyncFinish(TeamMemberModel memberModel, TeamMemberModel.TeamMemberSyncType syncType) {
        mHandler.post(() -> {
            // An EmptyData result warns with that member's nickname, then the list and title
            // refresh as for any other result.
            if (syncType == TeamMemberModel.TeamMemberSyncType.EmptyData) {
                TipHelper.showWarnTip(SGTeamSyncActivity.this, String.format("%s 暂无数据", memberModel.getGroupNickname()));
            }
            syncFinish();
        });
    }

    @Override
    public void onAllSyncFinish() {
        mHandler.post(() -> {
            isSyncing = false;
            // The bottom bar comes back only when some members still need sync, so the user can
            // retry; when all are done it stays hidden.
            if (mPresenter.getNeedSyncMembers().size() != 0) {
                mBottomView.setVisibility(View.VISIBLE);
            }
            syncFinish();
        });
    }

    /**
     * Runs after each member and once more at the end, so subscribers get one synced event per
     * member plus a final one.
     */
    private void syncFinish() {
        mAdapter.updateData(mPresenter.getMembers());
        changeTitle();

        SGTeamEvent event = new SGTeamEvent();
        event.setTeamSynced(true);
        EventBus.getDefault().post(event);
    }
}
