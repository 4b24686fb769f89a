/*
 * Scans for shin guard suites and binds one to a team member. The screen starts on a
 * ShinConnectFragment. Once results from a scan, or from the suites SGMemberBindPresenter already
 * holds, include a suite whose left MAC is not among the passed-in bound MACs, it switches to
 * ShinOtherDeviceFragment and keeps feeding it filtered results. Scanning starts on each resume
 * once BLE permission and location are available, and it stops on pause. Picking a suite writes
 * its MACs and name onto the member and uploads the binding.
 */
package com.bravalin.shinguard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoyteam.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.presenter.SGMemberBindPresenter;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SGMemberScanBindActivity extends BaseActivity {

    /**
     * Left MAC addresses that are already bound, used to hide matching suites; when null, nothing
     * is filtered.
     */
    private ArrayList<String> mBoundMacs;
    /**
     * Created on first use in afterCanScan and cancelled and cleared in onPause, so a delayed scan
     * still pending does not start after the screen leaves the foreground.
     */
    protected Timer mTimer;
    /**
     * Latest filtered suites; null until the first showFindDevice call.
     */
    protected List<ShinSuiteModel> mDeviceEntities;
    protected Fragment mFragment;
    private TeamMemberModel mMemberModel;
    protected MessageAlert messageAlert;

    public static void redirectTo(Context context, TeamMemberModel teamMember, ArrayList<String> boundMacs) {
        Intent intent = new Intent(context, SGMemberScanBindActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("PlayerModel", teamMember);
        intent.putStringArrayListExtra("BoundMacs", boundMacs);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_null);

        // Runs before any results are filtered, so the connect fragment receives mDeviceEntities
        // while it is still null.
        showShinConnectFragment();
        mMemberModel = getIntent().getParcelableExtra("PlayerModel");
        mBoundMacs = getIntent().getStringArrayListExtra("BoundMacs");

        // Uses the suites the presenter already holds, so known devices can appear before a new
        // scan reports.
        showFindDevice(SGMemberBindPresenter.instance().getSuiteModels());
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScanDevice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScanDevice();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    protected void startScanDevice() {
        // A scan is tried only when the permission result is granted; a denial shows the Bluetooth
        // dialog instead.
        PermissionUtils.bleScanPermission(this).subscribe(granted -> {
            if (granted) {
                afterCanScan();
            } else {
                showShinOpenBleDialog();
            }
        });
    }

    private void afterCanScan() {
        if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
            alertOpenLocationService();
        } else {
            // Delay the scan when unbound devices are already known
            boolean hasUnbound = getUnboundDevices(SGMemberBindPresenter.instance().getSuiteModels()).size() > 0;
            // The task runs on the Timer's own thread, so scan results reach the UI through
            // mHandler. With at least one unbound cached suite it runs after 5000 ms, otherwise at
            // once.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    scanDeviceAction();
                }
            };
            // The timer is reused across calls until onPause cancels and clears it; a cancelled
            // java.util.Timer accepts no new tasks, so a new one is made then.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimer.schedule(task, hasUnbound ? 5000 : 0);
        }
    }

    protected void scanDeviceAction() {
        Log.e("TAG", "scanDeviceAction: time = " + System.currentTimeMillis());
        SGMemberBindPresenter.instance().startScan(new SGMemberBindPresenter.SGMemberBindListener() {
            @Override
            public void onScanDevice(List<ShinSuiteModel> data) {
                // Posted to the handler because the callback can come off the main thread, and
                // showFindDevice changes fragments.
                mHandler.post(() -> showFindDevice(data));
            }

            @Override
            public void showError(ScanErrorState state) {
                // Only BleClose is handled. Other scan errors are ignored. Like results, it can
                // come on the Timer thread.
                if (state == ScanErrorState.BleClose) {
                    mHandler.post(() -> {
                        stopScanDevice();
                        showShinOpenBleDialog();
                    });
                }
            }
        });
    }

    protected void stopScanDevice() {
        SGMemberBindPresenter.instance().stopScan();
    }

    /**
     * On the connect fragment it switches to the device list only when an unbound suite appears.
     * Once the list is shown, every later result replaces its contents, even an empty one.
     */
    private void showFindDevice(List<ShinSuiteModel> data) {
        mDeviceEntities = getUnboundDevices(data);
        if (mFragment instanceof ShinConnectFragment) {
            if (mDeviceEntities.size() > 0) {
                showShinOtherDeviceFragment();
            }
        } else if (mFragment instanceof ShinOtherDeviceFragment) {
            ((ShinOtherDeviceFragment) mFragment).replaceDevices(mDeviceEntities);
        }
    }

    private List<ShinSuiteModel> getUnboundDevices(List<ShinSuiteModel> data) {
        List<ShinSuiteModel> list = new ArrayList<>();
        for (ShinSuiteModel suite : data) {
            // Only the left MAC is compared, so a suite counts as bound when its left address is
            // in the list.
            if (mBoundMacs != null && mBoundMacs.contains(suite.getLeftMacAddress())) {
                continue;
            }
            list.add(suite);
        }
        return list;
    }

    protected void showShinConnectFragment() {
        // The cast holds because getUnboundDevices returns an ArrayList and the field is otherwise
        // null.
        ShinConnectFragment connectFragment = ShinConnectFragment.newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities);
        connectFragment.setShinConnectLisenter(() -> finish());
        switchFragmentNormal(connectFragment);
    }

    protected void showShinOtherDeviceFragment() {
        ShinOtherDeviceFragment otherDeviceFragment = ShinOtherDeviceFragment.newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities, "智能护腿板绑定", "绑定");
        otherDeviceFragment.setOtherDeviceListener(new ShinOtherDeviceFragment.OnOtherDeviceListener() {
            @Override
            public void onBackBtnPressed() {
                finish();
            }

            @Override
            public void onOtherDeviceConnectPressed(ShinSuiteModel device) {
                TipHelper.showProgressDialog(SGMemberScanBindActivity.this, false);

                // The member is changed before the upload, so after a failed upload it still holds
                // the new device values in memory.
                mMemberModel.setMacAddressLeft(device.getLeftMacAddress());
                mMemberModel.setMacAddressRight(device.getRightMacAddress());
                mMemberModel.setDeviceName(device.getName());

                // The event is posted and the screen closes only when the binding was stored.
                SGTeamMembersPresenter.uploadPlayerBinding(SGMemberScanBindActivity.this, mMemberModel, device.getLeftMacAddress(), device.getRightMacAddress(), device.getName(), success -> {
                    if (success) {
                        EventBus.getDefault().post(new SGTeamEvent(mMemberModel));
                        finish();
                    } else {
                        TipHelper.dismissProgressDialog();
                    }
                });
            }
        });
        switchFragmentNormal(otherDeviceFragment);
    }

    /**
     * mFragment records the shown fragment, which showFindDevice checks to choose between
     * switching and updating. commitAllowingStateLoss lets the replace go through even after the
     * state has been saved, as with a late scan callback.
     */
    protected void switchFragmentNormal(Fragment fragment) {
        this.mFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containt, mFragment)
                .commitAllowingStateLoss();
    }
}
