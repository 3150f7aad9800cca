package app.events

/** Posted on the app's event bus when a feed of [source] shows note [noteId], so pages that list it can follow. */
class NoteChangeEvent(val source: String, val noteId: String)
