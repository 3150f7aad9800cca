/*
 * Payload kinds for video feed updates, each able to carry one mutable data object. Every constant
 * is built through the default-argument constructor with mask 1, so data starts as null.
 */
package app.minezo.noteclick;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VideoFeedPayload {
    LIKE(null, 1, null),
    COLLECT(null, 1, null),
    FOLLOW(null, 1, null),
    COMMENT(null, 1, null),
    FULL_SCREEN(null, 1, null),
    NORMAL_SCREEN(null, 1, null),
    PLAY_STATE(null, 1, null),
    WITHOUT_VIDEO(null, 1, null),
    SHARE_ANIMATION(null, 1, null),
    LANDSCAPE_FULL_SCREEN(null, 1, null),
    LANDSCAPE_NORMAL_SCREEN(null, 1, null),
    ORIENTATION_LANDSCAPE_LEFT(null, 1, null),
    ORIENTATION_LANDSCAPE_RIGHT(null, 1, null),
    ORIENTATION_PORTRAIT(null, 1, null),
    FOLLOW_GUIDE(null, 1, null),
    NNS_GUIDE_HIDE(null, 1, null),
    COMMENT_MODULE_FULL_SCREEN(null, 1, null),
    COMMENT_COUNT_DECREASE(null, 1, null),
    COMMENT_COUNT_INCREASE(null, 1, null),
    VIDEO_PAUSE_OR_PLAY(null, 1, null),
    SLIDE_DOWN(null, 1, null),
    SLIDE_UP(null, 1, null),
    COLLECTION_DIALOG_SHOW(null, 1, null),
    COLLECTION_DIALOG_HIDE(null, 1, null),
    ITEM_SHOW(null, 1, null),
    MARKS_CHANGE(null, 1, null),
    VOTE_STICKER(null, 1, null);

    /**
     * Each enum value exists only once, so this field is shared by every user of that constant: a
     * setData call is seen by all later getData calls on it.
     */
    public Object data;

    public final Object getData() {
        return data;
    }

    public final void setData(Object obj) {
        this.data = obj;
    }

    // Default-argument constructor: bit 0 of mask means obj was left out and defaults to null.
    VideoFeedPayload(Object obj, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : obj);
    }

    private VideoFeedPayload(Object obj) {
        this.data = obj;
    }
}
