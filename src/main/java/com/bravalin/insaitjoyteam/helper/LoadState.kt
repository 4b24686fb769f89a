/*
 * Sealed loading states: Start with a tip, Error with message, Finish.
 */
package com.bravalin.insaitjoyteam.helper

/**
 * 加载状态model
 */
sealed class LoadState {
    class Start(var tip: String = "正在加载中...") : LoadState()
    class Error(val msg: String) : LoadState()
    object Finish : LoadState()
}
