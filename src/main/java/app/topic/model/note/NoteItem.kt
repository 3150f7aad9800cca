package app.topic.model.note

/** A note listed under a topic, opened as a video feed or a note page by its [type]. */
data class NoteItem(var id: String = "", var type: String = "")
