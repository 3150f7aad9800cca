/*
 * Lists engagement events on a note, including the undoing of like, collect and follow.
 */
package app.feed.action;

public enum EngageType {
    LIKE,
    COLLECT,
    INPUT_COMMENT,
    FOLLOW,
    UN_LIKE,
    UN_COLLECT,
    UN_FOLLOW,
    COMMENT,
    INPUT_DANMAKU,
    ENABLE_DANMAKU
}
