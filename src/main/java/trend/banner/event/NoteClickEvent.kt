package trend.banner.event

/** A note (or live card) of a card's strip was tapped: its position in the card's notes. */
data class NoteClickEvent(val position: Int)
