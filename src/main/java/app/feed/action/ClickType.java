/*
 * Lists the click and guide events a feed item can report; the constants carry no fields or
 * behavior.
 */
package app.feed.action;

public enum ClickType {
    DOUBLE_CLICK,
    MULTI_CLICK,
    NOTE_CONTENT_CLICK,
    FULL_SCREEN_CHANGE,
    BACK_CLICK,
    SHARE_CLICK,
    SPEED_SETTING_CLICK,
    TRY_SHOW_DOUBLE_CLICK_GUIDE,
    NNS_CLICK,
    NNS_BIND,
    ILLEGAL_CLICK,
    FOLLOW_LEAD,
    USER_CLICK,
    COLLECTION_CLICK,
    CHARTS_INFO_CLICK
}
