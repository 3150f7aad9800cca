package lib.common.ui.device

import android.content.res.Resources

/** What the layout needs to know of the screen. */
object DeviceInfo {
    /** A large screen (600dp wide or more, e.g. a tablet or an unfolded phone), whose lists lay out again on a change. */
    fun isAdaptiveScreen(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
