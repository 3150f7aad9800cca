package com.lorvodex.matrix.videofeed.ui;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import app.feed.operate.VideoFeedFragment;
import app.feed.operate.VideoFeedPageTest;
import app.social.action.NoteActions;
import standin.StandInServer;

/**
 * The item actions of the older video feed activity (job C6) on the page that xhsdiscover://video_feed_v2 opens:
 * a double tap on a note's video (through the row's touch path) runs LikeAction, which likes the note on the stand-in
 * and raises its count at once; a second one leaves the like as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeActionTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDoubleTapOnTheVideoLikesTheNote() throws Exception {
        StandInServer server = StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/n2?sourceId=explore"));
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        // The note's marks arrive in pages after the page opens, each putting a new copy of the note in the row.
        waitFor(() -> feed.getRepo().getNote(0).getVideoMarks() != null
                && feed.getRepo().getNote(0).getVideoMarks().getHasLoadComplete());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NoteFeed note = feed.getRepo().getNote(0);
        assertEquals("n2", note.getId());
        long likes = note.getLikedCount();
        int before = server.received().size();
        try {
            View window = page.getWindow().getDecorView();
            doubleTap(window);
            waitFor(() -> server.received().subList(before, server.received().size())
                    .contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
            assertTrue(server.received().subList(before, server.received().size())
                    .contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
            assertTrue(note.getLiked());
            assertEquals(likes + 1, note.getLikedCount());

            // A second double tap never unlikes: the note keeps its like and its count.
            doubleTap(window);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(note.getLiked());
            assertEquals(likes + 1, note.getLikedCount());
        } finally {
            boolean[] unliked = {false};
            new NoteActions().dislikeNote("n2").subscribe(result -> unliked[0] = true);
            waitFor(() -> unliked[0]);
        }
    }

    /** Two taps on the row's video, as the window hands them to the row: the second comes 100 ms after the first. */
    private static void doubleTap(View window) {
        VideoFeedPageTest.tap(window, 360, 200);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        VideoFeedPageTest.tap(window, 360, 200);
    }
}
