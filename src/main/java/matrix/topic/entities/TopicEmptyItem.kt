package matrix.topic.entities

/** The placeholder a topic's note list shows when it has no notes. */
class TopicEmptyItem
