/*
 * Maps a SlideMode onto the swipe-back, swipe-right and center slide areas of the feed layout.
 * Full screen allows center slides across the whole view. Normal mode keeps both swipes and limits
 * center slides to a strip at the bottom. Disable-all turns all three areas off.
 */
package videofeed.slide.mode;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;

import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import kotlin.jvm.internal.Intrinsics;

public final class SlideModesKt {

    public static final void applySlideMode(VideoFeedConstraintLayoutV2 viewGroup, SlideMode mode) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "$this$setSlideMode");
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        switch (mode) {
            case FULL_SCREEN_TIME:
                viewGroup.setSwipeBackArea(false);
                viewGroup.setSwipeRightArea(false);
                // The rect takes the view's current width and height, which are 0 before the view
                // has been laid out.
                viewGroup.setSlideCenterArea(true, new Rect(0, 0, viewGroup.getWidth(), viewGroup.getHeight()));
                break;

            case NORMAL:
                viewGroup.setSwipeBackArea(true);
                viewGroup.setSwipeRightArea(true);
                int height = viewGroup.getHeight();
                float f = SlideModesKt.SLIDE_HEIGHT;
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                // applyDimension with unit 1 (dip) converts the dp height to pixels. Example: at
                // density 3.0, 138 dp gives 414 px, so a view 2000 px tall allows center slides
                // from y 1586 to 2000.
                viewGroup.setSlideCenterArea(true, new Rect(0, height - ((int) TypedValue.applyDimension(1, f, system.getDisplayMetrics())), viewGroup.getWidth(), viewGroup.getHeight()));
                break;

            case DISABLE_ALL:
                viewGroup.setSwipeRightArea(false);
                viewGroup.setSlideCenterArea(false);
                viewGroup.setSwipeBackArea(false);
                break;
        }
    }

    // Height of the slide area at the bottom of the view, in dp.
    private static final float SLIDE_HEIGHT = 138f;
}
