/*
 * MVVM view model base that adds nothing to BaseViewModel.
 */
package com.bravalin.insaitjoyteam.base

import android.app.Application
import com.bravalin.insaitlib.ui.base.BaseViewModel

open class KBaseViewModel(app: Application) : BaseViewModel(app)
