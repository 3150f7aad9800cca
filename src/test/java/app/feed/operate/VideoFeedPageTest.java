package app.feed.operate;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.android.performance.monitor.XYLagMonitor;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.TrackedEvents;
import com.lorvodex.matrix.comment.widget.CommentMirrorKeyboard;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialog;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.matrix.LagMonitorHelper;
import app.profile.ProfilePageFragment;
import app.social.action.NoteActions;
import proto.data.tracker.model.ProtoEnvelope;
import standin.StandInServer;
import tracker.model.ActionType;

/**
 * The video feed page (job A1) opened as a note card opens it, from its deep link: the link reaches VideoFeedActivity,
 * which builds the page and shows the linked note first; a like from its engage bar reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedPageTest {

    @Test
    public void theDeepLinkOpensThePageOnItsNote() throws Exception {
        StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/n2?sourceId=explore"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(VideoFeedActivity.class.getName(), target.activityInfo.name);

        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        NoteFeed first = feed.getRepo().getNote(0);
        assertEquals("n2", first.getId());

        // A like from the row's engage bar reaches the stand-in (only this test's requests count; it unlikes after).
        StandInServer server = StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        try {
            int before = server.received().size();
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeLayout).performClick();
            waitFor(() -> server.received().subList(before, server.received().size())
                    .contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
            assertTrue(server.received().subList(before, server.received().size())
                    .contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
        } finally {
            AccountManager.logout(null);
            boolean[] unliked = {false};
            new NoteActions().dislikeNote("n2").subscribe(result -> unliked[0] = true);
            waitFor(() -> unliked[0]);
        }
    }

    /**
     * The row's video band takes its video's shape at the page's width: a tall video (n2) from the top, a wide one
     * (n5) in a band lower down.
     */
    @Test
    public void theVideoBandTakesTheShapeOfItsVideo() throws Exception {
        View tall = videoOf("n2");
        assertEquals(tall.getWidth() * 1280 / 720, tall.getHeight(), 1);
        assertEquals(0, topOf(tall));
        View wide = videoOf("n5");
        assertEquals(wide.getWidth() * 720 / 1280, wide.getHeight(), 1);
        assertTrue(topOf(wide) > 0);
    }

    private static int topOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static View videoOf(String noteId) throws Exception {
        StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/" + noteId));
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View video = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoWidget);
        waitFor(() -> video.getHeight() > 0);
        return video;
    }

    /**
     * A long press on a row goes out through the page's video-action stream and back to the page through its relay
     * (both from the component's provider factories): the page asks the stand-in for the note's dislike reasons and
     * shows them in the dislike layer.
     */
    @Test
    public void aLongPressOnARowOpensTheDislikeLayer() throws Exception {
        StandInServer server = StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/n2?sourceId=explore"));
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        int before = server.received().size();

        VideoFeedConstraintLayoutV2 row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainContent);
        row.getMOnClickListener().onLongPress(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> feed.dislikeLayer != null);
        assertTrue(feed.dislikeLayer.isShowing());
        assertTrue(server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/dislike/reasons?note_id=n2")));
        feed.dislikeLayer.dismiss();
    }

    /** A swipe up on the page slides to the next row (n5), whose video plays; the row left behind pauses. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSwipeUpPlaysTheNextRowsVideo() throws Exception {
        VideoFeedActivity page = openShown("n2");
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        VideoFeedVideoWidget first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoWidget);
        waitFor(first::isPlaying);
        View window = page.getWindow().getDecorView();
        long start = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 360, 1000, 0));
        for (int i = 1; i <= 6; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 360, 1000 - i * 100, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(start, start + 70, MotionEvent.ACTION_UP, 360, 400, 0));
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);
        VideoFeedVideoWidget next = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoWidget);
        waitFor(next::isPlaying);
        assertEquals("n5", feed.getRepo().getNote(1).getId());
        assertTrue(next.isPlaying());
        assertFalse(first.isPlaying());
    }

    /** A tap on the video, through the row's touch path (the danmaku layer over it lets it pass), pauses it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnTheVideoPausesIt() throws Exception {
        VideoFeedActivity page = openShown("n2");
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        VideoFeedVideoWidget video = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoWidget);
        waitFor(video::isPlaying);
        tap(page.getWindow().getDecorView(), 360, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(video.isPlaying());
    }

    /** A tap on the author row opens the drawer, which shows the author's profile as a swipe to the left does. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnTheAuthorOpensTheDrawerOnTheAuthorsProfile() throws Exception {
        VideoFeedActivity page = openShown("n2");
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        View name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.matrixNickNameView);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        tap(page.getWindow().getDecorView(), at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        assertTrue(feed.getPresenter().isDrawerOpen());
        ProfilePageFragment profile = (ProfilePageFragment) page.getSupportFragmentManager().findFragmentById(R.id.profileContent);
        assertEquals(feed.getRepo().getNote(0).getUser().getId(), profile.getUserId());
    }

    /** A comment sent from n2's comment sheet counts in the sheet's title, as in its list and the engage bar. */
    @Test
    public void aCommentSentFromTheSheetCountsInItsTitle() throws Exception {
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        try {
            VideoFeedActivity page = openShown("n2");
            RecyclerView list = page.findViewById(R.id.videoFeedList);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentLayout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View sheet = ((VideoCommentListDialog) ShadowDialog.getLatestDialog()).getLinker().getView();
            TextView title = sheet.findViewById(R.id.title);
            assertEquals("1 comments", title.getText().toString());

            AccountManager.getUserInfo().setHasBindPhone(true); // a viewer with a phone: no bind-phone prompt first
            CommentMirrorKeyboard bar = sheet.findViewById(R.id.mirrorComment);
            bar.setTargetUserInfoAndUpdateKeyboard(new SpannableStringBuilder("Rye, mostly"), "", "", 0);
            bar.findViewById(R.id.mirrorSend).performClick();
            waitFor(() -> "2 comments".contentEquals(title.getText()));
            assertEquals("2 comments", title.getText().toString());
        } finally {
            AccountManager.logout(null);
        }
    }

    /**
     * The page's player reports what it plays: n2's start (video_start), the stretch played when a tap pauses it
     * (video_stop), and its play record to the APM queue when a seek ends the stretch.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePlayerReportsTheStartTheStretchPlayedAndThePlayback() throws Exception {
        TrackedEvents tracked = TrackedEvents.start();
        VideoFeedActivity page = openShown("n2");
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        VideoFeedVideoWidget video = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoWidget);
        waitFor(video::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(sent(tracked, ActionType.video_start));
        tap(page.getWindow().getDecorView(), 360, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(sent(tracked, ActionType.video_stop));
        video.seekTo(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tracked.customPayloads.poll(5, TimeUnit.SECONDS));
    }

    /**
     * The page's lag monitor: a window that sat idle and draws again after a touch drew no late frame; a frame drawn
     * 100 ms after the one before it, the main thread held in between, is one.
     */
    @Test
    public void theLagMonitorCountsALateFrameButNotTheWaitOfAnIdleWindow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XYLagMonitor monitor = XYLagMonitor.Companion.getInstance();
        LagMonitorHelper.attach(monitor, host, "idle_window_drop_frame");
        ViewTreeObserver observer = host.getWindow().getDecorView().getViewTreeObserver();
        observer.dispatchOnDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        observer.dispatchOnDraw();
        assertEquals(0, monitor.getLagCount("idle_window_drop_frame"));

        SystemClock.sleep(100);
        Choreographer.getInstance().postFrameCallback(frameTime -> observer.dispatchOnDraw());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, monitor.getLagCount("idle_window_drop_frame"));
    }

    /** Whether the page sent an event of the action, among those it sent so far. */
    private static boolean sent(TrackedEvents tracked, ActionType action) throws InterruptedException {
        for (ProtoEnvelope envelope = tracked.envelopes.poll(5, TimeUnit.SECONDS); envelope != null;
                envelope = tracked.envelopes.poll(1, TimeUnit.SECONDS)) {
            if (envelope.getEvent().getAction() == action) {
                return true;
            }
        }
        return false;
    }

    /** A tap as a finger gives it: down, then up 50 ms later, at one point of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static VideoFeedActivity openShown(String noteId) throws Exception {
        StandInServer.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/" + noteId + "?sourceId=explore"));
        VideoFeedActivity page = Robolectric.buildActivity(VideoFeedActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return page;
    }
}
