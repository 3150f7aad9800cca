/*
 * Reads the status bar height from the platform's dimension resource, and lets an activity's
 * window draw under a transparent status bar or gives that bar a colour.
 */
package app.widgets.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** The status bar of full-screen pages: its height, its colour, and drawing the page under it. */
object DisplayHelper {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the name is not found, so the height is then 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setTranslucent(activity: Activity) {
        val decor = activity.window.decorView
        // OR keeps the flags already set.
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
