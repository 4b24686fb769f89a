package com.bravalin.insaitjoyteam.base

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.bravalin.insaitlib.ui.base.BaseVmActivity

/**
 * The insaitlib MVVM activity plus context and onFirstResume, which runs once, on the first onResume.
 */
abstract class KBaseVmActivity<VB : ViewBinding, VM : KBaseViewModel> : BaseVmActivity<VB, VM>() {

    val context: Context
        get() = this

    private var resumed = false

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
            onFirstResume()
        }
    }

    open fun onFirstResume() {}
}
