package com.bravalin.insaitlib.ext

import android.os.SystemClock
import android.view.View

/**
 * A click within interval ms of the last one handled on this view is dropped.
 */
fun View.clickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}
