/*
 * Lists the playback status events a video can report, as plain constants.
 */
package app.feed.action;

public enum VideoStatusType {
    VIDEO_PREPARED,
    VIDEO_FINISH,
    VIDEO_CATON,
    VIDEO_PROGRESS
}
