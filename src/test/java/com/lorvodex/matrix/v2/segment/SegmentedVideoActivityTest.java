/*
 * One Robolectric test that takes SegmentedVideoActivity from its launcher through a step forward.
 * A bare Activity acts as the caller: launcher.start records an intent on it, and that intent
 * builds the real page, so the launcher's extras are what the page reads. The segments arrive
 * asynchronously, so the test waits for progress-bar children before checking the request, the
 * part count and the URL being played. The next-button click is then settled with a main-looper
 * idle before the second segment is checked.
 */
package com.lorvodex.matrix.v2.segment;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The segmented page, opened by its launcher as the next-step bar opens it: it fetches the note's segments from the
 * stand-in, gives the progress bar one part per segment, plays the first, and its next button moves to the second.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentedVideoActivityTest {

    @Test
    public void thePageFetchesTheNotesSegmentsAndStepsToTheNext() throws Exception {
        StandInServer server = StandInServer.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        // The note has only its id set, so n2 is the only note data the page can use for its
        // fetch.
        SegmentedVideoActivity.launcher.start(feed, note, new VideoFeedData(), 0, "player-1");
        Intent opened = shadowOf(feed).getNextStartedActivity();
        SegmentedVideoActivity page = Robolectric.buildActivity(SegmentedVideoActivity.class, opened).setup().get();

        ViewGroup progressBar = page.findViewById(R.id.progressBarLayout);
        // Waiting for any child and then asserting exactly 2 means a wrong part count fails on the
        // assert below instead of inside the wait.
        waitFor(() -> progressBar.getChildCount() != 0);
        assertTrue(server.received().toString(),
                server.received().contains("GET /api/sns/v1/note/segment/videos?note_id=n2"));
        assertEquals(2, progressBar.getChildCount());
        SegmentVideoWidget widget = page.findViewById(R.id.videoWidget);
        // Checking only the suffix lets the host part of the URL vary; the URL itself is the
        // failure message.
        assertTrue(widget.getVideoData().getVideoUrl(), widget.getVideoData().getVideoUrl().endsWith("/media/n2-s1.mp4"));
        assertEquals(View.GONE, page.findViewById(R.id.previousBtn).getVisibility());

        page.findViewById(R.id.nextBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(widget.getVideoData().getVideoUrl(), widget.getVideoData().getVideoUrl().endsWith("/media/n2-s2.mp4"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.previousBtn).getVisibility());
        // On the second and last of two segments, next is hidden and previous shows, the reverse
        // of the first segment.
        assertEquals(View.GONE, page.findViewById(R.id.nextBtn).getVisibility());
    }
}
