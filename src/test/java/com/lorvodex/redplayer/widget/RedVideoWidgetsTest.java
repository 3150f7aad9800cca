/*
 * Binds a RedFeedVideoWidget to RedVideoData for the server's media/n4.mp4, plays it under
 * Robolectric, and idles the main looper to move the player's clock forward. It checks the fetch,
 * the 34000 ms length, a 3000 ms advance and the hidden cover. It then clicks the full-screen
 * view, takes the intent the activity recorded, and builds FullVideoActivity from it. The full
 * widget's data must carry the same URL, and its duration field must hold the position the feed
 * widget reached.
 */
package com.lorvodex.redplayer.widget;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.redplayer.demo.activity.FullVideoActivity;
import com.lorvodex.redplayer.lib.R;
import com.lorvodex.redplayer.model.RedVideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

/**
 * The v1 widgets: a feed widget bound to a video note's URL fetches the file from the stand-in, plays it on the
 * player's clock with its cover faded out, and its full-screen button opens the full-screen page on the same
 * video at the same place.
 */
@RunWith(RobolectricTestRunner.class)
public class RedVideoWidgetsTest {

    @Test
    public void aFeedWidgetPlaysTheNotesVideoAndOpensItFullScreen() throws Exception {
        StandInServer server = StandInServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        RedFeedVideoWidget widget = new RedFeedVideoWidget(screen, null);
        screen.setContentView(widget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RedVideoData data = new RedVideoData();
        data.setNoteId("n4");
        data.setVideoUrl(server.baseUrl() + "media/n4.mp4");
        widget.bindVideoData(data);

        widget.play();
        // play only starts preparation, so waitFor polls isPlaying until StandInServer's file has
        // been fetched and playback is running.
        waitFor(() -> widget.isPlaying());
        assertTrue(server.received().toString(), server.received().contains("GET /media/n4.mp4"));
        assertTrue(widget.isPlaying());
        assertEquals(34000, widget.getDuration());
        long start = widget.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time should move the position forward by 3000 ms, within 100 ms
        // either way.
        assertEquals(start + 3000, widget.getCurrentPosition(), 100);
        assertEquals(View.GONE, widget.findViewById(R.id.videoCover).getVisibility());

        widget.findViewById(R.id.gotoFullView).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here and used to build the next page by hand.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullVideoActivity.class.getName(), opened.getComponent().getClassName());
        FullVideoActivity full = Robolectric.buildActivity(FullVideoActivity.class, opened).setup().get();
        RedFullVideoWidget fullWidget = full.findViewById(R.id.redFullVideoWidget);
        assertEquals(data.getVideoUrl(), fullWidget.getVideoData().getVideoUrl());
        // The full widget's duration field is compared with the feed widget's position. The value
        // handed over is therefore the playback point reached, not the video's 34000 ms length.
        assertEquals(start + 3000, fullWidget.getVideoData().getDuration(), 100);
    }
}
