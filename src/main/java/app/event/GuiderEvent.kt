package app.event

/**
 * Asks the notes list for its growth guider: type 0 places it, type -1 removes it.
 */
data class GuiderEvent(val type: Int)
