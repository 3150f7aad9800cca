/*
 * Lists list events such as scrolling, drawer state and showing the feedback list.
 */
package app.feed.action;

public enum ListEventType {
    LIST_SCROLL,
    DRAWER_ENABLE,
    OPEN_DRAWER,
    SHOW_FEED_BACK_LIST,
    SCROLL_TO
}
