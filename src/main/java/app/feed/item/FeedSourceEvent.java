package app.feed.item;

import android.view.MotionEvent;

/**
 * The touches a video feed item reports. A multi-tap carries the touch it ended with, set by the view before it is
 * sent.
 */
public enum FeedSourceEvent {
    SINGLE_CLICK,
    DOUBLE_CLICK,
    MULTI_CLICK,
    LONG_PRESS;

    private MotionEvent value;

    public MotionEvent getValue() {
        return value;
    }

    public void setValue(MotionEvent value) {
        this.value = value;
    }
}
