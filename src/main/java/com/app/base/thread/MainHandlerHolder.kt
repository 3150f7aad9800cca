package com.app.base.thread

import android.os.Handler
import android.os.Looper

/** One Handler on the main looper, shared by everything that posts work to the main thread. */
object MainHandlerHolder {
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
