package app.feed.operate;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * The video feed's notes as the page loads them for the note it opens on, and a like given from the feed: the
 * stand-in hears it and the feed's copy of the note turns liked.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedRepositoryTest {

    @Test
    public void feedOpensOnItsNoteAndALikeReachesTheServer() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n4", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));

        List<NoteFeed> notes = await(repo.loadData()).values().get(0).getFirst();
        assertEquals("n4", notes.get(0).getId());
        assertEquals("n2", notes.get(1).getId());
        assertFalse(repo.getNote(0).getLiked());

        await(repo.updateLikeState(repo.getNote(0), true));
        assertTrue(server.received().contains("GET /api/sns/v1/note/like?oid=discovery.n4"));
        assertTrue(repo.getNote(0).getLiked());
        assertEquals("n4", repo.getVideoFeedData().getSourceNoteId());
    }

    /** Answers are handed on on the main thread, so its looper runs until the call ends. */
    private static <T> TestObserver<T> await(Observable<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer;
    }
}
