package com.bravalin.insaitlib.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding as the content view, then runs prepareData, initView, initEvent and initData
 * in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = bindView()
        setContentView(mBinding.root)
        prepareData(intent)
        initView()
        initEvent()
        initData()
    }

    abstract fun bindView(): VB

    abstract fun prepareData(intent: Intent?)

    abstract fun initView()

    abstract fun initEvent()

    abstract fun initData()
}
