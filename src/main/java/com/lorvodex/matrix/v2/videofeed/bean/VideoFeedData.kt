package com.lorvodex.matrix.v2.videofeed.bean

import com.lorvodex.entities.NoteItemBean

/**
 * How a video feed was opened, read from its launching Intent: the note it opened on ([noteId],
 * also the feed's source note and page id), where from ([source], also its page type), and the
 * comment to jump to ([anchorCommentId]). The order of the constructor's parameters is the one
 * the Intent parser passes them in.
 */
data class VideoFeedData(
    val source: String = "",
    val noteId: String = "",
    val noteItemBean: NoteItemBean? = null,
    val isSingleNote: Boolean = false,
    val userId: String = "",
    val profileSource: String = "",
    var clickTime: Long = 0L,
    val adsTrackId: String = "",
    val currentVideoPosition: Long = -1L,
    val currentNotePos: Int = -1,
    val apiExtra: String = "",
    val anchorCommentId: String = "",
    val anchorExtra: String = "",
    val collectionId: String = ""
) : java.io.Serializable {
    var trackId: String = ""
    var trackExtra: String = ""
    var subSource: String = ""
    var sourceExtra: String = ""
    var extraParams: String = ""
    var pageSource: String = ""
    var noteType: String = ""

    val sourceNoteId: String
        get() = noteId

    val pageId: String
        get() = noteId

    val sourceId: String
        get() = source

    val sourceType: String
        get() = source

    val pageType: String
        get() = source

    /** The explore channel the feed was opened from, as the source names it ("" for none). */
    val channelId: String
        get() = source.substringAfter("explore_channel=", "")
}
