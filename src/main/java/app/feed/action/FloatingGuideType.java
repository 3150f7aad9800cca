/*
 * Lists the events that schedule or remove floating guides, as plain constants.
 */
package app.feed.action;

public enum FloatingGuideType {
    LAND_SPACE_DELAY_3000,
    REMOVE_LAND_SPACE,
    COMMENT_MODULE_DELAY_3000,
    REMOVE_COMMENT_MODULE,
    NNS_GUIDE_HIDE
}
