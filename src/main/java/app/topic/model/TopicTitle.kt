package app.topic.model

/** The note tab a topic's note list shows: its [name] and the [value] the list is loaded for. */
data class TopicTitle(val name: String = "", val value: String = "")
