/*
 * Runs a left and a right shin guard as one unit. connect builds one SGDeviceConnectHelper per
 * side, each with a listener that retries failed steps and records results in shared flags.
 * checkConnect notifies the app once both sides have answered. Data from either side goes into one
 * SGSyncDataHelper tagged by side, and its JoyShinGuardsStat reaches the listener on the UI
 * thread. connect must run before turnoff, syncStatData or cleanStatData, which use the helpers it
 * creates.
 */
package com.bravalin.sdk.shinguard;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.shinguard.helper.SGDeviceConnectHelper;
import com.bravalin.sdk.shinguard.helper.SGSyncDataHelper;

import java.util.UUID;

/**
 * 同步管理器，作为App端与设备和BLE之间交互层
 */
public class SGMemberSyncManager {

    private final static String TAG = "SGMemberSyncManager";

    /**
     * Set once a side's connect attempt has ended, by success or by giving up; connect resets both
     * flags.
     */
    protected boolean hadConnectResultL, hadConnectResultR;

    /**
     * Per-side counters shared by the connect, confirm and clear retries. Both are reset in
     * connect, and a side's counter is reset when that side connects, so later retries start from
     * whatever count the earlier steps left.
     */
    protected int mRetryCountL,mRetryCountR;

    private SGDeviceConnectHelper mConnectHelperL, mConnectHelperR;

    private SGMemberSyncListener mListener;

    /**
     * True from connect until checkConnect has both results; connect callbacks that arrive while
     * it is false are ignored.
     */
    private boolean isConnecting;

    private final SensorManager mSensorManager;

    private int mHeight, mWeight;

    private BluetoothDevice mDeviceL, mDeviceR;

    protected boolean writing;

    /**
     * Set by the first successful clear reply after cleanStatData; the next success triggers
     * turnoff.
     */
    protected boolean hadClear;

    protected Context mContext;

    private final SGSyncDataHelper mSyncDataHelper;

    /**
     * Bound to the main looper, so the delayed clear callback runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected final Object mConnLock = new Object();

    /**
     * The sync callback casts the context to Activity to reach the UI thread, so any other Context
     * type fails with ClassCastException when stats arrive. The helper's success flag is dropped,
     * and only stat is forwarded.
     */
    public SGMemberSyncManager(Context context) {
        this.mContext = context;
        mSensorManager = SensorManager.getInstance();

        mSyncDataHelper = new SGSyncDataHelper();
        mSyncDataHelper.setBleSyncHelperCallback((success, stat) -> {
            ((Activity) mContext).runOnUiThread(() -> {
                if(mListener!=null){
                    mListener.onShinGuardsStatSyncData(stat);
                }
            });
        });
    }

    /**
     * Detaches both helpers' listeners and clears the app listener, so later results reach no one.
     */
    public void contextStop(){
        if (mConnectHelperL != null) {
            mConnectHelperL.removeRegisterListener();
        }

        if (mConnectHelperR != null) {
            mConnectHelperR.removeRegisterListener();
        }

        mListener = null;
    }

    /**
     * True only when both devices are set and SensorManager reports each one connected.
     */
    public boolean isConnected() {
        return mDeviceL != null && SensorManager.getInstance().isConnected(mDeviceL) &&
                mDeviceR != null && SensorManager.getInstance().isConnected(mDeviceR);
    }

    public boolean isConnected(BluetoothDevice device) {
        return SensorManager.getInstance().isConnected(device);
    }

    /**
     * Only the weight is passed on to the data helper; the height stays in this object.
     */
    public void setPhysicalSigns(int height, int weight) {
        this.mHeight = height;
        this.mWeight = weight;
        mSyncDataHelper.setupWeight(weight);
    }

    public void disconnectAllDevices() {
        SensorManager.getInstance().disconnectFromAllSensors();
    }

    /**
     * Always returns true; the real outcome arrives later through onShinGuardsConnected or
     * onShinGuardsSyncFail. isConnecting is set before either connectDevice call, so an early
     * callback is not ignored.
     */
    public boolean connect(BluetoothDevice deviceL, BluetoothDevice deviceR) {
        this.mDeviceL = deviceL;
        this.mDeviceR = deviceR;

        this.mRetryCountL = 0;
        this.mRetryCountR = 0;

        hadConnectResultL = hadConnectResultR = false;

        configConnectHelper(deviceL, deviceR);

        isConnecting = true;
        mConnectHelperL.connectDevice();
        mConnectHelperR.connectDevice();
        return true;
    }

    /**
     * Creates new helpers for both sides. The two listeners differ only in which counter, flag and
     * helper they use; both feed checkConnect, checkClearResult and the shared data helper.
     */
    private void configConnectHelper(BluetoothDevice deviceL, BluetoothDevice deviceR) {

        mConnectHelperL = new SGDeviceConnectHelper(mContext, deviceL);
        mConnectHelperR = new SGDeviceConnectHelper(mContext, deviceR);

        mConnectHelperL.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {
            @Override
            public void onResponseReadData(UUID characteristic, byte[] data, boolean success) {

            }

            @Override
            public void onResponseWriteData(UUID characteristic, byte[] data, boolean success) {

                // Handles only write replies on the settings characteristic; data[0] is the
                // command byte that was written.
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(characteristic) && data != null) {
                    byte content = data[0];
                    switch (content) {
                        // A failed clear is resent while the left counter is below 2. Starting
                        // from 0, that allows two resends, and the third failure calls
                        // checkClearResult(false).
                        case 9: // 清除数据
                            Log.e(TAG, "onResponseWriteData: left " + success + " count " + mRetryCountL);

                            if (success) {
                                checkClearResult(true);
                            } else {
                                if (mRetryCountL < 2) {
                                    if(mConnectHelperL!=null){
                                        mRetryCountL++;
                                        mConnectHelperL.sendClearData();
                                    }
                                }else{
                                    checkClearResult(false);
                                }
                            }
                            break;
                        case 10: // 确认连接
                            // A failed confirmation is resent only while the left side is still
                            // connected and under the limit; past the limit the failure is
                            // ignored.
                            if (!success && mRetryCountL < 2 && mConnectHelperL != null && mConnectHelperL.isConnected()) {
                                mRetryCountL++;
                                mConnectHelperL.sendConnectResult();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onResponseDisconnect() {}

            @Override
            public void onResponseBind(BluetoothDevice deviceL, boolean b) {}

            // The device parameter is not read. The first failure retries connectDevice and
            // returns without recording a result. The second failure disconnects and falls
            // through. A success resets the counter and sends the confirmation, then the left
            // result is recorded.
            @Override
            public void onResponseConnect(BluetoothDevice deviceR, boolean b) {
                Log.d(TAG, "L onResponseConnect: " + b + " count = " + mRetryCountL);
                if(!isConnecting){
                    return;
                }

                if (!b) {
                    mRetryCountL++;
                    if (mRetryCountL < 2) {
                        mConnectHelperL.connectDevice();
                        return;
                    } else {
                        mConnectHelperL.disconnectDevice();
                    }
                } else {
                    if(mConnectHelperL!=null){
                        mRetryCountL = 0;
                        mConnectHelperL.sendConnectResult();
                    }
                }

                hadConnectResultL = true;
                checkConnect();
            }


            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean success) {}

            @Override
            public void onResponseUserId(BluetoothDevice deviceL, String idL) {}

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean success) {}

            @Override
            public void onDataUpdated(BluetoothDevice deviceL, byte[] data) {
                // The raw packet is tagged true for left; the right listener passes false.
                mSyncDataHelper.processSyncData(data, true);
            }

            @Override public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo batteryInfo) {}

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean success) {

            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean success) {

            }
        });

        // Mirrors the left listener, using mRetryCountR and hadConnectResultR with the same
        // limits.
        mConnectHelperR.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {
            @Override
            public void onResponseReadData(UUID characteristic, byte[] data, boolean success) {

            }

            @Override
            public void onResponseWriteData(UUID characteristic, byte[] data, boolean success) {

                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(characteristic) && data != null) {
                    byte content = data[0];
                    switch (content) {
                        case 9: // 清除数据
                            Log.e(TAG, "onResponseWriteData: right " + success + " count " + mRetryCountR);
                            if (success) {
                                checkClearResult(true);
                            } else {
                                if (mRetryCountR < 2) {
                                    if(mConnectHelperR!=null){
                                        mRetryCountR++;
                                        mConnectHelperR.sendClearData();
                                    }
                                } else {
                                    checkClearResult(false);
                                }
                            }
                            break;
                        case 10: // 确认连接
                            if (!success && mRetryCountR < 2 && mConnectHelperR != null && mConnectHelperR.isConnected()) {
                                mRetryCountR++;
                                mConnectHelperR.sendConnectResult();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onResponseDisconnect() {}

            @Override
            public void onResponseBind(BluetoothDevice deviceL, boolean b) {}

            @Override
            public void onResponseConnect(BluetoothDevice deviceR, boolean b) {
                Log.d(TAG, "R onResponseConnect: " + b + " " + mRetryCountR);
                if(!isConnecting){
                    return;
                }

                if (!b) {
                    mRetryCountR++;
                    if (mRetryCountR < 2) {
                        mConnectHelperR.connectDevice();
                        return;
                    } else {
                        mConnectHelperR.disconnectDevice();
                    }
                } else {
                    if(mConnectHelperR!=null){
                        mRetryCountR = 0;
                        mConnectHelperR.sendConnectResult();
                    }
                }

                hadConnectResultR = true;
                checkConnect();
            }


            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean success) {}

            @Override
            public void onResponseUserId(BluetoothDevice deviceL, String idL) {}

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean success) {}

            @Override
            public void onDataUpdated(BluetoothDevice deviceR, byte[] data) {
                mSyncDataHelper.processSyncData(data, false);
            }

            @Override public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo batteryInfo) {}

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean success) {

            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean success) {

            }
        });
    }


    /**
     * Disconnects through SensorManager rather than the helpers, and skips a device that was never
     * set.
     */
    public void disconnect() {
        if (mDeviceL != null) {
            SensorManager.getInstance().disconnectFromThingy(mDeviceL);
        }
        if (mDeviceR != null) {
            SensorManager.getInstance().disconnectFromThingy(mDeviceR);
        }
    }

    // 关机
    public void turnoff() {
        // Both helpers are created in connect, so calling this earlier throws
        // NullPointerException.
        mConnectHelperL.sendTurnOff();
        mConnectHelperR.sendTurnOff();
    }

    public void syncStatData() {
        // Started before either device is asked for data, so the helper is started before anything
        // those requests produce reaches processSyncData.
        mSyncDataHelper.startSync();

        mConnectHelperL.syncStatData();
        mConnectHelperR.syncStatData();

    }

    public void cleanStatData() {
        // Cleared so that two successful replies after this call are needed before turnoff.
        hadClear = false;
        mConnectHelperL.sendClearData();
        mConnectHelperR.sendClearData();
    }

    protected void checkConnect() {

        // Success is read from SensorManager rather than from the callback flags, so a side that
        // gave up makes the whole connect fail. The listener is called directly on the callback's
        // thread.
        if (hadConnectResultL && hadConnectResultR) {
            isConnecting = false;

            boolean connectSuccess = SensorManager.getInstance().isConnected(mDeviceL) &&
                    SensorManager.getInstance().isConnected(mDeviceR);
            if (mListener != null) {
                if (connectSuccess) {
                    mListener.onShinGuardsConnected();
                } else {
                    mListener.onShinGuardsSyncFail();
                }
            }

        }
    }

    /**
     * Successes are counted without regard to side. The first sets hadClear; the second turns both
     * guards off and reports success 1000 ms later. Each failure reports false at once. Example:
     * left succeeds and right fails, so hadClear is true, false is reported, and no turnoff
     * happens.
     */
    protected void checkClearResult(boolean success){

        if (success) {
            if (hadClear) {

                turnoff();

                mHandler.postDelayed(() -> {
                    if (mListener != null) {
                        mListener.onShinGuardsStatsClean(true);
                    }
                }, 1000L);
            }
            hadClear = true;
        } else {
            if (mListener != null) {
                mListener.onShinGuardsStatsClean(false);
            }
        }
    }

    /**
     * onShinGuardsStatSyncData runs on the UI thread, and so does a successful
     * onShinGuardsStatsClean. The other callbacks run on whatever thread delivered the device
     * reply.
     */
    public interface SGMemberSyncListener {
        /**
         * 回调同步到设备
         */
        void onShinGuardsConnected();

        /**
         * 回调同步数据
         */
        void onShinGuardsStatSyncData(JoyShinGuardsStat stats);

        /**
         * 回调清除数据完成
         */
        void onShinGuardsStatsClean(boolean success);

        /**
         * 同步失败，设备异常
         */
        void onShinGuardsSyncFail();
    }

    /**
     * Every call site checks this listener for null, and contextStop clears it.
     */
    public void setSyncListener(SGMemberSyncListener listener) {
        this.mListener = listener;
    }

}
