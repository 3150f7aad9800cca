package app.feed.common.cache

import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.Observable

/**
 * The video feed's first page, kept by key (the feed source, or the note id the feed opens on) so that a page that
 * is opened again reads it instead of asking the server once more.
 */
object VideoFeedCache {

    private val entries = HashMap<String, VideoFeedCacheEntry>()

    @Synchronized
    fun put(key: String, entry: VideoFeedCacheEntry) {
        entries[key] = entry
    }

    @Synchronized
    fun get(key: String): VideoFeedCacheEntry? = entries[key]
}

/** One cached page: the request runs on the first subscription and its notes are replayed to later ones. */
class VideoFeedCacheEntry(request: Observable<List<NoteFeed>>) {

    private val cached = request.cache()

    fun request(): Observable<List<NoteFeed>> = cached
}
