package com.lorvodex.matrix.videofeed.ui;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.operate.VideoFeedFragment;
import app.social.action.NoteActions;
import standin.StandInServer;

/**
 * The item actions of the older video feed activity (job C6) on the page that xhsdiscover://video_feed_v2 opens:
 * a double tap on a note's video runs LikeAction, which likes the note on the stand-in and raises its count at once;
 * a second one leaves the like as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeActionTest {

    @Test
    public void aDoubleTapOnTheVideoLikesTheNote() throws Exception {
        StandInServer server = StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/n2?sourceId=explore"));
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().get();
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
            VideoFeedConstraintLayoutV2 content = list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.mainContent);
            long now = SystemClock.uptimeMillis();
            content.getMOnClickListener().onDoubleTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0));
            waitFor(() -> server.received().subList(before, server.received().size())
                    .contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
            assertTrue(server.received().subList(before, server.received().size())
                    .contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
            assertTrue(note.getLiked());
            assertEquals(likes + 1, note.getLikedCount());

            // A second double tap never unlikes: the note keeps its like and its count.
            content.getMOnClickListener().onDoubleTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(note.getLiked());
            assertEquals(likes + 1, note.getLikedCount());
        } finally {
            boolean[] unliked = {false};
            new NoteActions().dislikeNote("n2").subscribe(result -> unliked[0] = true);
            waitFor(() -> unliked[0]);
        }
    }
}
