/*
 * Lists playback events for a video item, from long presses to play and pause clicks.
 */
package app.feed.action;

public enum VideoEventType {
    LONG_PRESSED,
    PROGRESS_BAR_DROP,
    FIRST_ATTACH_TO_WINDOW,
    RECORD_VIDEO_START,
    VIDEO_PLAY_CLICK,
    VIDEO_PAUSE_CLICK
}
