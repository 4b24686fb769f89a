package com.bravalin.sdk.shinguard.listener;

/**
 * Pairing and stats-reset callbacks. The pair flags say whether a reconnect should follow.
 */
public interface SGDebugListener {
    /**
     * Pair with success 配对成功 && 是否需要后续重连
     */
    void onShinGuardsPair(boolean isNeedReConnect);
    /**
     * UnPair with some result 与配对成功之对应操作回调
     */
    void onShinGuardsUnpair(boolean isNeedReConnect);
    /**
     * clear statistics with some result 状态统计清空命令回调
     */
    void onShinGuardsStatsClean(boolean success);
    /**
     * step filter closed or enabled, with the left guard's result
     */
    void onShinGuardsStepFilter(boolean enable, boolean success);
}
