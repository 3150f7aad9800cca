/*
 * Fetches a note's segment list through VideoSegmentSession from the local server. A TestObserver
 * subscribes to fetchSegmentList, and waitFor blocks until the first value or error arrives. The
 * first emitted entity is then checked item by item and against what the session holds.
 */
package video.feed.player;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.video.segment.SegmentVideoEntity;
import app.video.segment.SegmentVideoInfo;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * A long video note's parts load from the back end in playing order, each with its own address and length,
 * and the session keeps the list it fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSegmentSessionTest {

    @Test
    public void segmentsOfAVideoNoteLoadInOrder() throws Exception {
        StandInServer.start();
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        VideoSegmentSession session = new VideoSegmentSession(note, null, 0, "player-1");

        TestObserver<SegmentVideoEntity> observer = session.fetchSegmentList().test();
        // Stops on an error too, so a failed fetch is reported by assertNoErrors instead of the
        // wait timing out.
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();

        SegmentVideoEntity segments = observer.values().get(0);
        assertEquals(2, segments.getVideoList().size());
        SegmentVideoInfo first = segments.getVideoList().get(0);
        assertEquals("s1", first.getId());
        assertEquals(31, first.getDuration());
        assertTrue(first.getUrl().endsWith("/media/n2-s1.mp4"));
        assertEquals("s2", segments.getVideoList().get(1).getId());
        // assertSame: the session must hold the very entity that was emitted, not an equal one.
        assertSame(segments, session.getSegmentList());
    }
}
