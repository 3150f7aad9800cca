/*
 * Names the actions that a profile button or stat layout can trigger. DEFAULT is the fallback used
 * by the masked constructors.
 */
package app.profile.collectlike.button;

public enum ClickType {
    DEFAULT,
    ME_EDIT_INFO,
    ME_OPEN_SETTING,
    OTHER_COLLAPSE_RECOMMEND,
    OTHER_SEND_IM_MSG,
    OTHER_UN_FOLLOW,
    OTHER_UN_BLOCK,
    OTHER_FOLLOW,
    ATTENTION_LAYOUT,
    FANS_LAYOUT,
    COLLECT_AND_LIKE_LAYOUT
}
