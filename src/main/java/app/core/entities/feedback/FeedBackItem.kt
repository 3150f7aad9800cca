package app.core.entities.feedback

/** A titled group of negative feedback entries, one page of the popup. */
data class FeedBackItem(val title: String, val items: List<FeedBackBean>)
