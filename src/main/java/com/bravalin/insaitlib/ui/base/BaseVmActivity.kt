package com.bravalin.insaitlib.ui.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * The view model is the activity's own, created on first use (prepareData may already use it).
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {

    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelClass<VM>(javaClass)) }
}
