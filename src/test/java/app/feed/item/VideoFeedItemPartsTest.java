/*
 * Opens VideoFeedActivity through a view intent for a note id, then checks the parts of its first
 * row against data served from the StandInServer back end. openRow starts the server, builds and
 * shows the activity, waits until the list has bound position 0 and stores the activity in page.
 * Each test taps a part of the row and checks what follows: a request the server received, a
 * dialog, the next started activity or a change in visibility. The playback tests seek the video,
 * then pump the main looper in bounded loops until the expected text or view appears.
 */
package app.feed.item;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.segment.SegmentedVideoActivity;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.matrix.v2.videofeed.collection.CollectionDialog;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedFragment;
import standin.StandInServer;

/**
 * The parts of a video feed row that its shared dependency builds or its note's data brings, on the page as its
 * link opens it: n2's vote sticker, marks bar, series and next-step bars and immersive toggle, the landscape form a
 * tilt brings, and n4's illegal-info, ad and charts bars.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedItemPartsTest {

    /**
     * Set on each openRow call; tests read started intents and the page's controller from it.
     */
    private VideoFeedActivity page;

    @Test
    public void aTapOnAnOptionOfTheStickerVotes() throws Exception {
        StandInServer server = StandInServer.start();
        View row = openRow("n2");
        assertEquals("Ferry or bridge?", ((TextView) row.findViewById(R.id.voteTitle)).getText().toString());
        RecyclerView options = row.findViewById(R.id.voteList);
        // Taps the first option. The vote request must carry vote_id=vt2 and vote_option_id=o1.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/note/vote")
                && r.contains("vote_id=vt2") && r.contains("vote_option_id=o1")));
        // After the vote the first option's text must end in a percentage and still begin with
        // "Ferry".
        waitFor(() -> option(options).endsWith("%"));
        assertTrue(option(options), option(options).startsWith("Ferry"));
    }

    @Test
    public void theMarksBarShowsTheMarkUnderThePlayhead() throws Exception {
        View row = openRow("n2");
        assertEquals("Places in this video", ((TextView) row.findViewById(R.id.marksTitle)).getText().toString());
        VideoFeedVideoWidget video = row.findViewById(R.id.videoWidget);
        video.play();
        // Seeking to 6000 ms waits until the video is really playing.
        waitFor(video::isPlaying);
        video.seekTo(6000);
        TextView mark = row.findViewById(R.id.marksInfoTitle);
        // Up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, stopping as soon as the
        // mark reads "East pier".
        for (int i = 0; i < 200 && !"East pier".contentEquals(mark.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("East pier", mark.getText().toString());
        row.findViewById(R.id.marksInfoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mark bar's tap starts an activity whose data is the mark's link.
        assertEquals("xhsdiscover://topic/v2?id=p1", shadowOf(page).getNextStartedActivity().getData().toString());
        video.stop();
    }

    @Test
    public void theSeriesBarOpensTheSeriesAndTheNextStepBarTheParts() throws Exception {
        View row = openRow("n2");
        ((View) row.findViewById(R.id.collectionName).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CollectionDialog);
        // The series dialog is dismissed before the next-step bar is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.nns).performClick();
        Intent parts = shadowOf(page).getNextStartedActivity();
        // The next-step bar must start SegmentedVideoActivity, checked through the started
        // intent's component class.
        assertEquals(SegmentedVideoActivity.class.getName(), parts.getComponent().getClassName());
    }

    /** A pick of the first note in n2's series opens the page on that note (n1), with the series after it in order. */
    @Test
    public void aPickInTheSeriesOpensThePageOnThatNoteWithTheSeriesAroundIt() throws Exception {
        View row = openRow("n2");
        ((View) row.findViewById(R.id.collectionName).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView series = ShadowDialog.getLatestDialog().findViewById(R.id.collectionList);
        // Waits until positions 0 to 2 of the series list are bound, then picks position 0.
        waitFor(() -> series.findViewHolderForAdapterPosition(2) != null);
        series.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The intent the pick started builds a second VideoFeedActivity, so the page is checked as
        // that link opens it.
        VideoFeedActivity picked = Robolectric.buildActivity(VideoFeedActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        VideoFeedFragment feed = (VideoFeedFragment) picked.getLinker().getController();
        RecyclerView list = picked.findViewById(R.id.videoFeedList);
        // Waits for the second row, then lets 500 ms of looper time pass before the adapter's
        // items are read.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> shown = new ArrayList<>();
        for (Object note : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            shown.add(((NoteFeed) note).getId());
        }
        assertEquals(List.of("n1", "n2", "n3"), shown);
        // A first visible position of 0 means the page opened on n1, the picked note, with n2 and
        // n3 after it.
        assertEquals(0, feed.getPresenter().getFirstVisibleItemPosition());
    }

    @Test
    public void theScreenChangeButtonTurnsTheRowImmersiveAndATiltTurnsItToLandscape() throws Exception {
        View row = openRow("n2");
        // The first tap hides both the top bar and the engage buttons; a second tap brings the top
        // bar back.
        row.findViewById(R.id.screenChange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.findViewById(R.id.topBar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.engages).getVisibility());
        Thread.sleep(600); // taps closer than the button's throttle count once
        row.findViewById(R.id.screenChange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.topBar).getVisibility());

        // The fragment's screenChangeListener is driven directly with orientations instead of
        // sensor input.
        ScreenOrientationListener tilt = ((VideoFeedFragment) page.getLinker().getController()).screenChangeListener;
        tilt.updateOrientation(ScreenOrientation.SCREEN_LANDSCAPE_LEFT);
        // After 3.5 s of looper time in landscape the row's seek bar must be GONE. Going back to
        // portrait must show the top bar again within 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.GONE, row.findViewById(R.id.videoSeekBar2).getVisibility());
        tilt.updateOrientation(ScreenOrientation.SCREEN_PORTRAIT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, row.findViewById(R.id.topBar).getVisibility());
    }

    @Test
    public void theSecondNotesBarsOpenTheirLinks() throws Exception {
        View row = openRow("n4");
        // The links are in the same order as the bars: illegal info, ad banner, charts.
        List<String> links = List.of("xhsdiscover://other_user_page?uid=u3", "xhsdiscover://other_user_page?uid=u2",
                "xhsdiscover://topic/v2?id=p1");
        View[] bars = {(View) row.findViewById(R.id.videoIllegalInfoLayout).getParent(),
                row.findViewById(R.id.noteAdvertBanner), (View) row.findViewById(R.id.chartsInfoTitle).getParent()};
        for (int i = 0; i < bars.length; i++) {
            bars[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the latest started intent, so each round reads only the
            // intent its own tap started.
            assertEquals(links.get(i), shadowOf(page).getNextStartedActivity().getData().toString());
        }
    }

    /** The viewer's own video (n5) shows its vote's details row, whose statistics sheet shows each option's count. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAuthorsVoteOpensItsStatistics() throws Exception {
        StandInServer.start();
        // Logs in before opening n5, so the row binds for a signed-in viewer.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        View row = openRow("n5");
        // The details row may be added after the bind, so the test waits until it is found.
        waitFor(() -> row.findViewById(R.id.voteDetailLy) != null);
        row.findViewById(R.id.voteDetailLy).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoVoteStickerStatisticsDialog);
        shadowOf(Looper.getMainLooper()).idle();
        TextView option = ShadowDialog.getLatestDialog().findViewById(R.id.option_name_tv);
        assertEquals("Low tide", option.getText().toString());
        // The option label must be at least one line tall, so it has really been laid out.
        assertTrue(option.getHeight() + " high", option.getHeight() >= option.getLineHeight());
        View options = ShadowDialog.getLatestDialog().findViewById(R.id.voteOptionScrollView);
        assertTrue(options.getHeight() + " high", options.getHeight() < 3 * option.getHeight()); // a row as tall as its options
    }

    /** n2 played to its end brings up the follow guide; its replay hides the guide and plays the video again. */
    @Test
    public void theFollowGuideAtTheVideosEndReplaysTheVideo() throws Exception {
        View row = openRow("n2");
        VideoFeedVideoWidget video = row.findViewById(R.id.videoWidget);
        waitFor(video::isPlaying);
        // Seeks to 6 s before the end, then pumps up to 200 rounds until the replay button exists.
        video.seekTo(video.getVideoDuration() - 6000);
        for (int i = 0; i < 200 && row.findViewById(R.id.followGuideReplay) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View guide = row.findViewById(R.id.followGuideLayout);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The guide must be mounted directly inside mainContent, checked by reference.
        assertTrue(row.findViewById(R.id.mainContent) == guide.getParent());
        row.findViewById(R.id.followGuideReplay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(video.isPlaying());
        // After replay the position must be under 3000 ms, meaning playback started again near the
        // beginning rather than at the end.
        assertTrue(String.valueOf(video.getVideoPlayPosition()), video.getVideoPlayPosition() < 3000);
    }

    /** The page as the note's link opens it, and its first row once it is bound. */
    private View openRow(String noteId) throws Exception {
        StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/" + noteId));
        page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        // Waits until position 0 has a view holder, then idles the looper so pending work runs
        // before the row is returned.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String option(RecyclerView options) {
        // Reads the first vote option's text.
        return ((TextView) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voteOptionText))
                .getText().toString();
    }
}
