/*
 * A loading dialog that inflates its binding and lets callers replace the tip text; its view and
 * event hooks are empty, and show and dismiss only delegate to the parent.
 */
package com.bravalin.insaitlib.ui.dialog

import android.content.Context
import android.widget.TextView

import com.bravalin.insaitlib.databinding.DialogLoadingBinding

class LoadingDialog(context: Context): BaseDialog<DialogLoadingBinding>(context, 0.38F, 0.0F) {

    override fun bindView(): DialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)

    override fun initView() {

    }

    override fun initEvent() {

    }

    public fun setTip(tip: String?) {
        // A null or empty tip keeps the current text, and a null binding makes the call do
        // nothing.
        if (tip.isNullOrEmpty()) return
        val tipTv: TextView? = mBinding?.tipTv
        tipTv?.text = tip
    }

    override fun show() {
        super.show()
    }
    override fun dismiss() {
        super.dismiss()
    }
}
