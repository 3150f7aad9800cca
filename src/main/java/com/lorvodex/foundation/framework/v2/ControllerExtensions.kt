@file:JvmName("ControllerExtensionsKt")

package com.lorvodex.foundation.framework.v2

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.framework.BaseController

/**
 * Hands the activity's back presses to [onBack] while the returned callback is enabled (it starts as [enabled]); the
 * callback lives as long as the activity.
 */
fun BaseController<*, *, *>.registerBackPressedCallback(
    activity: FragmentActivity, enabled: Boolean, onBack: () -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBack()
    }
    activity.onBackPressedDispatcher.addCallback(activity, callback)
    return callback
}
