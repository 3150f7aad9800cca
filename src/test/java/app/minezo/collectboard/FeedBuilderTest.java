/*
 * Builds the collect-board item through FeedBuilder, feeding it the hand-made FeedDependency from
 * page(), which other tests in this package reuse. The first test makes sure the note starts
 * uncollected and lays the item out in a RecyclerView. It then taps collect, follows the tip to
 * the board popup and picks the second board, checking each collect request the StandInServer
 * receives. The second test puts the page in landscape and checks that the first back press is
 * taken to turn it upright. Both tests switch on a flag in the shared FeatureSwitch store and turn
 * it off again in finally, so later tests see it off.
 */
package app.minezo.collectboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvodex.matrix.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AccountManager;
import app.feed.action.HandlerActions;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.matrix.config.FeatureSwitch;
import app.minezo.noteclick.VideoTrackEvents;
import app.social.action.NoteActions;
import app.storage.KeyValueStore;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import standin.StandInServer;

/**
 * The video page's collect-board item (job H1): built as the page's drawer builds it when the collect board is on, a
 * tap on the item's collect button collects the note, the tip that follows moves it into a board, and the board picked gets it;
 * in landscape the back key turns the page upright first.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBuilderTest {

    @Test
    public void aCollectFromTheItemGoesIntoTheBoardPickedFromItsTip() throws Exception {
        StandInServer server = StandInServer.start();
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        // Turns on the tip that follows a collect. The finally block at the end turns it off
        // again.
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("collect_tip", true);
        // Either a result or an error ends the wait, and neither is asserted. The only aim is that
        // the note is uncollected before the tap.
        TestObserver<?> notYet = new NoteActions().unCollectNote2("n2").test(); // the item's button collects an uncollected note
        waitFor(() -> notYet.valueCount() > 0 || notYet.errorCount() > 0);
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        // A failed load fails here rather than at the adapter's items.
        loaded.assertNoErrors();
        try {
            FeedLinker item = new FeedBuilder(page(screen, repo, new TestObserver<>(), new TestObserver<>(),
                    new ScreenOrientationListener(screen, null, null)))
                    .buildLinker(new AdvertTrackerBuilderFactory() {
                    });
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(NoteFeed.class, item.getBinder());
            adapter.setItems(loaded.values().get(0).getFirst());
            item.dispatchAttach(null);
            RecyclerView list = new RecyclerView(screen);
            list.setLayoutManager(new LinearLayoutManager(screen));
            list.setAdapter(adapter);
            // An exact 1080x1920 measure followed by layout makes the RecyclerView create and bind
            // the holder at position 0. Without it, findViewHolderForAdapterPosition would return
            // null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Only requests sent after this index are searched for the first collect.
            int before = server.received().size();

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectLayout).performClick();
            waitFor(() -> screen.findViewById(R.id.collectTipMove) != null);
            // The tap collects without a board, so the request carries an empty board_id.
            assertTrue(server.received().subList(before, server.received().size())
                    .contains("POST /api/sns/v1/note/collect?note_id=n2&board_id=&reason="));

            screen.findViewById(R.id.collectTipMove).performClick();
            // The board picker is looked up as the application's latest popup window.
            waitFor(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
            LinearLayout boards = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.collectBoardList);
            // Waits for both boards to be listed. Child 1 is the second board, and the request
            // below expects it as board_id=b2.
            waitFor(() -> boards.getChildCount() == 2);
            boards.getChildAt(1).performClick();
            waitFor(() -> server.received().contains("POST /api/sns/v1/note/collect?note_id=n2&board_id=b2&reason="));
            assertTrue(server.received().contains("POST /api/sns/v1/note/collect?note_id=n2&board_id=b2&reason="));
        } finally {
            // Runs even when an assert fails, so the flag never leaks into other tests.
            KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("collect_tip", false);
        }
    }

    @Test
    public void theBackKeyInLandscapeTurnsThePageUprightInsteadOfClosingIt() {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // The same listener goes into page() and is changed directly below, so the controller
        // reads the orientation set here.
        ScreenOrientationListener orientation = new ScreenOrientationListener(screen, null, null);
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        VideoFeedController controller = new FeedBuilder(page(screen, repo, new TestObserver<>(), new TestObserver<>(), orientation))
                .buildLinker(new AdvertTrackerBuilderFactory() {
                }).getController();
        // Turns on back-to-portrait. The finally block turns it off again.
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("back_to_portrait", true);
        try {
            orientation.updateOrientation(ScreenOrientation.SCREEN_LANDSCAPE_LEFT);
            // True means the controller consumed the key. Turning the page upright is the only
            // effect checked.
            assertTrue(controller.onKeyDown(KeyEvent.KEYCODE_BACK, null));
            assertEquals(ScreenOrientation.SCREEN_PORTRAIT, orientation.getOrientation());
            // Once the page is upright, the key is not consumed and is left to the default back
            // handling.
            assertFalse(controller.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        } finally {
            KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("back_to_portrait", false);
        }
    }

    /** What the page's component hands each item (VideoFeedBuilder's component is this dependency). */
    static FeedBuilder.FeedDependency page(XhsActivity screen, VideoFeedRepository repo, Observer<ListActions> source,
            Observer<OtherActions> events, ScreenOrientationListener orientation) {
        // sourceStream, eventStream, feedRepository, activity and hostConfig return what was
        // passed in, so a test sees those streams and objects. Every other method creates a new
        // subject or observer on each call, so two calls get different objects and nothing sent to
        // them can be checked.
        return new FeedBuilder.FeedDependency() {
            @Override
            public PublishSubject<Boolean> visibilityChangeSubject() {
                return PublishSubject.create();
            }

            @Override
            public Observable<VideoTrackEvents> actionEvents() {
                return PublishSubject.create();
            }

            @Override
            public Observer<VideoStatusActions> likeInfo() {
                return new TestObserver<>();
            }

            @Override
            public Observer<HandlerActions> followInfo() {
                return new TestObserver<>();
            }

            @Override
            public Observer<ListActions> sourceStream() {
                return source;
            }

            @Override
            public Observer<VideoActions> actionStream() {
                return new TestObserver<>();
            }

            @Override
            public Observer<OtherActions> eventStream() {
                return events;
            }

            @Override
            public Observer<Pair<NoteFeed, Integer>> noteFeedSource() {
                return new TestObserver<>();
            }

            @Override
            public VideoFeedRepository feedRepository() {
                return repo;
            }

            @Override
            public VideoFeedGuideManager guideManager() {
                // A new guide manager for this screen on each call, with no extra arguments and
                // the flag false.
                return new VideoFeedGuideManager(screen, null, null, false);
            }

            @Override
            public XhsActivity activity() {
                return screen;
            }

            @Override
            public ScreenOrientationListener hostConfig() {
                return orientation;
            }
        };
    }
}
