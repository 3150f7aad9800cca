package com.app.base.utils

import android.util.Log

/**
 * The sign-in and account screens' log: errors and notes go to the Android log, under the tag given or under
 * "AppLogger".
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun e(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun ErrorLogger(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, value: Any?) {
        Log.i(tag, value.toString())
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}
