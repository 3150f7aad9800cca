package app.core.common.feedback

/** The reason a negative feedback entry gives for the note or author it is about. */
enum class FeedBackReason {
    CONTENT,
    USER,
    ADS_BAD,
    CONTENT_ADS,
    CONTENT_SICK,
    CONTENT_COPY,
    CONTENT_RUMOR,
    CONTENT_BAD_QUALITY,
    CONTENT_SIMILAR,
    CONTENT_PLAGIARIZE
}
