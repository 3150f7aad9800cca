/*
 * Opens VideoFeedActivity on note n2 through its deep link and checks three behaviours that the
 * loaded configuration turns on. Each is observed either as a request line recorded by
 * StandInServer or as a dialog or view on the page. openPage builds the activity, hands it back
 * through the caller's one-element array and waits until row 0 is bound with its back button, so
 * every test starts from a ready first row. The tests run the main looper by hand with idle and
 * idleFor, so that work the page posts runs inside the test.
 */
package app.feed.operate;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.matrix.v2.videofeed.question.QuestionDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The video feed page on the configuration that the app loads from the back end at start: leaving the page asks
 * its question (7), a video near its end leads to following its author (the follow lead rules), and the playback
 * feedback offers its reasons (f1-f3).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedConfigTest {

    /**
     * The list is the return value, so the activity goes out through page[0]; callers must pass an
     * array of length at least one.
     */
    private static RecyclerView openPage(VideoFeedActivity[] page) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/n2?sourceId=explore"));
        page[0] = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().get();
        RecyclerView list = page[0].findViewById(R.id.videoFeedList);
        // Both the view holder and the back button inside its item view must be present before the
        // wait ends, so row 0 is bound, not only created.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.backButton) != null);
        return list;
    }

    @Test
    public void leavingThePageAsksTheQuestionFirst() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedActivity[] page = new VideoFeedActivity[1];
        RecyclerView list = openPage(page);

        // Clicking alone only posts work; the idle that follows runs it so the question dialog is
        // shown before it is looked up.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof QuestionDialog);
        assertEquals("Are you enjoying the video feed?",
                ((TextView) question.findViewById(R.id.title)).getText().toString());
        // contains on the received list needs this exact whole line, so a different parameter
        // order or an extra parameter would not match.
        String sent = "GET /api/sns/v1/system_service/question/send_feedback?question_version_id=7";
        waitFor(() -> server.received().contains(sent));
        assertTrue(server.received().contains(sent));
        // The page stays open while the question is shown; only the answer below finishes it.
        assertFalse(page[0].isFinishing());

        question.findViewById(R.id.negativeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page[0].isFinishing());
    }

    @Test
    public void nearItsEndAVideoLeadsToFollowingItsAuthor() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedActivity[] page = new VideoFeedActivity[1];
        View row = openPage(page).findViewHolderForAdapterPosition(0).itemView;
        VideoFeedVideoWidget widget = row.findViewById(R.id.videoWidget);
        // play is called only when autoplay has not already started the widget.
        if (!widget.isPlaying()) {
            widget.play();
        }
        // The duration must be known and positive, because the seek below is computed from it.
        waitFor(() -> widget.isPlaying() && widget.getDuration() > 0);
        // The record size at this point marks where this test's requests begin; the checks below
        // look only at the subList from here on.
        int before = server.received().size();

        // The configuration's rule: the last 5 seconds of a first play ask the stand-in for the author's lead.
        widget.seekTo(widget.getDuration() - 3000);
        // For example, with a 10000 ms video the seek lands at 7000 ms, 3000 ms before the end and
        // so inside the last 5 seconds; one second of looper time then lets the check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/user/lead")));
        assertTrue(server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/user/lead") && r.contains("user_id=u3")));
        // The lead's answer reaches the note before the video ends.
        VideoFeedFragment feed = (VideoFeedFragment) page[0].getLinker().getController();
        // The lead action on the repo's note 0 must be filled in before the guide can appear.
        waitFor(() -> !feed.getRepo().getNote(0).getLeadAction().isEmpty());
        // Another 3000 ms moves the looper clock past the 3000 ms that were left when the seek was
        // made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitFor(() -> page[0].findViewById(R.id.followGuideName) != null);
        assertTrue(page[0].findViewById(R.id.followGuideName) != null);
        widget.stop();
    }

    @Test
    public void thePlaybackFeedbackSendsAConfiguredReason() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedActivity[] page = new VideoFeedActivity[1];
        openPage(page);
        VideoFeedFragment feed = (VideoFeedFragment) page[0].getLinker().getController();

        feed.showVideoFeedbackDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.recyclerView);
        // The dialog's list is measured and laid out by hand so its rows are bound;
        // findViewHolderForAdapterPosition finds nothing for rows that have not been laid out.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        // The title row, then the three reasons.
        assertEquals(4, reasons.getAdapter().getItemCount());
        // Position 3 is the last of the three reasons after the title row, and the request below
        // expects type=f3.
        View last = reasons.findViewHolderForAdapterPosition(3).itemView;
        last.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/note/video/feedback?")
                && r.contains("type=f3") && r.contains("note_id=n2")));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/note/video/feedback?")
                && r.contains("type=f3") && r.contains("note_id=n2")));
    }
}
