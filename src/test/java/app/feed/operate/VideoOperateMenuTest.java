/*
 * Opens VideoFeedActivity through its deep link while signed in as u1 and drives the operate menu
 * that a row's share button opens. opening logs in and builds the activity controller without
 * creating it. shown sets it up and waits for row 0, and open chains the two. openMenu clicks a
 * row's share button and returns the latest dialog as a CommentMenuDialog; names reads its items'
 * labels and pick clicks one of them by label and runs the looper. Outcomes are checked through
 * StandInServer's recorded request lines, the fragment's repository and presenter, the dialogs and
 * toasts Robolectric tracks, and an open profile page. signOut logs out after every test.
 */
package app.feed.operate;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListView;
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.sharesdk.view.ScreenshotRecyclerPaddingView;
import com.lorvodex.socialsdk.ShareEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.dialog.CommentMenuDialog;
import app.profile.ProfilePageActivity;
import app.share.DeleteCooperateNoteDialog;
import app.utils.rx.ViewClicks;
import standin.StandInServer;

/**
 * The video feed page's operate menu (its row's share button), signed in as u1: a video note's menu offers saving the
 * video and feedback and copies the note's link; "Not interested" goes out with the next page; slid on to the viewer's
 * own wide video, the page follows the device's tilt and the menu is the author's, whose delete asks, deletes the note
 * on the stand-in and drops it from the page and the viewer's profile. A screenshot of a note shares it with the QR bar
 * of the note's page link.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOperateMenuTest {

    /**
     * Runs after every test, whether it passed or failed, so the login made in opening() never
     * carries into the next test.
     */
    @After
    public void signOut() {
        AccountManager.logout(null);
    }

    @Test
    public void aVideoNotesMenuOffersSaveAndFeedbackAndCopiesItsLink() throws Exception {
        // open signs in as u1 before the page is built, through opening.
        VideoFeedActivity page = open("n2");
        CommentMenuDialog menu = openMenu(page);
        List<String> names = names(menu);
        // names.toString() is the failure message, so a failing check prints the whole menu.
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_download)));
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_video_feedback)));

        // pick first asserts that the label is in the menu, so a missing item fails here and not
        // with an index of -1.
        pick(menu, page.getString(R.string.sharesdk_copy_link));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only containment is checked, so the copied text may carry more around the link.
        assertTrue(clipboard.getText().toString().contains("https://www.app.example/discovery/item/n2"));
    }

    @Test
    public void notInterestedGoesOutWithTheNextPage() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedActivity page = open("n2");
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        // before marks the requests made so far; nextPage reads only the requests after it.
        int before = server.received().size();
        // n2's play starts the stay, and the viewer stays on it for three seconds (a stay of no time is left out of
        // the feedback).
        waitFor(() -> feed.getRepo().getStartTime() > 0);
        // advanceBy moves Robolectric's clock three seconds on without waiting in real time, so
        // the stay on n2 is three seconds long.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));

        pick(openMenu(page), page.getString(R.string.sharesdk_not_like));
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        // "Not interested" moves the page off n2 to row 1 before the next page is asked for.
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);
        // loadMore is called directly, so the next-page request does not depend on scrolling near
        // the end.
        feed.loadMore();
        // nextPage URL-decodes each request line, so for example an encoded
        // %22note_id%22%3A%22n2%22 reads as "note_id":"n2" and the plain text check can match it.
        waitFor(() -> nextPage(server, before).contains("\"note_id\":\"n2\""));
        assertTrue(nextPage(server, before), nextPage(server, before).contains("\"note_id\":\"n2\""));
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    /** "Not interested" moves the page on to the next row, whose video plays, and stops the video of the row left. */
    @Test
    public void notInterestedMovesOnAndOnlyTheRowInViewPlays() throws Exception {
        VideoFeedActivity page = open("n2");
        RecyclerView list = page.findViewById(R.id.videoFeedList);
        // Row 0's widget is kept so that, once the page has moved on, the test can check that it
        // stopped.
        VideoFeedVideoWidget left = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoWidget);
        waitFor(left::isPlaying);

        pick(openMenu(page), page.getString(R.string.sharesdk_not_like));
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);
        VideoFeedVideoWidget shown = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoWidget);
        waitFor(shown::isPlaying);
        assertTrue(shown.isPlaying());
        assertFalse(left.isPlaying());
    }

    @Test
    public void theViewersOwnWideVideoFollowsTheTiltAndGetsTheAuthorsMenu() throws Exception {
        // The controller is taken before setup so the gravity sensor is added before the activity
        // is created and registers its listener.
        ActivityController<VideoFeedActivity> opening = opening("n2");
        SensorManager sensors = (SensorManager) opening.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        VideoFeedActivity page = shown(opening);
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        // scrollToNextItem moves to row 1, which is n5, the viewer's own note.
        feed.getPresenter().scrollToNextItem();
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);
        assertEquals("n5", feed.getRepo().getNote(1).getId());
        // The viewer's own private video carries its privacy label.
        View own = page.<RecyclerView>findViewById(R.id.videoFeedList).findViewHolderForAdapterPosition(1).itemView;
        // The privacy label is looked up inside row 1's view and can be missing until that row is
        // bound.
        waitFor(() -> own.findViewById(R.id.privacyLayout) != null);
        assertEquals(View.VISIBLE, own.findViewById(R.id.privacyLayout).getVisibility());
        // The fragment's screen-change listener must be registered with the sensor service for the
        // gravity sensor added above.
        assertTrue(shadowOf(sensors).hasListener(feed.getScreenChangeListener().sensorListener));

        // Row 1's share button is used, so this is the menu of the viewer's own note.
        List<String> names = names(openMenu(page, 1));
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_sticky)));
        assertTrue(names.toString(), names.contains(page.getString(R.string.sharesdk_delete)));
    }

    @Test
    public void deleteInTheViewersOwnMenuAsksThenDeletesTheNoteAndItsPagesDropIt() throws Exception {
        StandInServer server = StandInServer.start();
        // The login comes before the profile page is built, so the profile is u1's own and its
        // notes tab lists n5.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        ProfilePageActivity profile = Robolectric.buildActivity(ProfilePageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://my_user_page"))).setup().get();
        // n5 must be listed before the delete, so its absence afterwards shows that it was
        // dropped.
        waitFor(() -> postedIds(profile).contains("n5"));
        VideoFeedActivity page = open("n2");
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        feed.getPresenter().scrollToNextItem();
        waitFor(() -> feed.getPresenter().getFirstVisibleItemPosition() == 1);

        pick(openMenu(page, 1), page.getString(R.string.sharesdk_delete));
        // The delete item first opens a DeleteCooperateNoteDialog; nothing is sent until that
        // dialog is confirmed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeleteCooperateNoteDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("The brand's order for this note was cancelled. Delete the note?",
                ((TextView) ask.findViewById(R.id.blockDesc)).getText().toString());
        ask.findViewById(R.id.ok).performClick();
        // The wait is on the repository's note list; the recorded delete request is checked after
        // it.
        waitFor(() -> feed.getRepo().getNoteList().stream().noneMatch(note -> "n5".equals(note.getId())));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/note/delete") && r.contains("note_id=n5")));
        assertTrue(feed.getRepo().getNoteList().stream().noneMatch(note -> "n5".equals(note.getId())));
        // The profile page, still open, also drops n5 once the delete has gone through.
        waitFor(() -> !postedIds(profile).contains("n5"));
        assertFalse(postedIds(profile).toString(), postedIds(profile).contains("n5"));
    }

    /**
     * The viewer's own private n5 made public from its menu: the stand-in makes it public, as the page's next read shows,
     * and the open page's menu offers the other state after each change.
     */
    @Test
    public void makingTheViewersOwnNotePublicReachesTheStandIn() throws Exception {
        // n5 opens as row 0, which is the row privacyMenu uses.
        VideoFeedActivity page = open("n5");
        pick(privacyMenu(page), page.getString(R.string.matrix_note_privacy_public));
        // The player's no-Wi-Fi tip is a toast too, shown at some point of the first play.
        waitFor(() -> ShadowToast.showedToast("Everyone can see this note now"));
        assertTrue(ShadowToast.showedToast("Everyone can see this note now"));
        // The open page follows each change (its share button takes one tap in each throttle interval): it offers
        // "Only me" now, and after that "Make public" again.
        Thread.sleep(ViewClicks.DEFAULT_THROTTLE_MILLIS + 100);
        pick(privacyMenu(page), page.getString(R.string.matrix_note_privacy_private));
        waitFor(() -> ShadowToast.showedToast("Only you can see this note now"));
        Thread.sleep(ViewClicks.DEFAULT_THROTTLE_MILLIS + 100);
        // After the two changes, the privacy choice lists exactly one item, the state the note is
        // not in.
        CommentMenuDialog menu = privacyMenu(page);
        assertEquals(List.of(page.getString(R.string.matrix_note_privacy_public)), names(menu));
        // Clearing the toasts makes sure the earlier "Everyone can see this note now" toast cannot
        // satisfy the wait that follows.
        ShadowToast.reset();
        pick(menu, page.getString(R.string.matrix_note_privacy_public));
        waitFor(() -> ShadowToast.showedToast("Everyone can see this note now"));

        VideoFeedActivity again = open("n5");
        assertEquals(List.of(again.getString(R.string.matrix_note_privacy_private)), names(privacyMenu(again)));
    }

    @Test
    public void aScreenshotOfTheNoteSharesWithItsPageLinksQrBar() throws Exception {
        StandInServer server = StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A package added to the shadow package manager lets the share sheet list the channel that
        // the loop below picks by its label.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        VideoFeedActivity page = open("n2");
        // A blank 360×640 PNG written to the page's cache dir is the saved screenshot the page is
        // told about.
        File shot = new File(page.getCacheDir(), "Screenshot_n2.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The screenshot watch tells the page's listener of the saved shot (ScreenshotWatchTest).
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        // The fragment's screenshot listener is called directly with the file's path.
        feed.videoFeedScreenShot.onScreenshotSaved(page, shot.getPath());
        // The wait also needs a showing dialog that contains shareLayout, since some other dialog
        // could be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.shareLayout) != null);
        ScreenshotRecyclerPaddingView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.shareLayout);
        RecyclerView channels = sheet.mRecyclerView;
        // The channel list is measured and laid out by hand; before layout it has no child views
        // for the loop to read.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 300);
        // The loop has no break, so every child whose label matches gets clicked.
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("QQ".contentEquals(((TextView) channels.getChildAt(i).findViewById(R.id.tvShareName)).getText())) {
                channels.getChildAt(i).performClick();
            }
        }
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in
        // started[0] the moment it appears.
        waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);

        // The short-link request carries the note's page link URL-encoded as its url parameter.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith(
                "GET /api/sns/v1/share/short_url?url=https%3A%2F%2Fwww.app.example%2Fdiscovery%2Fitem%2Fn2")));
        ShareEntity sent = started[0].getParcelableExtra("extra_share_info");
        // QQ gets the shot with the link's QR bar drawn in, a new picture.
        assertNotEquals(shot.getPath(), sent.getImagePath());
        assertTrue(sent.getImagePath(), new File(sent.getImagePath()).length() > 0);
    }

    /**
     * Saving n4, whose author forbids it, is refused by the stand-in; the page takes the refusal on its main thread and
     * takes its progress down, with nothing thrown on the network's thread.
     */
    @Test
    public void aRefusedSaveTakesTheProgressDownOnTheMainThread() throws Exception {
        // Uncaught errors from any thread are collected here instead of ending the run; the
        // handler that was set before is saved and put back in finally.
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            StandInServer server = StandInServer.start();
            VideoFeedActivity page = open("n2");
            VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
            // Two scrolls reach row 2; at is a per-iteration copy of row, because the lambda needs
            // a variable that is effectively final.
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
            // The extra real-time wait gives any error on another thread time to arrive before
            // uncaught is checked.
            Thread.sleep(300);
            assertEquals(new ArrayList<Throwable>(), uncaught);
            assertTrue(progress.getVisibility() != View.VISIBLE);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** A save cancelled before its first query (a second after the tap) asks the stand-in for nothing. */
    @Test
    public void aSaveCancelledWithinItsFirstSecondAsksNothing() throws Exception {
        StandInServer server = StandInServer.start();
        VideoFeedActivity page = open("n2");
        VideoFeedFragment feed = (VideoFeedFragment) page.getLinker().getController();
        pick(openMenu(page), page.getString(R.string.sharesdk_download));
        View progress = feed.getPresenter().getProgressView();
        // The cancel comes straight after the pick, before any looper time has passed, so it falls
        // inside the first second.
        progress.findViewById(R.id.cancelButton).performClick();
        // The looper is moved past the one second after which the save would ask; the real-time
        // sleep gives background threads time to send anything they would send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(500);
        assertFalse(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/note/video/save")));
        assertTrue(progress.getVisibility() != View.VISIBLE);
    }

    private static VideoFeedActivity open(String noteId) throws Exception {
        return shown(opening(noteId));
    }

    /** The page of the note's link, signed in as u1, before it is created. */
    private static ActivityController<VideoFeedActivity> opening(String noteId) throws Exception {
        // The server is started and u1 logged in before the controller exists, so everything the
        // page does when created runs signed in.
        StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://video_feed_v2/" + noteId + "?sourceId=explore"));
        return Robolectric.buildActivity(VideoFeedActivity.class, intent);
    }

    private static VideoFeedActivity shown(ActivityController<VideoFeedActivity> opening) throws Exception {
        // setup takes the activity through create, start and resume, and only then is row 0 waited
        // for.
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
        // The idle runs the click's posted work, so the menu dialog is shown and is the latest one
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (CommentMenuDialog) ShadowDialog.getLatestDialog();
    }

    /** The privacy choice that the first row's menu opens. */
    private static CommentMenuDialog privacyMenu(VideoFeedActivity page) throws Exception {
        // Picking the privacy item opens a second dialog; the wait ends once the latest dialog is
        // no longer the first menu.
        CommentMenuDialog menu = openMenu(page);
        pick(menu, page.getString(R.string.sharesdk_privacy));
        waitFor(() -> ShadowDialog.getLatestDialog() != menu);
        return (CommentMenuDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> names(CommentMenuDialog menu) {
        // Each label is the item's toString(), which pick and the tests compare with string
        // resources.
        ListAdapter items = menu.getListView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            names.add(items.getItem(i).toString());
        }
        return names;
    }

    private static void pick(CommentMenuDialog menu, String name) {
        // indexOf gives the first item with this label.
        int at = names(menu).indexOf(name);
        assertTrue(name + " in " + names(menu), at >= 0);
        // The item click is dispatched with no view, and the position doubles as the row id.
        menu.getListView().performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notes the profile's notes tab lists. */
    private static List<String> postedIds(ProfilePageActivity profile) {
        List<String> ids = new ArrayList<>();
        MyPostsListView posts = find(profile.getWindow().getDecorView(), MyPostsListView.class);
        // Before the posts list exists the tab reads as empty; items that are not NoteItemBean
        // rows are skipped.
        for (Object item : posts == null ? List.of() : ((MultiTypeAdapter) posts.getAdapter()).getItems()) {
            if (item instanceof NoteItemBean) {
                ids.add(((NoteItemBean) item).getId());
            }
        }
        return ids;
    }

    /**
     * A depth-first search from view that returns the first view of the type, with view itself
     * checked first, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The ViewGroup test is in the loop condition, so a view that is not a group ends the loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** This test's requests for a next page of the feed, with their feedback decoded. */
    private static String nextPage(StandInServer server, int before) {
        StringBuilder pages = new StringBuilder();
        // The loop walks a copy of the slice, so requests recorded while it runs do not change the
        // list being iterated.
        for (String request : new ArrayList<>(server.received().subList(before, server.received().size()))) {
            // Only feed requests that are not for page 1 count, so the first load of the feed is
            // left out.
            if (request.startsWith("GET /api/sns/v2/note/videofeed") && !request.contains("page=1&")) {
                pages.append(URLDecoder.decode(request, StandardCharsets.UTF_8)).append('\n');
            }
        }
        return pages.toString();
    }
}
