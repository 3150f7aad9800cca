/*
 * Kinds of playback tracking event: start, stop, end and release.
 */
package app.minezo.noteclick;

public enum VideoTrackEventType {
    TRACK_VIDEO_START,
    TRACK_VIDEO_STOP,
    TRACK_VIDEO_END,
    TRACK_VIDEO_RELEASE
}
