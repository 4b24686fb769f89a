/*
 * Adds the binding steps to the base connection flow: switching the guards' LED on and off for
 * detection, reading the user id stored on the device, and binding the connected suite to a user
 * id.
 */
package com.bravalin.insaitjoyteam.ble.presenter;

import android.app.Activity;

import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.sdk.shinguard.ShinGuardManager;

public class ShinBindPresenter extends ShinBleConnectPresenter {

    public ShinBindPresenter(Activity activity, IBleConnectListener bleConnectListener) {
        super(activity, bleConnectListener);
    }

    /** 开始检测yld灯 */
    public void startLedDetect(){
        ShinGuardManager.getInstance().openLED();
    }

    /** 关闭检测yld灯 */
    public void endLedDetect(){
        ShinGuardManager.getInstance().closeLED();
    }

    public void getDeviceUserId(){
        // Returns nothing itself; a read id is delivered to onUserIdRead in the base class, which
        // forwards it to onDeviceUserId.
        ShinGuardManager.getInstance().userIdRead();
    }

    /**
     * Needs mConnectSuiteModel set first by connectSuiteModel or reset, because both addresses are
     * read from it; the bind outcome reaches the UI through deviceBindResult.
     */
    public void bindSuiteModel(String userId){
        ShinGuardManager.getInstance().setupTargetDevice(mConnectSuiteModel.getLeft().getAddress(), mConnectSuiteModel.getRight().getAddress());
        ShinGuardManager.getInstance().binding(userId);
    }

}
