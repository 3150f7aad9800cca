/*
 * Plain enum of status event kinds with no data; INVALID is listed first.
 */
package app.profile.status;

public enum StatusEvent {
    INVALID,
    LOADING_STATUS_CHANGED,
    LOAD_FROM_NET,
    LOAD_FROM_CACHE,
    LOAD_FROM_PRELOAD,
    LOAD_REFRESH,
    EXPAND_CHANGE,
    FOLLOW_STATUS_CHANGE,
    USER_INFO_CHANGE,
    BLOCK_STATUS_CHANGE
}
