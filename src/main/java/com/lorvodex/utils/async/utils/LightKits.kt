package com.lorvodex.utils.async.utils

import android.os.Looper

/**
 * Small thread helpers for the async utilities.
 */
object LightKits {

    /** True when called on the main (UI) thread. */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
