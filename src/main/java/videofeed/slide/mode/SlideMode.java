/*
 * Gesture modes that applySlideMode turns into swipe and slide areas.
 */
package videofeed.slide.mode;

public enum SlideMode {
    /**
     * 全屏
     */
    FULL_SCREEN_TIME,
    /**
     * 常规视频流
     */
    NORMAL,

    /**
     * 关闭三个方向的手势
     */
    DISABLE_ALL;
}
