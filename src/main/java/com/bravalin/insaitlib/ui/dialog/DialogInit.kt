/*
 * Contract a ViewBinding dialog implements: inflate the binding, set up views, wire events.
 */
package com.bravalin.insaitlib.ui.dialog

import androidx.viewbinding.ViewBinding

interface DialogInit<T: ViewBinding> {

    fun bindView(): T

    fun initView()

    fun initEvent()
}
