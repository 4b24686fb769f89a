package com.bravalin.insaitlib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * The window takes widthRatio and heightRatio of the screen; a ratio of 0 wraps the content. The
 * binding is made when the dialog is first shown, so mBinding is null before that.
 */
abstract class BaseDialog<T : ViewBinding>(
    context: Context,
    private val widthRatio: Float,
    private val heightRatio: Float
) : Dialog(context), DialogInit<T> {

    protected var mBinding: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = bindView()
        mBinding = binding
        setContentView(binding.root)
        window?.let {
            val metrics = context.resources.displayMetrics
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                if (widthRatio > 0) (metrics.widthPixels * widthRatio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (heightRatio > 0) (metrics.heightPixels * heightRatio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        initView()
        initEvent()
    }
}
