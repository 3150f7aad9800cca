package matrix.topic.entities

/** The gap a topic's note list shows above its empty placeholder. */
class TopicEmptyDivider
