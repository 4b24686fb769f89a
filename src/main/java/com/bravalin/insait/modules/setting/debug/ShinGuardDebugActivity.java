/*
 * Debug screen for shin-guard sensors that lists scanned BLE devices and lets the user select one
 * left and one right device. The selected pair drives bind, unbind, pair, unpair, data-clear and
 * step-filter commands sent to ShinBleConnectDebugPresenter. The presenter reports back through
 * mIBleConnectView, whose list updates are posted through mHandler. Scanning starts on each resume
 * after the permission and location checks, stops in onStop, and onDestroy ends the
 * ShinGuardManager context. A text command box toggles the stored "shinguard_data_clear" flag.
 */
package com.bravalin.insait.modules.setting.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectListener;
import com.bravalin.insait.modules.setting.debug.presenter.ShinBleConnectDebugPresenter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.SwitchView;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

public class ShinGuardDebugActivity extends BaseActivity {
    private static final String TAG = "ShinGuardDebugActivity";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted adapter updates run on the UI thread whatever thread a callback arrives on.
     */
    protected final Handler mHandler = new Handler();
    protected ShinBleConnectDebugPresenter mBleConnectPresenter;
    protected SwitchView mSwitchBtn;
    protected ListView mListView;
    protected ShinSensorListAdapter mListAdapter;
    private EditText mEditTv;
    /**
     * Presenter callbacks: connect responses are ignored, and only a BleClose scan error prompts
     * the user to open Bluetooth.
     */
    protected ShinBleConnectListener mIBleConnectView = new ShinBleConnectListener() {
        @Override
        public void onResponseConnect(boolean connected) {
        }

        @Override
        public void showError(ScanErrorState state) {
            if (state == ScanErrorState.BleClose) {
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ScanBleDevice> list) {
            mHandler.post(() -> {
                // replaceAll swaps the whole list; left and right selections survive because the
                // adapter keeps them as separate fields and compares them by address.
                mListAdapter.replaceAll(list);
            });
        }

        @Override
        public void onRefresh() {
            mHandler.post(() -> {
                mListAdapter.notifyDataSetChanged();
            });
        }
    };

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinGuardDebugActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_ble_debug);

        mSwitchBtn = (SwitchView) findViewById(R.id.shin_debug_switch);
        List<ScanBleDevice> data = new ArrayList<>();
        mListAdapter = new ShinSensorListAdapter(this, data);
        mListView = (ListView) findViewById(R.id.shin_debug_listView);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter updates its left or right selection first, then the presenter receives
            // the same position.
            mListAdapter.clickItem(position);
            mBleConnectPresenter.onSelectedItem(position);
        });
        mEditTv = (EditText) findViewById(R.id.edit_command_input);
        mEditTv.setOnEditorActionListener((v, actionId, event) -> {
            // Submits only on key events with ENTER; IME action buttons pass a null event and do
            // not submit. Returning true consumes every editor action.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                onCommandEnter();
            }
            return true;

        });

        findViewById(R.id.btn_command).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommandEnter();
            }
        });

        // Created after the list and edit listeners are registered; those listeners reach it only
        // when they fire.
        mBleConnectPresenter = new ShinBleConnectDebugPresenter(this, mIBleConnectView);

    }

    private void onCommandEnter() {
        String text = mEditTv.getText().toString().trim();
        if (!text.isEmpty()) {
            // Matches by suffix: "x/clear/off" stores false and "x/clear/on" stores true. Any
            // other text changes nothing, but the keyboard is hidden in every case.
            if (text.endsWith("/clear/off")) {
                DefaultSpUtils.getInstance().putBoolean("shinguard_data_clear", false);
                TipHelper.showTip(this, "同步后不清除数据");
            } else if (text.endsWith("/clear/on")) {
                DefaultSpUtils.getInstance().putBoolean("shinguard_data_clear", true);
                TipHelper.showTip(this, "默认同步后清除数据");

            }
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditTv.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        // Scanning restarts on every resume and is paired with stopScan in onStop.
        super.onResume();

        // 扫描设备
        startScanDevice();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Logs the presenter's state at error level before the scan is stopped.
        Logger.e(TAG, mBleConnectPresenter.toString());
        // 停止扫描
        mBleConnectPresenter.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ShinGuardManager context for this activity once it is destroyed.
        ShinGuardManager.getInstance().contextStop(this);
    }

    public void onClickClose(View view) {
        closeAction();
    }

    public void onClearData(View view) {
        Log.d(TAG, "onClearData " + view);
        if (verify()) {
            mBleConnectPresenter.onClearDeviceData();
        }
    }

    public void onCloseStepFilter(View view) {
        if (verify()) {
            mBleConnectPresenter.onCloseStepFilter();
        }
    }

    public void onEnableStepFilter(View view) {
        if (verify()) {
            mBleConnectPresenter.onEnableStepFilter();
        }
    }

    public void onBindShinGuards(View view) {
        Log.d(TAG, "onBindShinGuards " + view);
        if (verify()) {
            mBleConnectPresenter.onBindDevice();
        }
    }

    public void onUnbindShinGuards(View view) {
        Log.d(TAG, "onUnbindShinGuards " + view);
        if (verify()) {
            ShinSuiteModel model = BaseApp.getInstance().getShinSuitModel();
            // Unbinds only when the selected left device's address equals the stored left address,
            // or the selected right device's equals the stored right address. verify has already
            // ensured both selections are non-null. Example: stored left "A", selected left "A"
            // means unbind; selected left "B" with no right match shows the warning.
            if (model != null
                    && ((!TextUtils.isEmpty(model.getLeft().getAddress()) && model.getLeft().getAddress().equals(mListAdapter.mLeftSelected.getAddress()))
                    || (!TextUtils.isEmpty(model.getRight().getAddress()) && model.getRight().getAddress().equals(mListAdapter.mRightSelected.getAddress())))) {
                mBleConnectPresenter.onUnBindDevice();
            } else {
                TipHelper.showWarnTip(ShinGuardDebugActivity.this, "请选择当前绑定");
            }
        }
    }

    public void onPairShinGuard(View view) {
        Log.d(TAG, "onPairedShinGuard " + view);
        if (verify()) {
            mBleConnectPresenter.onPairDevice();
        }
    }

    public void onUnpairShinGuard(View view) {
        Log.d(TAG, "onUnpairedShinGuard " + view);
        if (verify()) {
            mBleConnectPresenter.onClearPairSensor();
        }
    }

    protected void closeAction() {
        // Disconnects the shin guards before the screen closes.
        ShinGuardManager.getInstance().disconnect();
        finish();
    }

    private boolean verify() {
        // Every command except close needs both a left and a right selection.
        if (mListAdapter.mLeftSelected == null || mListAdapter.mRightSelected == null) {
            TipHelper.showWarnTip(ShinGuardDebugActivity.this, "请选中一对");
            return false;
        }
        return true;
    }

    protected void startScanDevice() {
        // The permission result emits a boolean: true leads to the location check, and scanning
        // starts only when location is on; false shows the warning and no scan starts.
        PermissionUtils.bleScanPermission(this)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
                            alertOpenLocationService();
                        } else {
                            mBleConnectPresenter.startScanDevice();
                        }
                    } else {
                        TipHelper.showWarnTip(ShinGuardDebugActivity.this, R.string.connect_ble_cancel_turn_error);
                    }
                });
    }

}
