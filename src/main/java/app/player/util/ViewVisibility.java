/*
 * Measures how much of a view shows inside its window's content area. getVisiblePercent first
 * checks that the view is measured and attached. It then builds the view's on-screen rectangle,
 * gets the container's width, height and top offset from getParentScreenInfo, and classifies the
 * rectangle with the three boolean tests. A view fully inside or covering the whole container
 * scores 100, and one with no overlap scores -1. A partial overlap is scored against the container
 * area, or against the view's own area when that score is below 50. Each step logs through
 * PlayerLog under the "_VideoView" tag.
 */
package app.player.util;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import app.utils.display.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 计算view在屏幕内的可见百分比
 */
public final class ViewVisibility {

    /**
     * Touching an edge counts as outside: a rect whose right is exactly 0, or whose top equals
     * offsetTop plus heightScreen, has no overlap with the container band [0, widthScreen] by
     * [offsetTop, offsetTop + heightScreen].
     */
    public static final boolean isOutOfScreen(Rect rect, int widthScreen, int heightScreen, int offsetTop) {
        return (rect.right <= 0 || rect.bottom <= offsetTop) || (rect.left >= widthScreen || rect.top >= heightScreen + offsetTop);
    }

    /**
     * 判断该view是否完全在屏幕内
     *
     * @param rect         view的位置
     * @param widthScreen  容器宽度，一般是屏幕宽度
     * @param heightScreen 容器高度，一般是屏幕高度
     * @param offsetTop    需要向下偏移距离
     * @return true 该view完全显示在屏幕内
     */
    public static final boolean isFullyVisible(Rect rect, int widthScreen, int heightScreen, int offsetTop) {
        return (rect.top >= offsetTop && rect.bottom <= heightScreen + offsetTop) && (rect.left >= 0 && rect.right <= widthScreen);
    }

    /**
     * 判断该view是否包含在屏幕内
     *
     * @param rect         view的位置
     * @param widthScreen  容器宽度，一般是屏幕宽度
     * @param heightScreen 容器高度，一般是屏幕高度
     * @param offsetTop    需要向下偏移距离
     * @return true 该view包含了该屏幕
     */
    public static final boolean isSurroundingScreen(Rect rect, int widthScreen, int heightScreen, int offsetTop) {
        // Edges are inclusive, so a rect exactly equal to the container passes both this test and
        // isFullyVisible.
        return (rect.top <= offsetTop && rect.bottom >= heightScreen + offsetTop) && (rect.left <= 0 && rect.right >= widthScreen);
    }

    /**
     * 获取view的可见百分比，view未测量、未attach或不在屏幕内时返回-1
     */
    public static final int getVisiblePercent(View view) {
        // A null view, a zero or negative measured width or height, or a detached view all return
        // -1 before any location is read.
        if (view != null) {
            if (!(view.getMeasuredWidth() > 0)) {
                return -1;
            }
            if (!(view.getMeasuredHeight() > 0)) {
                return -1;
            }
            /** view is not attached to a window.  */
            if (!ViewCompat.isAttachedToWindow(view)) {
                return -1;
            }
            int[] location = new int[2];
            // Screen coordinates are used here and also for the container's offset in
            // getParentScreenInfo, so both sides of every comparison are in the same space.
            view.getLocationOnScreen(location);
            StringBuilder builder = new StringBuilder();
            builder = builder.append("ViewID:").append(view.hashCode()).append(' ');
            Class viewClass = view.getClass();
            builder = builder.append(viewClass.getSimpleName()).append(", left:");
            int left = location[0];
            String message = builder.append(left).append(", top:").append(location[1]).toString();
            PlayerLog.logDebug("_VideoView", message);
            int[] screen = getParentScreenInfo(view);
            int widthScreen = screen[0];
            int heightScreen = screen[1];
            int offsetTop = screen[2];
            // The rectangle adds the measured size, not the laid-out size, to the screen position.
            Rect rect = new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
            // Full visibility and full coverage are tested before the out-of-screen check, so
            // either one returns 100 at once.
            if (!isFullyVisible(rect, widthScreen, heightScreen, offsetTop) && !isSurroundingScreen(rect, widthScreen, heightScreen, offsetTop)) {
                if (isOutOfScreen(rect, widthScreen, heightScreen, offsetTop)) {
                    StringBuilder outBuilder = new StringBuilder();
                    outBuilder = outBuilder.append("ViewID:").append(view.hashCode()).append(' ');
                    Class outClass = view.getClass();
                    String outMessage = outBuilder.append(outClass.getSimpleName()).append(", viewOutOfScreen").toString();
                    PlayerLog.logDebug("_VideoView", outMessage);
                    return -1;
                } else {
                    int viewVisiblePercentInScreen = getVisiblePercentInScreen(rect, widthScreen, heightScreen, offsetTop);
                    StringBuilder inScreenBuilder = new StringBuilder();
                    inScreenBuilder = inScreenBuilder.append("ViewID:").append(view.hashCode()).append(' ');
                    Class inScreenClass = view.getClass();
                    String inScreenMessage = inScreenBuilder.append(inScreenClass.getSimpleName()).append(", viewVisiblePercentInScreen:").append(viewVisiblePercentInScreen).toString();
                    PlayerLog.logDebug("_VideoView", inScreenMessage);
                    // Below half of the container, the score switches to the view's own area.
                    // Example: the container is 1080x1920 at offset 0, and a full-width view sits
                    // at top 1500 with height 600. Only 420 rows show. Against the screen that is
                    // (420*1080)/(1920*1080), which gives 21. Against the view itself it is
                    // 420/600, which gives 70, and 70 is returned.
                    if (viewVisiblePercentInScreen >= 50) {
                        return viewVisiblePercentInScreen;
                    } else {
                        int viewVisiblePercentBySelf = getVisiblePercentBySelf(rect, widthScreen, heightScreen, offsetTop);
                        StringBuilder bySelfBuilder = new StringBuilder();
                        bySelfBuilder = bySelfBuilder.append("ViewID:").append(view.hashCode()).append(' ');
                        Class bySelfClass = view.getClass();
                        String bySelfMessage = bySelfBuilder.append(bySelfClass.getSimpleName()).append(", viewVisiblePercentBySelf:").append(viewVisiblePercentBySelf).toString();
                        PlayerLog.logDebug("_VideoView", bySelfMessage);
                        return viewVisiblePercentBySelf;
                    }
                }
            } else {
                StringBuilder allInBuilder = new StringBuilder();
                allInBuilder = allInBuilder.append("ViewID:").append(view.hashCode()).append(' ');
                Class allInClass = view.getClass();
                String allInMessage = allInBuilder.append(allInClass.getSimpleName()).append(", viewAllInScreen or viewSurroundScreen").toString();
                PlayerLog.logDebug("_VideoView", allInMessage);
                return 100;
            }
        }
        return -1;
    }

    /**
     * 自身在屏幕内的可见区域占屏幕面积的百分比
     *
     * @param rect         自身在屏幕内的区域
     * @param widthScreen  页面容器宽度，一般是屏幕宽度
     * @param heightScreen 页面容器高度，一般是屏幕高度
     * @param offsetTop    页面容器向下偏移距离
     */
    public static final int getVisiblePercentInScreen(Rect rect, int widthScreen, int heightScreen, int offsetTop) {
        // Clamps the rect to the container band. Reached from getVisiblePercent only after
        // isOutOfScreen has failed, so the clamped sides stay ordered and the area is positive.
        int bottom = rect.bottom >= offsetTop + heightScreen ? offsetTop + heightScreen : rect.bottom;
        int top = rect.top > offsetTop ? rect.top : offsetTop;
        int right = rect.right >= widthScreen ? widthScreen : rect.right;
        int left = rect.left <= 0 ? 0 : rect.left;
        float screenVisibleArea = (float) ((bottom - top) * (right - left) * 1.0F);
        int screenArea = widthScreen * heightScreen;
        // The percentage is truncated, not rounded: 21.875 becomes 21.
        return (int) (screenVisibleArea / (float) screenArea * (float) 100);
    }

    /**
     * 自身区域的显示百分比(一般是top/left小于0)
     *
     * @param rect         自身在屏幕内的区域
     * @param widthScreen  页面容器宽度，一般是屏幕宽度
     * @param heightScreen 页面容器高度，一般是屏幕高度
     * @param offsetTop    页面容器向下偏移距离
     */
    public static final int getVisiblePercentBySelf(Rect rect, int widthScreen, int heightScreen, int offsetTop) {
        int width = 0;
        int height = 0;
        // An empty or inverted rect returns 0 early, which also keeps the later division by the
        // rect's own area away from zero.
        if (rect.right - rect.left > 0) {
            if (rect.bottom - rect.top <= 0) {
                return 0;
            } else {
                // Each axis is measured only if the rect overlaps the container on that axis. With
                // no overlap, width or height stays 0 and the method returns 0.
                if (rect.right > 0 && rect.left < widthScreen) {
                    int visibleRight = rect.right < widthScreen ? rect.right : widthScreen;
                    int visibleLeft = rect.left <= 0 ? 0 : rect.left;
                    width = visibleRight - visibleLeft;
                }

                if (rect.bottom > offsetTop && rect.top < offsetTop + heightScreen) {
                    int visibleBottom = rect.bottom < offsetTop + heightScreen ? rect.bottom : offsetTop + heightScreen;
                    int visibleTop = rect.top > offsetTop ? rect.top : offsetTop;
                    height = visibleBottom - visibleTop;
                }

                if (width == 0) {
                    return 0;
                } else if (height == 0) {
                    return 0;
                } else {
                    int selfWidth = rect.right - rect.left;
                    int selfHeight = rect.bottom - rect.top;
                    // The 1.0F factor forces float division before scaling, so partial visibility
                    // keeps its fraction: 1080 by 420 visible out of 1080 by 600 gives 70.
                    return (int) (width * height * 1.0F / (selfWidth * selfHeight) * 100);
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * 向上查找DecorView下的内容容器，获取其宽高及顶部偏移，找不到时使用屏幕宽高
     *
     * @return int[] = (int)arrayOf(widthScreen, heightScreen, offsetTop)
     */
    public static final int[] getParentScreenInfo(View child) {
        // The start time is used only to log how long the fallback search took.
        long beginTime = SystemClock.uptimeMillis();

        ViewParent parent;
        ViewParent finalParent = null;
        ViewParent lastestParent = null;

        // Climbs the parent chain. After each step, finalParent holds the ancestor one level below
        // the current parent. The loop stops at the first parent that is null, not a ViewGroup, or
        // whose class name is the DecorView class. On a match, finalParent is therefore the
        // DecorView's direct child.
        do {
            if (lastestParent == null) {
                parent = child.getParent();
            } else {
                parent = lastestParent.getParent();
                finalParent = lastestParent;
            }

            lastestParent = parent;
        } while (parent != null && parent instanceof ViewGroup && !Intrinsics.areEqual("com.android.internal.policy.DecorView", ((ViewGroup) parent).getClass().getName()));

        ViewGroup contentView = (ViewGroup) finalParent;
        // Success needs both a DecorView ancestor and a view between it and the child. A child
        // whose direct parent is the DecorView leaves finalParent null and falls back.
        if (parent instanceof ViewGroup && contentView != null) {
            int widthScreen = contentView.getMeasuredWidth();
            int heightScreen = contentView.getMeasuredHeight();
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            // The container's screen top becomes offsetTop, which every rect test adds to the
            // height.
            int offsetTop = location[1];
            if (location[1] > 0) {
                String message = "ViewID:" + child.hashCode() + " this device wasn't filled with the whole content.";
                PlayerLog.logVerbose("_VideoView", message);
            }

            return new int[]{widthScreen, heightScreen, offsetTop};
        } else {
            // Without a usable DecorView ancestor, the full display size from DensityUtils is used
            // with a zero top offset.
            StringBuilder builder = new StringBuilder();
            builder = builder.append("ViewID:").append(child.hashCode()).append(" costTime:");
            long millis = SystemClock.uptimeMillis() - beginTime;
            String message = builder.append(millis).append(" millis").toString();
            PlayerLog.logDebug("_VideoView", message);
            return new int[]{DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), 0};
        }
    }
}
