/*
 * Carries a position to refresh; the setter returns this so calls chain.
 */
package com.bravalin.insait.modules.home.entity;

public class HomeEvent {
    // 更新条目
    public int refreshPosition;

    public HomeEvent setRefreshPosition(int position) {
        this.refreshPosition = position;
        return this;
    }
}
