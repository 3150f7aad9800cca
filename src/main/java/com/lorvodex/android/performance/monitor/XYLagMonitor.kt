package com.lorvodex.android.performance.monitor

import android.view.Choreographer
import android.view.ViewTreeObserver
import android.view.Window
import android.os.SystemClock

/**
 * Counts the frames a watched window draws late: a gap of more than two frame times (about 33 ms)
 * between two draws of frames that follow one another counts as one lag, kept per key (the page's
 * name for its lag figures).
 */
class XYLagMonitor private constructor() {

    private val lags = HashMap<String, Int>()

    /** Watches the window's draws under key until the window's views are detached. */
    fun watch(window: Window, key: String) {
        val observer = window.decorView.viewTreeObserver
        var lastDraw = 0L
        observer.addOnDrawListener(ViewTreeObserver.OnDrawListener {
            val now = SystemClock.uptimeMillis()
            if (lastDraw != 0L && now - lastDraw > FRAME_MILLIS * 2) {
                synchronized(lags) { lags[key] = (lags[key] ?: 0) + 1 }
            }
            lastDraw = now
            // A frame that passes with no draw means the window went idle: the wait for its next draw is no lag.
            Choreographer.getInstance().postFrameCallback { window.decorView.post { if (lastDraw == now) lastDraw = 0L } }
        })
    }

    /** The late frames counted under key so far. */
    fun getLagCount(key: String): Int = synchronized(lags) { lags[key] ?: 0 }

    companion object {
        private const val FRAME_MILLIS = 16L
        private val monitor by lazy { XYLagMonitor() }

        fun getInstance(): XYLagMonitor = monitor
    }
}
