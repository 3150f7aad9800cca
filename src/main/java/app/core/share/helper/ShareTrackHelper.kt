package app.core.share.helper

import android.net.Uri

/** Share tracking values derived from what is shared. */
class ShareTrackHelper {
    companion object {
        /**
         * The kind of page a shared link opens, as the tracker's target: the host of an app link
         * (xhsdiscover://user/1 gives "user"), the first path part of a web link, or "" for none.
         */
        fun toTarget(link: String?): String {
            if (link.isNullOrEmpty()) return ""
            val uri = Uri.parse(link)
            return when (uri.scheme) {
                "http", "https" -> uri.pathSegments.firstOrNull().orEmpty()
                null -> ""
                else -> uri.host.orEmpty()
            }
        }
    }
}
