/*
 * Callbacks reporting whether each shin-guard debug action succeeded: binding, unbinding, pairing,
 * clearing pairing, closing or enabling the step filter; clean completion reports no flag.
 */
package com.bravalin.insait.modules.setting.debug.inter;

public interface ShinBleConnectDebugListener {

    void onBindingSuccess(boolean success);

    void onUnbindingSuccess(boolean success);

    void onPairSuccess(boolean success);

    void onCleanPairSuccess(boolean success);

    void onCleanStatFinish();

    void onCloseStepSuccess(boolean success);

    void onEnableStepSuccess(boolean success);
}
