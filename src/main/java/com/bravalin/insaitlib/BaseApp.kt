/*
 * An Application that also acts as a ViewModelStoreOwner, so ViewModels from
 * getAppViewModelProvider live for the whole process and not for one screen. onCreate must run
 * before the static context or the store is read, because both are unset until then and reading
 * them throws.
 */
package com.bravalin.insaitlib

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.Delegates

open class BaseApp : Application(), ViewModelStoreOwner {

    companion object {
        var context: Context by Delegates.notNull()
            private set
    }

    private lateinit var mAppViewModelStore: ViewModelStore

    private var mFactory: ViewModelProvider.Factory? = null

    override fun onCreate() {
        super.onCreate()
        context = this
        mAppViewModelStore = ViewModelStore()
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, this.getAppFactory())
    }

    /**
     * The factory is created on first use and then reused.
     */
    private fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory!!
    }

    override fun getViewModelStore() = mAppViewModelStore

}
