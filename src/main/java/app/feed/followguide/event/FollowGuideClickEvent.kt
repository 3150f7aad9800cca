package app.feed.followguide.event

/** A follow-guide event, and whether it toggles the guide (shows it, rather than acting on a shown one). */
data class FollowGuideClickEvent(val needToggle: Boolean, val event: FollowGuideEvent)
