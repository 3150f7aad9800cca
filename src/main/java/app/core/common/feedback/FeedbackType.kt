package app.core.common.feedback

/** Whom a negative feedback entry is about: the note's content, or its author. */
enum class FeedbackType {
    NO_INTEREST,
    USER
}
