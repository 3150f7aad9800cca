/*
 * Lists the two reporting modes passed with an event; TRACKER_CACHE is the default elsewhere.
 */
package app.tracker.event;

/**
 * 事件上报 方式
 */
public enum TrackerMode {
    TRACKER_SIGNALE,
    TRACKER_CACHE;
}
