package matrix.index.store.model

/**
 * A click on an entry of the store's home feed, with what the click trackers report of it: the
 * link opened, the block's [id] and [pos], and the entry's title, type and position inside the
 * block.
 */
data class StoreBannersTrack @JvmOverloads constructor(
    val link: String = "",
    val id: String = "",
    val pos: Int = 0,
    val title: String = "",
    val trackId: String = "",
    val objectPosition: Int = 0,
    val type: String? = null,
    val businessType: String? = null,
    val modelType: String? = null,
    val containsMore: Boolean = false,
    val hasRecommended: Boolean = false,
    val tabIndex: Int = 0,
    val liveId: String = "",
    val userId: String = "",
    val recommendType: String = "",
    val recommendName: String = ""
)
