/*
 * Adds a shin guard to the user's devices over BLE. The screen first lists suites from
 * SGMemberBindPresenter, and later lists come from ShinBindPresenter scans; both drop guards whose
 * left MAC is in the passed bound list. Choosing a suite connects to it, and on success the device
 * is asked for its bound user id. A null id opens a naming dialog that uploads through
 * SGDevicePresenter, while any other id shows an alert that rescans. Listener callbacks hop onto
 * mHandler before touching views, and every finished attempt disconnects all sensors.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.Constant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.ble.presenter.ShinBindPresenter;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoyteam.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyteam.ble.ui.bind.BaseShinBleActivity;
import com.bravalin.insaitjoyteam.dialog.EditDialog;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.presenter.SGMemberBindPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SGShinAddActivity extends BaseShinBleActivity {
    /* ================================ 页面基本属性设定 begin ===================================== */
    protected List<ShinSuiteModel> mDeviceEntities;
    protected EditDialog mEditDialog;
    protected Fragment mFragment;
    protected Timer mTimer;
    protected MessageAlert messageAlert;

    /**
     * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
     */
    public static void redirectTo(Context context, ArrayList<String> boundMacs) {
        Intent intent = new Intent(context, SGShinAddActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putStringArrayListExtra("BoundMacs", boundMacs);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showShinConnectFragment();
        // The bound MACs must be read before showFindDevice, which filters by them.
        mBoundMacs = getIntent().getStringArrayListExtra("BoundMacs");
        showFindDevice(SGMemberBindPresenter.instance().getSuiteModels());
    }

    @Override
    protected void scanDeviceAction() {
        // The presenter is created once, on the first scan. Each scan first clears the shown list.
        if (mShinPresenter == null) {
            mShinPresenter = new ShinBindPresenter(this, mIBleConnectListener);
        }
        showFindDevice(new ArrayList<>());
        mShinPresenter.startScanDevice(null);
    }

    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {

        @Override
        public void showError(ScanErrorState scanErrorState) {
            // 比如蓝牙没打开
            if (ScanErrorState.BleClose == scanErrorState) {
                stopScanDevice();
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> shinSuiteEntities) {
            mHandler.post(() -> showFindDevice(shinSuiteEntities));
        }

        @Override
        public void onDeviceConnect(ShinSuiteModel shinSuiteEntity, boolean success) {
            mHandler.post(() -> {
                // The connection attempt ends and progress closes whatever the outcome. On
                // success, the user id is requested and its answer arrives in onDeviceUserId.
                endConnection();
                TipHelper.dismissProgressDialog();
                if (success) {
                    onSuiteModelConnected(shinSuiteEntity);
                } else {
                    showNotConnected();
                }
            });
        }

        @Override
        public void onDeviceBind(ShinSuiteModel shinSuiteEntity, boolean success) {
            mHandler.post(TipHelper::dismissProgressDialog);
        }

        @Override
        public void onDeviceUnbind(boolean success) {

        }

        @Override
        public void onDeviceDisconnect() {
            mHandler.post(() -> Log.d("TAG", "onDeviceDisconnect"));
        }

        @Override
        public void onDeviceUserId(String userId) {
            mHandler.post(() -> onSuiteModelBindUserId(userId));
        }
    };
    /* ================================ 页面基本属性和场景 end ===================================== */

    /* ================================ 设备搜索、连接流程 begin ================================== */

    @Override
    protected void retryScan() {
        startScanDevice();
    }

    @Override
    protected void notFoundDevice(int type) {
        // The passed type is ignored, and the retry label is always used.
        super.notFoundDevice(R.string.button_retry);
    }

    private ArrayList<String> mBoundMacs;

    @Override
    public void showFindDevice(List<ShinSuiteModel> devices) {
        if (devices.size() > 0) {
            // Any non-empty result removes pending mCheckTicker callbacks from mHandler.
            mHandler.removeCallbacks(mCheckTicker);
        }

        mDeviceEntities = getUnboundDevices(devices);

        // The fragment switch uses the unfiltered count. So three found guards that are all bound
        // still open the other-device fragment, with an empty list. If that fragment is already
        // shown, only its list is replaced.
        if (mContent instanceof ShinConnectFragment) {
            if (devices.size() > 0) {
                showShinOtherDeviceFragment();
            }
        } else if (mContent instanceof ShinOtherDeviceFragment) {
            ShinOtherDeviceFragment otherDeviceFragment = (ShinOtherDeviceFragment) mContent;
            otherDeviceFragment.replaceDevices(mDeviceEntities);
        }
    }

    private List<ShinSuiteModel> getUnboundDevices(List<ShinSuiteModel> devices) {
        List<ShinSuiteModel> tempList = new ArrayList<>();
        for (ShinSuiteModel entity : devices) {
            // Only the left MAC is matched, and a null or empty bound list keeps everything. For
            // example, found A, B, C with B's left MAC bound gives A, C.
            if (mBoundMacs != null && !mBoundMacs.isEmpty()) {
                if (mBoundMacs.contains(entity.getLeftMacAddress())) {
                    continue;
                }
            }
            tempList.add(entity);
        }
        return tempList;
    }

    protected void showShinOtherDeviceFragment() {
        // This cast relies on getUnboundDevices building an ArrayList.
        ShinOtherDeviceFragment shinOtherDeviceFragment = ShinOtherDeviceFragment
                .newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities, null, "添加");
        shinOtherDeviceFragment.setOtherDeviceListener(new ShinOtherDeviceFragment.OnOtherDeviceListener() {
            @Override
            public void onBackBtnPressed() {
                finish();
            }

            @Override
            public void onOtherDeviceConnectPressed(ShinSuiteModel suiteEntity) {
                // The chosen suite is kept in mSuiteModel because the naming dialog and upload
                // read it after the connect callback.
                mSuiteModel = suiteEntity;
                startConnect(suiteEntity);
                TipHelper.showProgressDialog(SGShinAddActivity.this, false);
            }
        });
        switchFragmentNormal(shinOtherDeviceFragment);
    }

    /**
     * Relies on mShinPresenter being the ShinBindPresenter created in scanDeviceAction.
     */
    protected void onSuiteModelConnected(ShinSuiteModel shinModel) {
        ((ShinBindPresenter) mShinPresenter).getDeviceUserId();
    }

    protected void onSuiteModelBindUserId(String userId) {
        mHandler.post(() -> {
            // A null id means the guard is bound to nobody, so the user names it. Any non-null id
            // shows the bound-elsewhere alert.
            if (userId == null) {
                inputTitleDialog();
            } else {
                showAbnormal();
            }
        });
    }

    protected void inputTitleDialog() {
        // The suggested name starts from the connected suite's name.
        String title = mSuiteModel.getName();
        // The first matching "prefix " is removed. For example, with prefix "P", "P Shin" becomes
        // "Shin". Only the leading occurrence is removed.
        for (String prefix : Constant.PREFIX_BLE_LIST) {
            if (title.startsWith(prefix + " ")) {
                title = title.substring((prefix + " ").length());
                break;
            }
        }
        mEditDialog = new EditDialog(this, new EditDialog.EditDialogListener() {
            @Override
            public void onConfirmClick(String name) {
                // Names over 20 characters keep the dialog open with a warning, and exactly 20 is
                // accepted. setMaxLength(20) also limits typing.
                if (name.length() > 20) {
                    TipHelper.showWarnTip(SGShinAddActivity.this, "设备名称最多支持20字符");
                    return;
                }
                // Whether the upload succeeds or fails, the dialog closes and all sensors
                // disconnect once it reports back. Cancelling does the same without uploading.
                SGDevicePresenter.instance().uploadAddItem(SGShinAddActivity.this, mSuiteModel, name, success -> {
                    if (success) {
                        TipHelper.showTip(SGShinAddActivity.this, "添加成功");
                    } else {
                        TipHelper.showWarnTip(SGShinAddActivity.this, "添加失败，请检查网络");
                    }
                    mEditDialog.dismiss();
                    SensorManager.getInstance().disconnectFromAllSensors();
                });
            }

            @Override
            public void onCancelClick() {
                mEditDialog.dismiss();
                SensorManager.getInstance().disconnectFromAllSensors();
            }
        });
        mEditDialog.setCurrentName(title);
        mEditDialog.setMaxLength(20);
        mEditDialog.setTitle("设备名称");
        mEditDialog.setMessage("请输入护腿板设备名称");
        mEditDialog.show();
    }

    protected void showAbnormal() {
        // Confirming dismisses the alert, disconnects all sensors, closes any progress dialog and
        // then scans again.
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            dialog.dismiss();
            SensorManager.getInstance().disconnectFromAllSensors();
            TipHelper.dismissProgressDialog();
            startScanDevice();
        });
        alert.setCancelable(false);
        alert.setTitle("添加失败");
        alert.setMessage("对不起，该智能护腿板已绑定他人茵战ID，请将设备解绑后再添加");
        showAlert(alert);
    }
    /* ================================ 设备搜索、连接流程 end ================================== */
}
