package com.lorvodex.android.performance.monitor.v2

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the performance library's lag monitor (not served): it keeps when each monitor started and, when one
 * stops, how long it ran, under its tag.
 */
class XYLagMonitor2 private constructor() {
    private val started = ConcurrentHashMap<String, Pair<String, Long>>()
    private val finished = ConcurrentHashMap<String, Long>()

    fun startMonitor(id: String, tag: String) {
        started[id] = tag to SystemClock.uptimeMillis()
    }

    fun stopMonitor(id: String) {
        val (tag, start) = started.remove(id) ?: return
        finished[tag] = SystemClock.uptimeMillis() - start
    }

    /** How long the last monitor under tag ran, in milliseconds; null if none has stopped. */
    fun lastDuration(tag: String): Long? = finished[tag]

    companion object {
        private val instance = XYLagMonitor2()

        fun getInstance(): XYLagMonitor2 = instance
    }
}
