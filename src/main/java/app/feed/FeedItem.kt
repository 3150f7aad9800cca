package app.feed

import com.lorvodex.entities.NoteItemBean

/** A note of a topic's note feed: a listed note with its cover, counts and author. */
open class FeedItem : NoteItemBean()
