/*
 * Runs the add-device flow for a shin-guard suite: scan results come back through the listener,
 * suites whose left MAC is in the "BoundMacs" list are dropped, and the rest are shown in a
 * device-picking fragment. Picking a suite starts a connection, and once connected the presenter
 * is asked for the device's user id. A null id opens a naming dialog, and any other id shows an
 * "already bound" alert. A confirmed name is uploaded through SGDevicePresenter. On success the
 * left MAC joins the local bound list, the visible list is refiltered and an SGShinBindEvent is
 * posted on EventBus.
 */
package com.bravalin.insaitjoyteam.ble.ui.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bravalin.insait.common.Constant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.ble.presenter.ShinBindPresenter;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoyteam.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyteam.dialog.EditDialog;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGShinBindEvent;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShinBindActivity extends BaseShinBleActivity {
    /**
     * MACs to hide from scan results. It is null when the intent carried no "BoundMacs" extra, as
     * with redirectForResult, and entries added after a successful upload are upper-cased.
     */
    private ArrayList<String> mBoundMacs;
    protected EditDialog mEditDialog;

    /**
     * Callbacks handed to ShinBindPresenter. Apart from showError, each one re-posts its work
     * through mHandler, and onDeviceBind, onDeviceDisconnect and onDeviceUnbind do no real work.
     */
    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState errorState) {
            // Only a closed Bluetooth adapter is handled; every other error state is ignored here.
            if (errorState == ScanErrorState.BleClose) {
                stopScanDevice();
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> mSuiteList) {
            mHandler.post(() -> showFindDevice(mSuiteList));
        }

        @Override
        public void onDeviceConnect(ShinSuiteModel suiteModel, boolean isConnect) {
            mHandler.post(() -> {
                // Ending the connection and dismissing the spinner come before the branch, so both
                // outcomes clear the progress dialog opened in onOtherDeviceConnectPressed.
                endConnection();
                TipHelper.dismissProgressDialog();
                if (isConnect) {
                    onSuiteModelConnected(suiteModel);
                } else {
                    showNotConnected();
                }
            });
        }

        @Override
        public void onDeviceBind(ShinSuiteModel suiteModel, boolean isSuccess) {
            mHandler.post(() -> {});
        }

        @Override
        public void onDeviceDisconnect() {
            mHandler.post(() -> Log.d("TAG", "onDeviceDisconnect"));
        }

        @Override
        public void onDeviceUserId(String userId) {
            // The reply to getDeviceUserId arrives here and decides between the naming dialog and
            // the "already bound" alert.
            mHandler.post(() -> onSuiteModelBindUserId(userId));
        }

        @Override
        public void onDeviceUnbind(boolean isSuccess) {
        }
    };

    public static void redirectTo(Context _context, ArrayList<String> boundMacs) {
        Intent intent = new Intent(_context, ShinBindActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putStringArrayListExtra("BoundMacs", boundMacs);
        _context.startActivity(intent);
    }

    /**
     * Passes no "BoundMacs" extra, so no scan result is filtered out; the context must be an
     * Activity or the cast throws ClassCastException.
     */
    public static void redirectForResult(Context _context, int _requestCode) {
        Intent intent = new Intent(_context, ShinBindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) _context).startActivityForResult(intent, _requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getStringArrayListExtra returns null when the extra is absent, which getUnboundDevices
        // treats as "keep everything".
        mBoundMacs = intent.getStringArrayListExtra("BoundMacs");
    }

    @Override
    protected void scanDeviceAction() {
        // The presenter is built once and reused on every rescan.
        if (mShinPresenter == null) {
            mShinPresenter = new ShinBindPresenter(this, mIBleConnectListener);
        }
        List<ShinSuiteModel> suiteModels = new ArrayList<>();
        // Pushing an empty list first clears any devices still shown in a ShinOtherDeviceFragment
        // before the new scan reports.
        showFindDevice(suiteModels);

        mShinPresenter.startScanDevice(null);
    }

    @Override
    protected void retryScan() {
        startScanDevice();
    }

    @Override
    protected void notFoundDevice(int buttonTextId) {
        // The requested label is ignored; this screen always offers "retry".
        super.notFoundDevice(R.string.button_retry);
    }

    // 扫描到设备
    @Override
    public void showFindDevice(List<ShinSuiteModel> mSuiteList) {
        // The checks use the raw list size, so the picker opens even when every suite found is
        // already bound and the filtered list is empty.
        if (mSuiteList.size() > 0)
            mHandler.removeCallbacks(mCheckTicker);

        mDeviceEntities = getUnboundDevices(mSuiteList);
        if (mContent instanceof ShinConnectFragment) {
            if (mSuiteList.size() > 0) {
                showShinOtherDeviceFragment();
            }
        } else if (mContent instanceof ShinOtherDeviceFragment) {
            ((ShinOtherDeviceFragment) mContent).replaceDevices(mDeviceEntities);
        }
    }

    /**
     * Keeps suites whose left MAC is not in mBoundMacs, using an exact, case-sensitive match.
     * Example: bound ["AA:01"] and scanned lefts AA:01 and BB:02 give only the BB:02 suite. A null
     * or empty list keeps every suite.
     */
    private List<ShinSuiteModel> getUnboundDevices(List<ShinSuiteModel> mSuiteList) {
        List<ShinSuiteModel> unbindDevices = new ArrayList<>();
        for (ShinSuiteModel suiteModel : mSuiteList) {
            if (mBoundMacs != null && !mBoundMacs.isEmpty() && mBoundMacs.contains(suiteModel.getLeftMacAddress()))
                continue;
            unbindDevices.add(suiteModel);
        }
        return unbindDevices;
    }

    protected void showShinOtherDeviceFragment() {
        // The cast holds because mDeviceEntities was just set from getUnboundDevices, which
        // returns an ArrayList.
        ShinOtherDeviceFragment shinOtherDeviceFragment = ShinOtherDeviceFragment.newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities, null, "绑定");
        shinOtherDeviceFragment.setOtherDeviceListener(new ShinOtherDeviceFragment.OnOtherDeviceListener() {

            @Override
            public void onBackBtnPressed() {
                finish();
            }

            @Override
            public void onOtherDeviceConnectPressed(ShinSuiteModel _suiteModel) {
                // The chosen suite is kept in mSuiteModel, which inputTitleDialog and the upload
                // callback read later.
                mSuiteModel = _suiteModel;
                startConnect(mSuiteModel);
                // This spinner is dismissed in onDeviceConnect, whichever way the connection ends.
                TipHelper.showProgressDialog(ShinBindActivity.this, false);
            }
        });

        switchFragmentNormal(shinOtherDeviceFragment);
    }

    // 连接成功后的操作
    protected void onSuiteModelConnected(ShinSuiteModel suiteModel) {
        ((ShinBindPresenter) mShinPresenter).getDeviceUserId();
    }

    protected void onSuiteModelBindUserId(String userId) {
        mHandler.post(() -> {
            // A null user id means the device is free to bind; any other id shows the alert
            // telling the user to unbind the device first.
            if (userId == null) inputTitleDialog();
            else showAbnormal();
        });
    }

    protected void inputTitleDialog() {
        // mSuiteModel must already be set, which happens when a suite is picked in the device
        // fragment.
        String _shinName = mSuiteModel.getName();
        // Only the first matching prefix is handled, and only its leading occurrence is removed;
        // "AB Shin" with prefix "AB" becomes "Shin".
        for (String key: Constant.PREFIX_BLE_LIST) {
            if (_shinName.startsWith(key + " ")) {
                _shinName = _shinName.substring((key + " ").length());
                break;
            }
        }

        // Prevents stacking a second dialog when the user-id callback fires again while one is
        // open.
        if (mEditDialog != null && mEditDialog.isShowing()) {
            return;
        }

        mEditDialog = new EditDialog(ShinBindActivity.this, new EditDialog.EditDialogListener() {
            @Override
            public void onConfirmClick(String content) {
                // A second length check beside setMaxLength(20); length() counts UTF-16 units, and
                // the dialog stays open after the warning.
                if (content.length() > 20) {
                    TipHelper.showWarnTip(ShinBindActivity.this, "设备名称最多支持20字符");
                    return;
                }

                SGDevicePresenter.instance().uploadAddItem(ShinBindActivity.this, mSuiteModel, content, isSuccess -> {
                    if (isSuccess) {
                        if (mBoundMacs == null) {
                            mBoundMacs = new ArrayList<>();
                        }
                        mBoundMacs.add(mSuiteModel.getLeftMacAddress().toUpperCase());
                        // Refiltering the current list removes the newly bound suite from the
                        // picker without a new scan.
                        showFindDevice(mDeviceEntities);

                        SGShinBindEvent event = new SGShinBindEvent();
                        event.setShinBinding(true);
                        EventBus.getDefault().post(event);
                        TipHelper.showTip(ShinBindActivity.this, "添加成功");
                    } else {
                        TipHelper.showWarnTip(ShinBindActivity.this, "添加失败，请检查网络");
                    }
                    // The dialog closes and every sensor is disconnected after both success and
                    // failure.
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
        mEditDialog.setCurrentName(_shinName);
        mEditDialog.setMaxLength(20);
        mEditDialog.setTitle("设备名称");
        mEditDialog.setMessage("请输入护腿板设备名称");
        mEditDialog.show();
    }

    protected void showAbnormal() {
        // Confirming tears down the connection and spinner and then scans again;
        // setCancelable(false) forces the user to use this button.
        MessageAlert _alert = new MessageAlert(this, (dialog, which) -> {
            dialog.dismiss();
            SensorManager.getInstance().disconnectFromAllSensors();
            TipHelper.dismissProgressDialog();
            startScanDevice();
        });
        _alert.setCancelable(false);
        _alert.setTitle("添加失败");
        _alert.setMessage("对不起，该智能护腿板已绑定他人茵战ID，请将设备解绑后再添加");
        showAlert(_alert);
    }

}
