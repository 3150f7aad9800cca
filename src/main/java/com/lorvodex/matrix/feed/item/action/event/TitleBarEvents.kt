package com.lorvodex.matrix.feed.item.action.event

/** The avatar in a feed card's title bar tapped, at the card's adapter position. */
data class TitleBarUserEvent(val position: Int)

/** The note part of a feed card's title bar tapped. */
data class TitleBarNoteEvent(val position: Int)

/** The "more" menu of a feed card's title bar tapped. */
data class TitleBarMenuEvent(val position: Int)

/** The follow button of a feed card's title bar tapped. */
data class TitleBarFollowEvent(val position: Int)
