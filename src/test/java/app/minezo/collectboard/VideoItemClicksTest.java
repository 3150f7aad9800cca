package app.minezo.collectboard;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AccountManager;
import app.feed.action.ClickType;
import app.feed.controls.ScreenOrientationListener;
import app.feed.action.ListActions;
import app.feed.action.ListEventType;
import app.feed.action.OtherActions;
import app.feed.operate.VideoFeedRepository;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.matrix.config.FeatureSwitch;
import app.storage.KeyValueStore;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;

/**
 * The video item built from components (app/minezo/noteclick: VideoFeedItemController over VideoItemComponents), as
 * the page builds it when the collect board is on (FeedBuilder), in the page's list: it shows the note's author and
 * title and binds its video; a tap on the share button asks the page for the share sheet of the note at its place, a
 * tap on the author opens the author's drawer, a tap on the playing video pauses it, the back button closes the page; its danmaku switch turns the viewer's
 * danmakus on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoItemClicksTest {
    private final TestObserver<ListActions> pageSource = new TestObserver<>();
    private final TestObserver<OtherActions> pageEvents = new TestObserver<>();
    private XhsActivity screen;
    private NoteFeed note;

    @Test
    public void theItemsTapsReachThePage() throws Exception {
        View item = showFeed();

        assertEquals(note.getUser().getName(), ((TextView) item.findViewById(R.id.matrixNickNameView)).getText().toString());
        assertEquals(note.getTitle(), ((TextView) item.findViewById(R.id.noteTitle)).getText().toString());
        VideoFeedVideoWidget video = item.findViewById(R.id.videoWidget);
        assertTrue(video.getVideoData().getVideoUrl(), video.getVideoData().getVideoUrl().endsWith("/media/n2.mp4"));
        item.findViewById(R.id.shareButton).performClick();
        pageEvents.assertValueCount(1);
        assertEquals(ClickType.SHARE_CLICK, pageEvents.values().get(0).getType());
        assertSame(note, pageEvents.values().get(0).getData());
        assertEquals(0, pageEvents.values().get(0).getPosition());

        item.findViewById(R.id.matrixNickNameView).performClick();
        pageSource.assertValueCount(1);
        assertEquals(ListEventType.OPEN_DRAWER, pageSource.values().get(0).getType());

        video.play();
        waitFor(video::isPlaying); // the player starts on its own thread
        item.findViewById(R.id.mediaContent).performClick();
        waitFor(() -> !video.isPlaying());
        assertFalse(video.isPlaying());

        item.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    /** With danmakus available, the item's switch turns the viewer's danmakus on and off, and its layer with them. */
    @Test
    public void theDanmakuSwitchTurnsTheViewersDanmakusOnAndOff() throws Exception {
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("danmaku", true);
        AccountManager.getUserInfo().setDanmakuOpened(false);
        try {
            View item = showFeed();
            CheckBox danmakuSwitch = item.findViewById(R.id.danmakuCb);
            danmakuSwitch.performClick();
            assertTrue(AccountManager.getUserInfo().isDanmakuOpened());
            assertTrue(((CheckBox) item.findViewById(R.id.danmakuCbp)).isChecked());
            assertEquals(View.VISIBLE, item.findViewById(R.id.danmakuView).getVisibility());

            danmakuSwitch.performClick();
            assertFalse(AccountManager.getUserInfo().isDanmakuOpened());
            assertFalse(((CheckBox) item.findViewById(R.id.danmakuCbp)).isChecked());
            assertNotEquals(View.VISIBLE, item.findViewById(R.id.danmakuView).getVisibility());
        } finally {
            KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("danmaku", false);
            AccountManager.getUserInfo().setDanmakuOpened(false);
        }
    }

    /** Lists the stand-in's video feed with the item the page builds, and returns the first item's view. */
    private View showFeed() throws Exception {
        screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = loadFeed();
        note = repo.getNote(0);
        FeedLinker feedItem = new FeedBuilder(FeedBuilderTest.page(screen, repo, pageSource, pageEvents,
                new ScreenOrientationListener(screen, null, null)))
                .buildLinker(new AdvertTrackerBuilderFactory() {
                });
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(NoteFeed.class, feedItem.getBinder());
        adapter.setItems(repo.getNotes());
        feedItem.dispatchAttach(null);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The stand-in's video feed from n2 (its first note), loaded as the page loads it. */
    public static VideoFeedRepository loadFeed() throws Exception {
        standin.StandInServer.start();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        return repo;
    }
}
