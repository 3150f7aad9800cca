package app.error

import android.util.Log

/**
 * The app's error log: every area hands it the throwables and messages it wants on record, and it writes them to the
 * Android log under one tag.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /** The logger itself, for callers that bind it as the receiver of a function reference. */
    @JvmField
    val ErrorHandler: ErrorLogger = this

    @JvmField
    val errorHandler: ErrorLogger = this

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable) = logError(throwable)

    @JvmStatic
    fun e(throwable: Throwable) = logError(throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable) = logError(throwable)

    @JvmStatic
    fun log(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logMessage(message: String) = log(message)

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
