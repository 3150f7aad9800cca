/*
 * Screen scale options; ordinals follow declaration order, with SCREEN_SCALE_DEFAULT first.
 */
package app.video.state;

public enum ScreenScale {
    SCREEN_SCALE_DEFAULT,
    SCREEN_SCALE_16_9,
    SCREEN_SCALE_4_3,
    SCREEN_SCALE_MATCH_PARENT,
    SCREEN_SCALE_ORIGINAL,
    SCREEN_SCALE_CENTER_CROP;
}
