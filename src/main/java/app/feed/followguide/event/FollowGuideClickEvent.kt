package app.feed.followguide.event

/**
 * A follow-guide event and its flag: for the guide being shown, that it toggles the guide; for a follow click, that
 * the follow succeeded.
 */
data class FollowGuideClickEvent(val needToggle: Boolean, val event: FollowGuideEvent) {
    val isSuccess: Boolean
        get() = needToggle
}
