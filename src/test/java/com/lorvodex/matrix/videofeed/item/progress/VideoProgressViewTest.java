/*
 * Inflates the progress layout into a fresh activity before each test and drives VideoProgressView
 * directly, reading the VideoSeekBar's progress and checked state and the two time labels.
 */
package com.lorvodex.matrix.videofeed.item.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The video feed's progress overlay: the bar follows playback, and the times show while the bar is dragged. */
@RunWith(RobolectricTestRunner.class)
public class VideoProgressViewTest {
    private VideoProgressView view;
    private VideoSeekBar bar;

    @Before
    public void inflate() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Fresco initialization is process-wide and may already have happened in an earlier test,
        // so it runs only when it has not.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        view = (VideoProgressView) LayoutInflater.from(screen).inflate(R.layout.matrix_video_feed_progress, null, false);
        screen.setContentView(view);
        bar = view.findViewById(R.id.videoSeekBar2);
    }

    @Test
    public void playbackMovesTheBarAndADraggedBarShowsPositionAndDuration() {
        TextView position = view.findViewById(R.id.mediaPlayerTime1);
        TextView duration = view.findViewById(R.id.mediaPlayerTime2);

        // 15 s of 60 s is a quarter and the bar reads 250, so full playback maps to 1000; the
        // position label stays empty while the bar is not dragged.
        view.updateProgress(15_000, 60_000, null);
        assertEquals(250, bar.getProgress());
        assertEquals("", position.getText().toString());

        view.setSeeBarDragging(true);
        view.updateAutoHide(-1);
        // 90 s of 120 s gives 750, and the labels read minutes:seconds, 90 s as 1:30 and 120 s as
        // 2:00.
        view.updateProgress(90_000, 120_000, null);
        assertEquals(750, bar.getProgress());
        assertEquals("1:30", position.getText().toString());
        assertEquals("2:00", duration.getText().toString());
    }

    @Test
    public void theShownBarHidesAfterTheDelayButNotWhileDragged() {
        view.showSeekBar();
        view.updateAutoHide(3_000);
        // isChecked is what these tests read as the bar being shown; idling the looper for 3000 ms
        // runs the hide that updateAutoHide scheduled.
        assertTrue(bar.isChecked());
        ShadowLooper.idleMainLooper(3_000, TimeUnit.MILLISECONDS);
        assertFalse(bar.isChecked());

        view.showSeekBar();
        view.setSeeBarDragging(true);
        // The same delay passes, but with dragging set the bar keeps its checked state.
        view.updateAutoHide(3_000);
        ShadowLooper.idleMainLooper(3_000, TimeUnit.MILLISECONDS);
        assertTrue(bar.isChecked());
    }
}
