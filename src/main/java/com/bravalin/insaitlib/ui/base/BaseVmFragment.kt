package com.bravalin.insaitlib.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * The view model belongs to the host activity, so fragments of one screen share it. loadData runs
 * once, the first time the fragment is resumed.
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mBinding: VB

    val viewModel: VM by lazy { ViewModelProvider(requireActivity()).get(viewModelClass<VM>(javaClass)) }

    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = bindView()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData()
        }
    }

    abstract fun bindView(): VB

    abstract fun initView(view: View)

    abstract fun initEvent()

    abstract fun loadData()
}
