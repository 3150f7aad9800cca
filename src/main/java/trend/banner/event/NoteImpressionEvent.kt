/*
 * Event reporting that the note at this position was shown.
 */
package trend.banner.event

data class NoteImpressionEvent(val position: Int)
