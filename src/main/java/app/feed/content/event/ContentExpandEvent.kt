package app.feed.content.event

/**
 * A note's text was expanded or collapsed; percent is how far it is open, or -1 when it was toggled at once.
 */
data class ContentExpandEvent(val isExpend: Boolean, val percent: Float)
