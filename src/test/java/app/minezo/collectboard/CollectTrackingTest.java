/*
 * Builds the collect-board video item with FeedBuilder over a loaded video feed, sends a collect
 * action into its binder and checks two effects. A fav envelope must reach the TrackedEvents
 * queue, and a collect request must reach the StandInServer. The feed has to be loaded before the
 * item is built, because both the note and the adapter's items come from it. The envelope queue is
 * cleared just before the action, so setup events cannot satisfy the check.
 */
package app.minezo.collectboard;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertNotNull;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.feed.action.EngageType;
import app.feed.action.EngagesAction;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;
import proto.data.tracker.model.ProtoEnvelope;
import standin.StandInServer;
import tracker.model.ActionType;
import com.lorvodex.matrix.TrackedEvents;

/**
 * The video feed's analytics (job A13) on the collect-board item: a collect tapped on the item sends the note's fav
 * event to the tracking agent's host callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTrackingTest {

    @Test
    public void aCollectTappedOnTheItemIsTrackedAsTheNotesFav() throws Exception {
        BlockingQueue<ProtoEnvelope> envelopes = TrackedEvents.start().envelopes;
        StandInServer server = StandInServer.start();
        // Signs in with the user info the server returns, blocking until it arrives.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        // Stops on either a value or an error. The assert below then turns a failed load into a
        // clear failure instead of an empty getNote.
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        NoteFeed note = repo.getNote(0);
        FeedLinker item = new FeedBuilder(FeedBuilderTest.page(screen, repo, new TestObserver<>(),
                new TestObserver<>(), new ScreenOrientationListener(screen, null, null)))
                .buildLinker(new AdvertTrackerBuilderFactory() {
                });
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(NoteFeed.class, item.getBinder());
        adapter.setItems(loaded.values().get(0).getFirst());
        item.dispatchAttach(null);
        // Drops every envelope produced while the feed loaded and the item attached.
        envelopes.clear();
        // Baseline count, so the final wait needs a request newer than those already received.
        long collectsBefore = collects(server);

        item.getBinder().item.getEngageActionSubject().onNext(new EngagesAction(EngageType.COLLECT, 0, note, null));
        ProtoEnvelope sent = envelopes.poll(5, TimeUnit.SECONDS);
        // Envelopes of other actions are skipped one by one, each poll waiting up to 5 seconds. If
        // an impression arrives before the fav, two polls are made. If nothing arrives in time,
        // the poll returns null, the loop ends and the assertNotNull fails.
        while (sent != null && sent.getEvent().getAction() != ActionType.fav) {
            sent = envelopes.poll(5, TimeUnit.SECONDS);
        }
        assertNotNull(sent);
        waitFor(() -> collects(server) > collectsBefore); // it lands within the test
    }

    private static long collects(StandInServer server) {
        // Matches collect posts to either the v1 or the v2 endpoint, with any query after them.
        return server.received().stream().filter(r -> r.matches("POST /api/sns/v[12]/note/collect.*")).count();
    }
}
