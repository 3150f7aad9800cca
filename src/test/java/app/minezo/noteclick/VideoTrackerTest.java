package app.minezo.noteclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.operate.VideoFeedRepository;
import io.reactivex.observers.TestObserver;

/**
 * The video page's tracker: a start of a note in the feed is reported with the note's place, a pending tap's latency is
 * taken once (the tap time is cleared) and the note gets its player id; a note the feed does not hold reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrackerTest {

    @Test
    public void aStartIsReportedAtTheNotesPlaceAndTakesThePendingTapOnce() throws Exception {
        VideoFeedRepository repo = app.minezo.collectboard.VideoItemClicksTest.loadFeed();
        int last = repo.getNotes().size() - 1;
        NoteFeed note = repo.getNote(last);
        TestObserver<VideoTrackEvents> events = new TestObserver<>();
        VideoTracker tracker = new VideoTracker(repo, events);
        repo.getVideoFeedData().setClickTime(System.currentTimeMillis() - 350);

        tracker.trackStart(note.getId(), 0.5, 1, null);
        tracker.trackStart("no-such-note", 0.5, 1, null);

        events.assertValue(new VideoTrackEvents(VideoTrackEventType.TRACK_VIDEO_START, last));
        assertEquals(0L, repo.getVideoFeedData().getClickTime());
        assertFalse(repo.getPlayerId(note.getId()).isEmpty());
    }
}
