package app.feed.operate;

/**
 * Five named slide states, covering start, ongoing slide, fully open, fully closed and end.
 */
public enum SlideState {
    SLIDE_BEGIN,
    SLIDEING,
    COMPLETELY_OPEN,
    COMPLETELY_CLOSED,
    SLIDE_END
}
