package app.ui.margin;

import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Slide Animator Utility
 * Slides a view along the Y axis by its measured height.
 */
public final class SlideAnimator {

    /**
     * Slide out animation
     * @param view Target view
     * @param extraOffset Extra distance added to the view's measured height
     */
    public void slideOut(View view, int extraOffset) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Moves the view down from its resting place by its measured height plus extraOffset. If
        // the view is not yet measured the height is 0 and only extraOffset applies. Height 200
        // and offset 50 animate 0 to 250 px over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, (float) view.getMeasuredHeight() + extraOffset);
        animator.setDuration(300).start();
    }

    /**
     * Slide in animation with default arguments; bit 2 of the mask resets the offset to 0
     */
    public static void slideIn$default(SlideAnimator animator, View view, int extraOffset, int mask, Object marker) {
        // Only bit 2 of the mask is read; the marker is never used.
        if ((mask & 2) != 0) {
            extraOffset = 0;
        }
        animator.slideIn(view, extraOffset);
    }

    /**
     * Slide in animation
     * @param view Target view
     * @param extraOffset Extra offset distance
     */
    public void slideIn(View view, int extraOffset) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The reverse of slideOut: starts at height plus offset and ends at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", (float) view.getMeasuredHeight() + extraOffset, 0f);
        animator.setDuration(300).start();
    }

    public final static SlideAnimator instance = new SlideAnimator();
}
