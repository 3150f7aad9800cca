package app.base.log

import android.util.Log

/** Logs the errors of streams and requests that have no handling of their own. */
object ErrorHandler {
    private const val TAG = "ErrorHandler"

    @JvmStatic
    fun onError(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) = onError(throwable)

    @JvmStatic
    fun handleError(throwable: Throwable) = onError(throwable)

    @JvmStatic
    fun e(throwable: Throwable) = onError(throwable)
}
