package app.modules.matrix.feature.common

/** The row under a topic's note list when its first page brings no notes. */
class TopicFooter {
    override fun equals(other: Any?): Boolean = other is TopicFooter

    override fun hashCode(): Int = TopicFooter::class.hashCode()
}

/** The row under a topic's note list once it has no more notes. */
class TopicEndFooter {
    override fun equals(other: Any?): Boolean = other is TopicEndFooter

    override fun hashCode(): Int = TopicEndFooter::class.hashCode()
}
