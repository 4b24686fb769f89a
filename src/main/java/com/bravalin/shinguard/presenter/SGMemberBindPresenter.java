/*
 * Runs a shin-guard Bluetooth scan through the ShinGuardManager singleton and collects each
 * distinct suite it reports into one list, held by a single app-wide presenter. startScan gives
 * the manager a scan listener that drops suites whose id is already in the list, appends new ones
 * and hands the whole list to the caller's listener; scan errors are passed straight through. The
 * list persists between scans until clearData is called. stopScan stops scanning and then calls
 * contextStop with the same context that startScan set.
 */
package com.bravalin.shinguard.presenter;

import android.content.Context;

import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.List;

public class SGMemberBindPresenter {
    /**
     * Created lazily by instance(), using the application object as its context.
     */
    private static SGMemberBindPresenter instance;

    protected Context mContext;
    protected List<ShinSuiteModel> mSuiteModels = new ArrayList<>();

    public SGMemberBindPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls build only one presenter.
     */
    public static synchronized SGMemberBindPresenter instance() {
        if (instance == null) {
            instance = new SGMemberBindPresenter(BaseApp.getInstance());
        }
        return instance;
    }

    public void clearData() {
        mSuiteModels.clear();
    }

    public interface SGMemberBindListener {
        void showError(ScanErrorState state);
        void onScanDevice(List<ShinSuiteModel> suiteModels);
    }

    public List<ShinSuiteModel> getSuiteModels() {
        return mSuiteModels;
    }

    public void startScan(SGMemberBindListener listener) {

        ShinGuardManager.getInstance().setContext(mContext);
        ShinGuardManager.getInstance().setScanListener(new SGScanListener() {
            @Override
            public void showScanDevice() {

            }

            @Override
            public void showStopScanDevice() {

            }

            @Override
            public void showError(ScanErrorState state) {
                if (listener != null) {
                    listener.showError(state);
                }
            }

            @Override
            public void findSuiteModel(ShinSuiteModel model) {
                // Suites are deduplicated by id: a suite reported again returns early, and the
                // listener is not notified.
                for (ShinSuiteModel item : mSuiteModels) {
                    if (item.getId().equals(model.getId())) return;
                }

                mSuiteModels.add(model);
                if (listener != null) {
                    // The live shared list is passed, not a copy, so later finds and clearData
                    // change what the receiver holds.
                    listener.onScanDevice(mSuiteModels);
                }
            }

            @Override
            public void findScanBleDevice(ScanBleDevice device) {

            }
        });
        ShinGuardManager.getInstance().startScanning();
    }

    // 停止扫描
    public void stopScan() {
        ShinGuardManager.getInstance().stopScanning();
        ShinGuardManager.getInstance().contextStop(mContext);
    }
}
