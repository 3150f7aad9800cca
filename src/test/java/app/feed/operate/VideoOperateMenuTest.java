package app.feed.operate;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLDecoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.dialog.CommentMenuDialog;
import standin.StandInServer;

/**
 * The video feed page's operate menu (its row's share button), signed in as u1: a video note's menu offers saving the
 * video and feedback and copies the note's link; "Not interested" goes out with the next page; slid on to the viewer's
 * own wide video, the page follows the device's tilt and the menu is the author's.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOperateMenuTest {

    @After
    public void signOut() {
        AccountManager.logout(null);
    }

    @Test
    public void aVideoNotesMenuOffersSaveAndFeedbackAndCopiesItsLink() throws Exception {
        VideoFeedActivity page = open("n2");
        CommentMenuDialog menu = openMenu(page);
        List<String> names = names(menu);
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_download)));
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_video_feedback)));

        pick(menu, page.getString(R.string.sharesdk_copy_link));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("https://www.app.example/discovery/item/n2"));
    }

    @Test
    public void notInterestedGoesOutWithTheNextPage() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedActivity page = open("n2");
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        int before = server.received().size();
        // The viewer stays on n2 for three seconds (a stay of no time is left out of the feedback).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));

        pick(openMenu(page), page.getString(R.string.sharesdk_not_like));
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);
        feed.loadMore();
        waitFor(() -> nextPage(server, before).contains("\"note_id\":\"n2\""));
        assertTrue(nextPage(server, before), nextPage(server, before).contains("\"note_id\":\"n2\""));
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void theViewersOwnWideVideoFollowsTheTiltAndGetsTheAuthorsMenu() throws Exception {
        ActivityController<VideoFeedActivity> opening = opening("n2");
        SensorManager sensors = (SensorManager) opening.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        VideoFeedActivity page = shown(opening);
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        feed.getPresenter().scrollToNextItem();
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);
        assertEquals("n5", feed.getRepo().getNote(1).getId());
        // The viewer's own private video carries its privacy label.
        View own = page.<RecyclerView>findViewById(R.id.videoFeedList).findViewHolderForAdapterPosition(1).itemView;
        waitFor(() -> own.findViewById(R.id.privacyLayout) != null);
        assertEquals(View.VISIBLE, own.findViewById(R.id.privacyLayout).getVisibility());
        assertTrue(shadowOf(sensors).hasListener(feed.getScreenChangeListener().sensorListener));

        List<String> names = names(openMenu(page, 1));
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_sticky)));
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_delete)));
    }

    /**
     * Saving n4, whose author forbids it, is refused by the stand-in; the page takes the refusal on its main thread and
     * takes its progress down, with nothing thrown on the network's thread.
     */
    @Test
    public void aRefusedSaveTakesTheProgressDownOnTheMainThread() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            StandInServer server = StandInServer.start();
            VideoFeedActivity page = open("n2");
            VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
            for (int row = 1; row <= 2; row++) {
                feed.getPresenter().scrollToNextItem();
                int at = row;
                waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == at);
            }
            assertEquals("n4", feed.getRepo().getNote(2).getId());
            pick(openMenu(page, 2), page.getString(R.string.sharesdk_download));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the save asks a second after the tap
            waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/note/video/save")));
            View progress = feed.getPresenter().getProgressView();
            waitFor(() -> progress.getVisibility() != View.VISIBLE);
            Thread.sleep(300);
            assertEquals(new ArrayList<Throwable>(), uncaught);
            assertTrue(progress.getVisibility() != View.VISIBLE);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private static VideoFeedActivity open(String noteId) throws Exception {
        return shown(opening(noteId));
    }

    /** The page of the note's link, signed in as u1, before it is created. */
    private static ActivityController<VideoFeedActivity> opening(String noteId) throws Exception {
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/" + noteId + "?sourceId=explore"));
        return Robolectric.buildActivity(VideoFeedActivity.class, intent);
    }

    private static VideoFeedActivity shown(ActivityController<VideoFeedActivity> opening) throws Exception {
        VideoFeedActivity page = opening.setup().get();
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    private static CommentMenuDialog openMenu(VideoFeedActivity page) {
        return openMenu(page, 0);
    }

    private static CommentMenuDialog openMenu(VideoFeedActivity page, int row) {
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.shareButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CommentMenuDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> names(CommentMenuDialog menu) {
        ListAdapter items = menu.getListView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            names.add(items.getItem(i).toString());
        }
        return names;
    }

    private static void pick(CommentMenuDialog menu, String name) {
        int at = names(menu).indexOf(name);
        assertTrue(name + " in " + names(menu), at >= 0);
        menu.getListView().performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** This test's requests for a next page of the feed, with their feedback decoded. */
    private static String nextPage(StandInServer server, int before) {
        StringBuilder pages = new StringBuilder();
        for (String request : new ArrayList<>(server.received().subList(before, server.received().size()))) {
            if (request.startsWith("GET /api/sns/v2/note/videofeed") && !request.contains("page=1&")) {
                pages.append(URLDecoder.decode(request, StandardCharsets.UTF_8)).append('\n');
            }
        }
        return pages.toString();
    }
}
