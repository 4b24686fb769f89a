/*
 * Unbinds the suite the app has stored: the constructor reads it from app state, scanning narrows
 * to its two addresses, and unbindSuiteModel targets a given pair and asks the manager to unbind.
 * The result comes back through the base bind listener, which notifies onDeviceUnbind and
 * disconnects both guards.
 */
package com.bravalin.insaitjoyteam.ble.presenter;

import android.app.Activity;
import android.bluetooth.le.ScanFilter;

import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

public class ShinUnbindPresenter extends ShinBleConnectPresenter {

    protected ShinSuiteModel mSuiteModel;

    public ShinUnbindPresenter(Activity activity, IBleConnectListener bleConnectListener){
        super(activity,bleConnectListener);
        // Can be null when no suite is stored; scanning then runs without a target.
        mSuiteModel = BaseApp.getInstance().getShinSuitModel();
    }

    @Override
    public boolean startScanDevice(){
        if (mSuiteModel != null){
            List<ScanFilter> scanFilters = new ArrayList<>();
            scanFilters.add(new ScanFilter.Builder().setDeviceAddress(mSuiteModel.getLeft().getAddress()).build());
            scanFilters.add(new ScanFilter.Builder().setDeviceAddress(mSuiteModel.getRight().getAddress()).build());
        }
        // Delegates to the targeted base overload, so its list clearing and ticker still apply.
        return startScanDevice(mSuiteModel);
    }

    public void unbindSuiteModel(ShinSuiteModel suiteModel) {
        // Unless reset was called before, isResetting is false here, so the unbind callback
        // reports to the UI but calls no reset callback.
        ShinGuardManager.getInstance().setupTargetDevice(suiteModel.getLeft().getAddress(),suiteModel.getRight().getAddress());
        ShinGuardManager.getInstance().unbinding();
    }

}
