package app.modules.base.utils

import android.content.res.Resources

object DisplayUtils {
    /** The height of the status bar in pixels, from the system's dimension; 0 when the system has none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()
}
