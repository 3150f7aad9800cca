package app.page.transition;

import android.app.Activity;
import android.content.Context;

/**
 * The animation of a page opened from a card: the opening screen's enter and exit animations are applied when the
 * context is an Activity; any other context has no window transition to change.
 */
public final class PageTransition {
    private PageTransition() {
    }

    public static void applyTransition(Context context, int enterAnim, int exitAnim) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
