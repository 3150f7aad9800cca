/*
 * Puts a 100 by 100 FloatingView inside a FrameLayout set up as a 1000 by 1000 page and gives it a
 * FloatConfig holding the music pill's layout. It first checks that the layout's title view was
 * inflated into the floating view. The drag helper then sends a down, move and up sequence, and
 * the test reads getX and getY after each drag.
 */
package com.lorvodex.redview.easyfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorvodex.redview.R;
import com.lorvodex.redview.easyfloat.widget.activityfloat.FloatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.widgets.floating.config.FloatConfig;

/**
 * A floating view of the shared widget kit: its config's layout becomes its content, and a drag moves it within its
 * page, never past the page's edge.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewTest {

    @Test
    public void itShowsItsLayoutAndFollowsADrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        FloatingView floating = new FloatingView(activity, null);
        floating.setFloatConfig(new FloatConfig(R.layout.red_bgm_control_layout));
        page.addView(floating, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(page, new FrameLayout.LayoutParams(1000, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(floating.findViewById(R.id.musicPauseText));

        // Dragging from (50, 50) to (250, 150) moves the view by 200 across and 100 down. Starting
        // from the top-left corner, it ends at x 200, y 100.
        drag(floating, 50, 50, 250, 150);
        assertEquals(200f, floating.getX(), 0.5f);
        assertEquals(100f, floating.getY(), 0.5f);

        // A move of 4950 pixels to the right is clamped so the view's right edge meets the page's
        // edge. x ends at the page's width minus the view's 100 pixel width.
        drag(floating, 50, 50, 5000, 50);
        assertEquals(page.getWidth() - 100f, floating.getX(), 0.5f);
    }

    /**
     * All three events share one down time, with the move and up events stamped 10 and 20 ms
     * later. Their coordinates are local to the view, so the move's offset from the down point is
     * the drag distance.
     */
    private static void drag(FloatingView view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
