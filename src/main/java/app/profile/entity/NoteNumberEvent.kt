package app.profile.entity

/** Sent by the profile's note tabs as they change: whether the page is scrolled past its header. */
data class NoteNumberEvent(val isScrolled: Boolean)
