/*
 * Drives a left and right shin guard sensor pair for debug commands, using one
 * ShinBleDeviceDebugHelper for each side. sendInstruction first rebuilds both helpers through
 * configDevices. If both sensors are connected it writes the command at once; otherwise it stores
 * the command on each helper and starts connecting, and each helper sends it once services are
 * discovered. Each helper reports write results to mDebugListener, which closes the progress
 * dialog. For bind, unbind, pair and clear-pair, mDebugListener forwards the result to
 * mHandleListener only once both sides' flags are set. The chosen devices live in static fields,
 * so every instance and the static isConnect share them.
 */
package com.bravalin.insait.modules.setting.debug.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectDebugListener;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectHelperListener;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

public class ShinBleConnectDebugHelper {

    protected Activity mActivity;

    /**
     * Static, so every instance and the static isConnect share the selected pair; each
     * configDevices call replaces both.
     */
    public static BluetoothDevice mBluetoothDeviceL;
    public static BluetoothDevice mBluetoothDeviceR;
    /**
     * Recreated on every configDevices call, which resets their binded, paired and cleanedStat
     * flags to false.
     */
    public ShinBleDeviceDebugHelper mDeviceHelperL;
    public ShinBleDeviceDebugHelper mDeviceHelperR;

    /**
     * Scan records of the current pair, kept so bindToSaveShinSuitModel can store them.
     */
    public ScanBleDevice mBleDeviceL;
    public ScanBleDevice mBleDeviceR;

    protected SensorManager mSensorManager;

    protected static String TAG = "";

    /**
     * Serialises sendInstruction and configDevices; Java monitors are reentrant, so
     * sendInstruction can call configDevices while holding it without blocking.
     */
    protected Object mConnLock = new Object();

    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected ShinBleConnectHelperListener mShinBleConnectHelperListener;

    protected boolean isRegisterListener;

    /**
     * Guards isRegisterListener together with the four register or unregister calls so the flag
     * and the registrations stay in step.
     */
    protected Object mListenerLockObj = new Object();

    public ShinBleConnectDebugHelper(Activity activity) {
        mActivity = activity;
        mSensorManager = SensorManager.getInstance();
    }


    /**
     * Outside listener that receives only the results mDebugListener lets through; it may be null,
     * and every forward checks for that.
     */
    private ShinBleConnectDebugListener mHandleListener;

    /**
     * Both helpers share this listener, so each side's write result arrives here separately; the
     * progress dialog is dismissed on every result, so the first side to answer closes it.
     */
    protected ShinBleConnectDebugListener mDebugListener = new ShinBleConnectDebugListener() {

        @Override
        public void onBindingSuccess(boolean isSuccess) {
            // binded is set from the success flag of every bind or unbind result, so this forwards
            // only when both sides' latest such write succeeded, and then saves the suit model
            // app-wide.
            if (mDeviceHelperL.binded && mDeviceHelperR.binded) {
                if (mHandleListener != null)
                    mHandleListener.onBindingSuccess(isSuccess);
                bindToSaveShinSuitModel(true);
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onUnbindingSuccess(boolean isSuccess) {
            // Each side's unbind result also sets binded to its success flag, so this forwards and
            // clears the saved suit model only when both unbind writes reported success.
            if (mDeviceHelperL.binded && mDeviceHelperR.binded) {
                if (mHandleListener != null)
                    mHandleListener.onUnbindingSuccess(isSuccess);
                bindToSaveShinSuitModel(false);
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onPairSuccess(boolean isSuccess) {
            // paired is set by both pair and clear-pair results, so this forwards only when both
            // sides' latest such write succeeded.
            if (mDeviceHelperL.paired && mDeviceHelperR.paired) {
                if (mHandleListener != null)
                    mHandleListener.onPairSuccess(isSuccess);
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onCleanPairSuccess(boolean isSuccess) {
            if (mDeviceHelperL.paired && mDeviceHelperR.paired) {
                if (mHandleListener != null)
                    mHandleListener.onCleanPairSuccess(isSuccess);
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onCleanStatFinish() {
            // Clear-stat and step-filter results skip the both-sides check, so the handle listener
            // hears from each side separately.
            if (mHandleListener != null)
                mHandleListener.onCleanStatFinish();
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onCloseStepSuccess(boolean isSuccess) {
            if (mHandleListener != null)
                mHandleListener.onCloseStepSuccess(isSuccess);
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onEnableStepSuccess(boolean isSuccess) {
            if (mHandleListener != null)
                mHandleListener.onEnableStepSuccess(isSuccess);
            TipHelper.dismissProgressDialog();
        }
    };


    /**
     * Attaches each helper's data and connection listeners to that helper's own device. Returns
     * early when already registered, or when either static device is unset; in that case
     * isRegisterListener stays false.
     */
    public void registerListener() {
        synchronized (mListenerLockObj) {
            if (isRegisterListener)
                return;
            if (mBluetoothDeviceR == null) {
                Logger.d(TAG, "");
                return;
            }
            if (mBluetoothDeviceL == null) {
                Logger.d(TAG, "");
                return;
            }

            BleReceiverHelper.registerSensorDataListener(mActivity, mDeviceHelperR.mSensorDataListener, mBluetoothDeviceR);
            BleReceiverHelper.registerSensorDataListener(mActivity, mDeviceHelperL.mSensorDataListener, mBluetoothDeviceL);
            BleReceiverHelper.registerConnectionListener(mActivity, mDeviceHelperR.mConnectionListener, mBluetoothDeviceR);
            BleReceiverHelper.registerConnectionListener(mActivity, mDeviceHelperL.mConnectionListener, mBluetoothDeviceL);
            this.isRegisterListener = true;
        }
    }

    /**
     * Clears the flag first so the next registerListener is not skipped, and detaches the current
     * helpers' listeners only when both helpers exist.
     */
    public void unRegisterListener() {
        synchronized (mListenerLockObj) {
            this.isRegisterListener = false;
            if (mDeviceHelperR != null && mDeviceHelperL != null) {
                BleReceiverHelper.unregisterListener(mDeviceHelperR.mSensorDataListener);
                BleReceiverHelper.unregisterListener(mDeviceHelperL.mSensorDataListener);
                BleReceiverHelper.unregisterConnectListener(mDeviceHelperR.mConnectionListener);
                BleReceiverHelper.unregisterConnectListener(mDeviceHelperL.mConnectionListener);
            }
        }
    }


    /**
     * Needs configDevices or sendInstruction to have run first, since both helpers are created
     * there.
     */
    public void writeUserId(String userId) {
        mDeviceHelperL.writeUserId(userId);
        mDeviceHelperR.writeUserId(userId);
    }


    /**
     * Every call rebuilds the helpers through configDevices, so any instructionType or flags left
     * from an earlier call are dropped.
     */
    public void sendInstruction(ScanBleDevice bleDeviceL, ScanBleDevice bleDeviceR, ShinGuardInstructionType instructionType) {
        synchronized (mConnLock) {
            configDevices(bleDeviceL, bleDeviceR);
            // When both are connected, a plain progress dialog is shown and both sides are written
            // now. Otherwise the command is stored on each helper and a connection is started;
            // each helper's onServiceDiscovered then runs the stored command.
            if (mSensorManager.isConnected(mBluetoothDeviceL) && mSensorManager.isConnected(mBluetoothDeviceR)) {
                TipHelper.showProgressDialog(mActivity);
                mDeviceHelperL.handleInstruction(instructionType);
                mDeviceHelperR.handleInstruction(instructionType);
            } else {
                TipHelper.showProgressDialog(mActivity, R.string.ble_connecting, true);
                mDeviceHelperL.instructionType = instructionType;
                mDeviceHelperR.instructionType = instructionType;
                mDeviceHelperL.connectDevice();
                mDeviceHelperR.connectDevice();
            }
        }
    }

    public void configDevices(ScanBleDevice left, ScanBleDevice right) {

        synchronized (mConnLock) {

            // Detaches listeners while mDeviceHelperL/R still point at the old helpers; once the
            // helpers are replaced, the old listeners could no longer be reached to unregister.
            unRegisterListener();

            // Only a device whose address differs from the new choice is disconnected. For
            // example, keeping the left sensor and swapping the right disconnects just the old
            // right one.
            if (mBluetoothDeviceL != null && !mBluetoothDeviceL.getAddress().equals(left.getAddress())) {

                mSensorManager.disconnectFromThingy(mBluetoothDeviceL);
                mBluetoothDeviceL = null;
            }

            if (mBluetoothDeviceR != null && !mBluetoothDeviceR.getAddress().equals(right.getAddress())) {

                mSensorManager.disconnectFromThingy(mBluetoothDeviceR);
                mBluetoothDeviceR = null;
            }

            // Assigned whether or not the address changed, so the fields always hold the new scan
            // records' devices.
            mBluetoothDeviceL = left.getBluetoothDevice();
            mBluetoothDeviceR = right.getBluetoothDevice();

            mBleDeviceL = left;
            mBleDeviceR = right;


            // Each helper gets its own device plus the opposite side as pairing target, whose
            // address sendPairSensor writes into its pair command.
            mDeviceHelperL = new ShinBleDeviceDebugHelper(mActivity, mBluetoothDeviceL, mBluetoothDeviceR);
            mDeviceHelperR = new ShinBleDeviceDebugHelper(mActivity, mBluetoothDeviceR, mBluetoothDeviceL);

            mDeviceHelperL.setDebugListener(mDebugListener);
            mDeviceHelperR.setDebugListener(mDebugListener);

            // unRegisterListener above reset isRegisterListener, so this registers anew as long as
            // both scan records returned non-null devices.
            registerListener();
        }
    }

    public void setShinBleConnectDebugHelperListener(ShinBleConnectHelperListener listener) {
        mShinBleConnectHelperListener = listener;
    }


    public void setShinBleHandleListener(ShinBleConnectDebugListener listener) {

        mHandleListener = listener;
    }

    /**
     * Checks the right sensor first, then the left. If either is not connected, it calls
     * disconnectFromAllSensors on SensorManager before returning false.
     */
    public static boolean isConnect() {
        if (!SensorManager.getInstance().isConnected(mBluetoothDeviceR)) {
            SensorManager.getInstance().disconnectFromAllSensors();
            return false;
        } else {
            if (!SensorManager.getInstance().isConnected(mBluetoothDeviceL)) {
                SensorManager.getInstance().disconnectFromAllSensors();
                return false;
            }
        }

        return true;
    }


    /**
     * Binding stores a new suit model on the app singleton, named after the left sensor's BLE name
     * and holding both scan records; unbinding sets it to null.
     */
    private void bindToSaveShinSuitModel(boolean isBind) {
        if (isBind) {
            ShinSuiteModel shinSuitModel = new ShinSuiteModel();
            shinSuitModel.setName(mSensorManager.getBleName(mBluetoothDeviceL).replace("", ""));
            shinSuitModel.setLeft(mBleDeviceL);
            shinSuitModel.setRight(mBleDeviceR);
            BaseApp.getInstance().setShinSuitModel(shinSuitModel);
        } else {
            BaseApp.getInstance().setShinSuitModel(null);
        }
    }
}
