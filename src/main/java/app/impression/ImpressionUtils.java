package app.impression;

import android.graphics.Rect;
import android.view.View;

/**
 * Whether enough of a view is on screen to count as seen. A view counts when it is shown and the part of it inside
 * the window is at least ratio of its height (and of its width too when checkWidth is set).
 */
public final class ImpressionUtils {
    private ImpressionUtils() {
    }

    public static boolean isVisible(View view, float ratio, boolean checkWidth) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        boolean tallEnough = rect.height() >= ratio * view.getHeight();
        return tallEnough && (!checkWidth || rect.width() >= ratio * view.getWidth());
    }

    /**
     * The form Kotlin gives callers that leave checkWidth out (bit 1 of mask): it is then false.
     */
    public static boolean isVisible(View view, float ratio, boolean checkWidth, int mask, Object handler) {
        return isVisible(view, ratio, (mask & 2) == 0 && checkWidth);
    }

    public static boolean isVisible$default(View view, float ratio, boolean checkWidth, int mask, Object handler) {
        return isVisible(view, ratio, checkWidth, mask, handler);
    }

    public static boolean isViewVisible(View view, float ratio, boolean checkWidth) {
        return isVisible(view, ratio, checkWidth);
    }

    public static boolean isViewVisible(View view, float ratio, boolean checkWidth, int mask, Object handler) {
        return isVisible(view, ratio, checkWidth, mask, handler);
    }

    public static boolean isViewVisible$default(View view, float ratio, boolean checkWidth, int mask, Object handler) {
        return isVisible(view, ratio, checkWidth, mask, handler);
    }

    public static boolean isVisibleRatio$default(View view, float ratio, boolean checkWidth, int mask, Object handler) {
        return isVisible(view, ratio, checkWidth, mask, handler);
    }

    public static boolean checkVisibleRatio(View view, float ratio) {
        return isVisible(view, ratio, false);
    }
}
