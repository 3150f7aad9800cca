package matrix.index.store.model

/**
 * The look the store's top bar takes as the feed scrolls: the status bar and text colours, and
 * whether the status bar and search bar use their light style.
 */
data class FeedItem(
    var statusBarColor: Int = 0,
    var textColor: Int = 0,
    var statusBarLight: Boolean = false,
    var searchToolBarLight: Boolean = false
)
