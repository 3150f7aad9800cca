/*
 * Runs RedVideoView inside a Robolectric FragmentActivity against a new StandInServer, using the
 * helpers in RedVideoViewKt for state, playback and position. Each test binds a VideoDataSource
 * for the server's media/n4.mp4, subscribes to the state stream, and waits for a PreparedState
 * before it controls playback. Time moves forward by idling the main looper, so positions are
 * checked against looper time, not wall time. The first test checks the fetch, the 34000 ms length
 * and a steady advance. The second checks that position updates keep coming after a seek and stop
 * after a pause.
 */
package com.lorvodex.redplayer.v2;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.video.source.VideoDataSource;
import app.video.state.PreparedState;
import app.video.state.RedVideoViewKt;
import standin.StandInServer;

/**
 * The v2 video view: bound to a note's video URL, its player (pooled ijk player on a texture render view) fetches
 * the file from the stand-in, reports the prepared state with the video's length, and once
 * started plays on the player's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class RedVideoViewTest {

    @Test
    public void theViewPlaysTheNotesVideoFromTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        RedVideoView view = new RedVideoView(screen);
        screen.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        VideoDataSource source = new VideoDataSource(server.baseUrl() + "media/n4.mp4", null, "",
                screen.getCacheDir().getPath(), false,
                false, false, false, 0L, 0L, null, null);
        // setDataSource$default is Kotlin's entry point for a call that uses default arguments.
        // Mask 2 flags the second parameter as defaulted, so the null passed for it is not used.
        RedVideoView.setDataSource$default(view, source, null, 2, null);
        List<Object> states = new ArrayList<>();
        RedVideoViewKt.observeState(view).subscribe(states::add);

        // Negating noneMatch is the same as anyMatch, so this waits until some PreparedState has
        // arrived.
        waitFor(() -> !(states.stream().noneMatch(s -> s instanceof PreparedState)));
        assertTrue(server.received().toString(), server.received().contains("GET /media/n4.mp4"));
        assertTrue(states.toString(), states.stream().anyMatch(s -> s instanceof PreparedState));
        assertEquals(34000, RedVideoViewKt.getVideoDuration(view));

        RedVideoViewKt.play(view);
        // idle runs the pending main-looper work, so the play request has taken effect before
        // isPlaying is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RedVideoViewKt.isPlaying(view));
        long start = RedVideoViewKt.getVideoPlayPosition(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of looper time the position should have grown by 2000 ms, within 100
        // ms either way. For example, a start of 500 must end between 2400 and 2600.
        assertEquals(start + 2000, RedVideoViewKt.getVideoPlayPosition(view), 100);
    }

    @Test
    public void thePositionKeepsComingAfterASeekAndStopsOnAPause() throws Exception {
        StandInServer server = StandInServer.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(screen.getApplication());
        }
        RedVideoView view = new RedVideoView(screen);
        screen.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        RedVideoView.setDataSource$default(view, new VideoDataSource(server.baseUrl() + "media/n4.mp4", null, "",
                screen.getCacheDir().getPath(), false, false, false, false, 0L, 0L, null, null), null, 2, null);
        List<Object> states = new ArrayList<>();
        RedVideoViewKt.observeState(view).subscribe(states::add);
        // A CopyOnWriteArrayList is used because positions may be added from another thread while
        // the test clears and reads the list.
        List<Long> positions = new CopyOnWriteArrayList<>();
        RedVideoViewKt.observePosition(view, -1L).subscribe(positions::add);
        waitFor(() -> states.stream().anyMatch(s -> s instanceof PreparedState));

        RedVideoViewKt.play(view);
        RedVideoViewKt.seekTo(view, 20000L);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing once the seek has settled keeps only the positions emitted during the next
        // second. The last of them must therefore be at or past the 20000 ms seek target.
        positions.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !positions.isEmpty());
        assertFalse(positions.isEmpty());
        assertTrue(positions.toString(), positions.get(positions.size() - 1) >= 20000L);

        RedVideoViewKt.pause(view);
        shadowOf(Looper.getMainLooper()).idle();
        positions.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The short sleep and the extra idle give any late position from another thread time to
        // land. The list must still be empty, so any update that arrives after the pause fails the
        // test.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(positions.toString(), positions.isEmpty());
    }
}
