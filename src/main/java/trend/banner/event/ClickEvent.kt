package trend.banner.event

/**
 * A follow button in a card was clicked: the card's position (-1 when the card shows recommendations) and whether
 * the user is now followed.
 */
data class ClickEvent(val position: Int, val followed: Boolean)
