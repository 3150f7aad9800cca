/*
 * Reads the video feed for n2, shows the dislike layer for note n4, taps its second reason, then
 * reads the same feed again. Between the two reads, the layer must post a dislike request, emit
 * once on the feedback subject and close. The server must also drop n4 from that feed, so the test
 * links the tap to the server's state.
 */
package com.lorvodex.matrix.v2.dislike;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.matrix.feature.dislike.args.DislikeArgs;
import app.core.matrix.feature.dislike.args.FeedbackArgs;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.net.api.XhsApi;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import standin.StandInServer;

/**
 * Picking a reason in the video feed's dislike layer sends "fewer like this" to the back end: the feed hears of
 * it, the layer closes, and the note is gone from the video feed the back end serves next.
 */
@RunWith(RobolectricTestRunner.class)
public class DislikeLayerTest {

    @Test
    public void pickedReasonDropsTheNoteFromTheVideoFeed() throws Exception {
        StandInServer server = StandInServer.start();
        NoteDetailService service = XhsApi.getEdithService(NoteDetailService.class);
        // This first read shows that n4 is in the feed before the tap, so its absence at the end
        // comes from the dislike.
        assertEquals(Arrays.asList("n2", "n5", "n4"), ids(service.queryVideoNoteDetailFeedData("n2", 1, 5, 3, "", "", "", "")));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoteItemBean note = new NoteItemBean();
        note.id = "n4";
        // The observer subscribes before the layer exists, so the emission made during the click
        // is recorded; a PublishSubject does not replay values to later subscribers.
        PublishSubject<Unit> feedback = PublishSubject.create();
        TestObserver<Unit> heard = feedback.test();
        DislikeLayer layer = new DislikeLayer(activity, Arrays.asList("Seen it", "Not my thing"),
                new FeedbackArgs("n4", "t1", "video_feed", "n2", "video_feed"), feedback,
                new DislikeArgs(note, 1, "explore", true));
        layer.show();
        // The reasons are the children of the first view in the layer's content frame, in the
        // order of the list passed in, so child 1 is the second reason.
        ViewGroup rows = (ViewGroup) ((ViewGroup) layer.findViewById(android.R.id.content)).getChildAt(0);
        TextView reason = (TextView) rows.getChildAt(1);
        assertEquals("Not my thing", reason.getText().toString());
        reason.performClick();
        waitFor(() -> heard.valueCount() != 0);

        heard.assertValueCount(1);
        assertFalse(layer.isShowing());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/recommend/dislike")));
        assertEquals(Arrays.asList("n2", "n5"), ids(service.queryVideoNoteDetailFeedData("n2", 1, 5, 3, "", "", "", "")));
    }

    /** Answers are handed on on the main thread, so its looper runs until the page comes. */
    private static List<String> ids(Observable<List<NoteFeed>> page) throws InterruptedException {
        // Stops at the first value or the first error, and assertNoErrors then fails the test on
        // an error. If neither arrives within waitFor's limit, values().get(0) throws.
        TestObserver<List<NoteFeed>> observer = page.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        List<String> ids = new ArrayList<>();
        for (NoteFeed feed : observer.values().get(0)) {
            ids.add(feed.getId());
        }
        return ids;
    }
}
