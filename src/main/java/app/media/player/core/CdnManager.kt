package app.media.player.core

/**
 * Where the app hooks into the players' CDN use: the interceptor rewrites each original video URL
 * before it is played (by default it is played as given), and the URL listener hears each URL whose
 * playback starts.
 */
object CdnManager {

    /** Rewrites a video URL, for instance onto another CDN host. */
    fun interface UrlInterceptor {
        fun intercept(url: String?): String?
    }

    var interceptor: UrlInterceptor = UrlInterceptor { it }

    var urlListener: (String) -> Unit = {}
}
