/*
 * Finds one known suite by its left and right MACs and unbinds it. The addresses come from
 * BaseApp's stored suite when the base class leaves mLeftAddress null. Scanning stops and
 * confirmation is asked only once the left-address suite appears. Confirming connects, the
 * connection triggers the unbind, and success clears BaseApp's suite and returns RESULT_OK. A
 * retry also runs a once-per-second ticker, and if nothing matches before it runs out the user is
 * offered a forced unbind that takes the success path without contacting the device.
 */
package com.bravalin.insaitjoyteam.ble.ui.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.presenter.ShinUnbindPresenter;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinUnbindActivity extends BaseShinBleActivity {
    protected int reScanCount = 0;
    /**
     * Aligns each run to the next whole second: now 12345 gives next 13000, and now 13000 gives
     * 14000. Runs with counts 0 to 5 reschedule and the run with count 6 shows the forced alert,
     * so the alert appears about 5 to 6 seconds after retryScan.
     */
    protected final Runnable mCheckRescanTicker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);

            if (reScanCount++ > 5) {
                mHandler.removeCallbacks(mCheckRescanTicker);
                showForcedAlert();
            } else {
                mHandler.postAtTime(mCheckRescanTicker, next);
            }
        }
    };

    public static void redirectForResult(Context _context, int _requestCode) {
        Intent intent = new Intent(_context, ShinUnbindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) _context).startActivityForResult(intent, _requestCode);
    }

    /**
     * This overload opens ShinInfoActivity, not this class, and passes both addresses as
     * "LeftAddress" and "RightAddress" extras.
     */
    public static void redirectForResult(Context _context, String _leftMacAddress, String _rightMacAddress, int _requestCode) {
        Intent intent = new Intent(_context, ShinInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("LeftAddress", _leftMacAddress);
        intent.putExtra("RightAddress", _rightMacAddress);
        ((Activity) _context).startActivityForResult(intent, _requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fallback needs BaseApp to hold a suite, because its addresses are read without a
        // null check.
        if (mLeftAddress == null) {
            mSuiteModel = BaseApp.getInstance().getShinSuitModel();
            mLeftAddress = mSuiteModel.getLeftMacAddress();
            mRightAddress = mSuiteModel.getRightMacAddress();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the ticker from raising the forced alert while the activity is stopped.
        mHandler.removeCallbacks(mCheckRescanTicker);
    }


    @Override
    protected void scanDeviceAction() {
        if (mShinPresenter == null) {
            mShinPresenter = new ShinUnbindPresenter(this, mConnectCallback);
        }

        mShinPresenter.startScanDevice(mLeftAddress, mRightAddress);
    }

    @Override
    protected void retryScan() {
        startScanDevice();

        // Resetting the count and posting the ticker right away gives each retry the full window.
        reScanCount = 0;
        mHandler.post(mCheckRescanTicker);
    }

    @Override
    protected void stopScanDevice() {
        super.stopScanDevice();

        // Every scan stop cancels the ticker, including the one in showFindDevice when the target
        // is found.
        mHandler.removeCallbacks(mCheckRescanTicker);
    }

    @Override
    protected void cancelConnect() {
        super.cancelConnect();

        finish();
    }

    @Override
    protected void notFoundDevice(int buttonTextId) {
        super.notFoundDevice(R.string.button_scan_continue);
    }

    @Override
    public void showFindDevice(List<ShinSuiteModel> mSuiteList) {
        this.mDeviceEntities = mSuiteList;
        // Scanning goes on until the left-address suite is among the results; other results are
        // only stored.
        if (mLeftAddress != null && mDeviceEntities.size() > 0 && getShinSuitModel(mLeftAddress) != null) {
            stopScanDevice();
            onShowUnbindAlert();
        }
    }

    protected void onShowUnbindAlert() {
        MessageAlert _alert = new MessageAlert(this, (dialog, which) -> {
            // The suite is looked up again at confirm time, and if it is no longer in
            // mDeviceEntities the "not connected" path is shown instead.
            ShinSuiteModel shinSuitModel = getShinSuitModel(mLeftAddress);
            if (shinSuitModel != null) {
                startConnect(shinSuitModel);
                TipHelper.showProgressDialog(ShinUnbindActivity.this, false);
            } else showNotConnected();
        });
        _alert.setCancelListener((dialog, which) -> {
            finish();
            dialog.dismiss();
        });
        _alert.setMessage(R.string.sensor_unbind_tip);
        _alert.setTitle(R.string.sensor_unbind_title);
        _alert.setConfirmText(R.string.button_yes);
        showAlert(_alert);
    }

    // 解绑结果的处理
    protected void onSuiteModelUnbind(boolean isSuccess) {
        if (isSuccess) {
            BaseApp.getInstance().setShinSuitModel(null);
            // The 500 ms delay keeps the spinner up briefly before the result is set and the
            // screen closes.
            mHandler.postDelayed(() -> {
                TipHelper.dismissProgressDialog();
                setResult(RESULT_OK);
                finish();
            }, 500);
        } else {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(ShinUnbindActivity.this, "智能护腿板解除绑定失败");
        }
    }

    protected IBleConnectListener mConnectCallback = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState errorState) {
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
                endConnection();
                if (isConnect) {
                    // The spinner stays up through the unbind and is dismissed in
                    // onSuiteModelUnbind.
                    startUnbind();
                } else {
                    TipHelper.dismissProgressDialog();
                    showNotConnected();
                }
            });
        }

        @Override
        public void onDeviceBind(ShinSuiteModel suiteModel, boolean isSuccess) {
        }

        @Override
        public void onDeviceDisconnect() {
        }

        @Override
        public void onDeviceUnbind(boolean isSuccess) {
            mHandler.post(() -> onSuiteModelUnbind(isSuccess));
        }

        @Override
        public void onDeviceUserId(String userId) {

        }
    };

    /**
     * Does nothing if the address or the suite cannot be found, so no unbind request is sent.
     */
    private void startUnbind() {
        if (mLeftAddress != null) {
            ShinSuiteModel shinSuitModel = getShinSuitModel(mLeftAddress);
            if (shinSuitModel != null) {
                ((ShinUnbindPresenter) mShinPresenter).unbindSuiteModel(shinSuitModel);
            }
        }
    }

    protected void showForcedAlert() {
        MessageAlert _alert = new MessageAlert(this, (dialog, which) -> {
            // The forced unbind reuses the success path, so BaseApp's suite is cleared and
            // RESULT_OK is returned after about one second in total.
            mHandler.postDelayed(() -> onSuiteModelUnbind(true), 500);
            dialog.dismiss();
        });
        _alert.setCancelListener((dialog, which) -> {
            finish();
            dialog.dismiss();
        });
        _alert.setTitle(R.string.title_dialog_forced_unbind);
        _alert.setMessage(R.string.msg_dialog_forced_unbind);
        _alert.setCancelText(R.string.button_cancel);
        _alert.setConfirmText(R.string.button_forced_unbind);
        showAlert(_alert);
    }
}
