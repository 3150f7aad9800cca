package app.modules.entities

import app.feed.FeedItem

/** A note of a topic's note list: a feed card with its collect count. */
open class TopicNoteBean : FeedItem() {
    var collects: Int = 0
}
