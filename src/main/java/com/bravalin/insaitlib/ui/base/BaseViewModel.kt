package com.bravalin.insaitlib.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravalin.insaitjoyteam.helper.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    val loadState = MutableLiveData<LoadState>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Called on the main thread. Sets Start, runs block off the main thread, then posts Finish, or
     * Error with the exception's message when it throws.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        loadState.value = LoadState.Start()
        return scope.launch {
            try {
                block()
                loadState.postValue(LoadState.Finish)
            } catch (e: Exception) {
                loadState.postValue(LoadState.Error(e.message ?: e.toString()))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}

/**
 * The ViewModel class given as a type argument in the nearest generic superclass of cls.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> viewModelClass(cls: Class<*>): Class<VM> {
    var c: Class<*>? = cls
    while (c != null) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) return arg as Class<VM>
            }
        }
        c = c.superclass
    }
    throw IllegalStateException("No ViewModel type argument on $cls")
}
