/*
 * Callback for connect, disconnect and bind outcomes, passing the shin-guard suite model with each
 * connect or bind result.
 */
package com.bravalin.insait.modules.setting.debug.inter;

import com.bravalin.sdk.shinguard.ShinSuiteModel;

public interface ShinBleConnectHelperListener {
    void onResponseConnectResult(boolean success, ShinSuiteModel shinSuiteModel);
    void onResponseDisconnect();
    void onResponseBindResult(boolean success, ShinSuiteModel shinSuiteModel);

}
