package app.common

import app.modules.monitor.ApiMonitor

/** Times a named request of the onboarding steps through the API monitor: its start, then its end or failure. */
object EventTracker {
    fun trackStart(name: String) = ApiMonitor.INSTANCE.start(name)

    fun trackEnd(name: String, error: Throwable? = null) {
        if (error == null) ApiMonitor.INSTANCE.success(name, null) else ApiMonitor.INSTANCE.fail(name, error)
    }
}
