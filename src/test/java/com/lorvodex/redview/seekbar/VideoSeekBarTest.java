/*
 * Lays a VideoSeekBarWithMarks out at 500 by 20 pixels with a maximum of 1000. It then feeds the
 * bar synthetic touch events and checks both the progress and the listener calls they produce.
 */
package com.lorvodex.redview.seekbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Seeking a video by dragging its progress bar. */
@RunWith(RobolectricTestRunner.class)
public class VideoSeekBarTest {

    /**
     * Sends one MotionEvent of the given action at x with y 10, using the current uptime as both
     * down time and event time.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void aDragMovesTheProgressToTheFingerAndADisabledBarStaysPut() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSeekBarWithMarks bar = new VideoSeekBarWithMarks(screen);
        bar.setMax(1000);
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 20);
        List<String> heard = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new VideoSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VideoSeekBar seekBar, int progress, boolean fromUser) {
                heard.add(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(VideoSeekBar seekBar) {
                heard.add("start");
            }

            @Override
            public void onStopTrackingTouch(VideoSeekBar seekBar) {
                heard.add("stop");
            }
        });

        // With 500 pixels spanning 1000 steps, each pixel is 2 steps. So x 125 gives 250, x 600
        // lies past the right edge and reports 1000, and x 375 gives 750.
        touch(bar, MotionEvent.ACTION_DOWN, 125);
        touch(bar, MotionEvent.ACTION_MOVE, 600);
        touch(bar, MotionEvent.ACTION_UP, 375);
        assertEquals(750, bar.getProgress());
        // The tracking start and stop calls wrap the three progress reports, in that order.
        assertEquals(List.of("start", "250", "1000", "750", "stop"), heard);

        // Once disabled, the bar ignores a new down event and keeps 750.
        bar.setEnabled(false);
        touch(bar, MotionEvent.ACTION_DOWN, 50);
        assertEquals(750, bar.getProgress());
    }
}
