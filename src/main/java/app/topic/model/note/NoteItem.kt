package app.topic.model.note

import app.modules.entities.TopicNoteBean

/** A note listed under a topic, opened as a video feed or a note page by its type. */
open class NoteItem : TopicNoteBean()
