package com.bravalin.insaitjoyteam.base

import android.content.Intent
import androidx.viewbinding.ViewBinding

/**
 * @group 初始化接口
 */
interface CreateInit<T : ViewBinding> {
    /**
     * 准备数据
     * */
    fun prepareData(intent: Intent)

    /**
     * 绑定ViewBinding
     */
    fun bindView(): T

    /**
     * 初始化 UI 实现
     * */
    fun initView()

    /**
     * 初始化 数据 实现
     * */
    fun initData()

    /**
     * 初始化 事件 实现
     * */
    fun initEvent()
}
