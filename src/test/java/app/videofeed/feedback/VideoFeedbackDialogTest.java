/*
 * Drives the video feedback dialog through VideoFeedbackDialogLauncher on a Robolectric activity,
 * with two reasons and a play record of 5000 ms played out of 20000 ms. The test checks the reason
 * list and the disabled submit button, picks the second reason and submits. It then polls until
 * the dialog closes before reading the requests the server recorded. The PublishSubject handed to
 * the launcher is the only way the test sees that the feed was told, so it is subscribed before
 * show is called.
 */
package app.videofeed.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;

import java.util.ArrayList;
import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;
import app.player.core.VideoPlayRecord;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The playback feedback dialog of a video (jobs E14 and C11), opened as the video feed opens it: it lists the
 * reasons under its title, a picked reason enables the submit button, and a submit sends the reason with the
 * playback details to the stand-in, tells the feed and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedbackDialogTest {

    @Test
    public void aPickedReasonIsSentWithThePlayDetails() throws Exception {
        StandInServer server = StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // The URL here must match the playUrl that the request body is expected to carry further
        // down.
        VideoPlayRecord record = new VideoPlayRecord("http://127.0.0.1/media/n2.mp4", 0);
        // 5000 played out of 20000 gives the playProgress of 0.25 asserted below.
        record.setDuration(20000);
        record.setPlayDuration(5000);
        List<FeedbackItem> reasons = new ArrayList<>();
        reasons.add(new FeedbackItem("stall", false, "The video stalls", 0));
        reasons.add(new FeedbackItem("blur", false, "The picture is blurred", 0));
        PublishSubject<Unit> sent = PublishSubject.create();
        List<Unit> told = new ArrayList<>();
        // Subscribing before show sends every emission into told; one submit must add exactly one
        // Unit.
        sent.subscribe(told::add);

        VideoFeedbackDialogLauncher.INSTANCE.show(screen, reasons, new VideoFeedbackRequestData("n2", record), sent);
        // Runs the main-looper work the launcher posted, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Three rows for two reasons: the title row plus one row per reason.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.getHeight() > 0); // the dialog's own layout shows its reasons
        TextView submit = dialog.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());

        // Position 2 is the second reason because the title takes position 0; the request is then
        // expected to carry type=blur.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        String request = "POST /api/sns/v1/note/video/feedback?";
        // Idles the main looper between 20 ms sleeps until the dialog stops showing, giving up
        // after 250 rounds, about five seconds; the assertions then report whatever arrived.
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Keeps the last recorded request that starts with the feedback path. With none it yields
        // an empty string, so the next assertions fail with the request text as their message
        // rather than throwing.
        String received = server.received().stream().filter(r -> r.startsWith(request)).reduce((a, b) -> b).orElse("");
        assertTrue(received, received.contains("type=blur") && received.contains("note_id=n2"));
        assertTrue(received, received.contains("The picture is blurred")
                && received.contains("\"playUrl\":\"http://127.0.0.1/media/n2.mp4\"")
                && received.contains("\"playProgress\":0.25"));
        assertEquals(1, told.size());
        assertFalse(dialog.isShowing());
    }
}
