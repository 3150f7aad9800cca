package app.share

import app.core.share.helper.ShareTrackHelper

/** Tracking values read from a shared link. */
object ShareUrlUtils {
    /** The page a shared link opens, as the tracker names its instance (see [ShareTrackHelper.toTarget]). */
    fun getPageInstance(url: String?): String = ShareTrackHelper.toTarget(url)
}
