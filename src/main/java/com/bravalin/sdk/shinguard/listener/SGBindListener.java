package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.shinguard.ShinSuiteModel;

/**
 * Callbacks for binding or unbinding a mark on a shin suite. Each call carries the suite and
 * whether the change succeeded.
 */
public interface SGBindListener {
    /**
     * Notify shin status of mark binding 通知是否给脚绑键位
     *
     * @param shinGuard Shin instance 护腿板实例
     * @param success true:shin status of mark binding successfully 护腿板绑键位设置成功
     */
    void onShinGuardsMarkBindStatus(ShinSuiteModel shinGuard, boolean success);

    /**
     * Notify shin status of mark unbinding 通知是否给脚解绑键位
     *
     * @param shinGuard Shin instance 护腿板实例
     * @param success true:shin status of mark unbinding successfully 护腿板解绑键位设置成功
     */
    void onShinGuardsMarkUnBindStatus(ShinSuiteModel shinGuard, boolean success);
}
