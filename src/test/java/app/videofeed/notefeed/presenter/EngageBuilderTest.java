/*
 * Builds the engage bar with EngageBuilder for the first note the repository loads, signed in with
 * the user info the server returns, and checks its like count and a like. The adapter is filled
 * with the same loaded list, so the like must flip the liked flag on the adapter's own copy of the
 * note. Requests are counted from a mark taken just before the click, so anything sent while
 * loading or binding cannot satisfy the wait. The @After sign-out keeps the login from leaking
 * into later tests.
 */
package app.videofeed.notefeed.presenter;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AccountManager;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import standin.StandInServer;

/**
 * A video item's engage bar (job E9): it shows the note's like count, and a like from it reaches the stand-in and
 * turns the feed's copy of the note liked.
 */
@RunWith(RobolectricTestRunner.class)
public class EngageBuilderTest {

    @After
    public void signOut() throws Exception {
        // Runs after every test, even a failing one, so the account from the login never carries
        // over.
        AccountManager.logout(null);
    }

    @Test
    public void aLikeFromTheBarReachesTheServer() throws Exception {
        StandInServer server = StandInServer.start();
        // blockingFirst waits for the fetched user info before signing in, so the bar is built
        // with a signed-in account.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        // Returns once the load yields a value or an error; assertNoErrors then turns an error
        // into a failure.
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // getFirst() is the note list of the first loaded pair; the adapter's item 0 is read at
        // the end.
        adapter.setItems(loaded.values().get(0).getFirst());
        NoteFeed note = repo.getNote(0);
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        EngageLinker bar = new EngageBuilder(new EngageBuilder.EngageDependency() {
            @Override
            public XhsActivity activity2() {
                return screen;
            }

            @Override
            public MultiTypeAdapter adapter() {
                return adapter;
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public Observer<Boolean> getVisibilityStream() {
                // Returns a fresh recorder on each call; nothing in the test reads what it
                // receives.
                return new TestObserver<>();
            }

            @Override
            public Observer<Unit> getUserStream() {
                return new TestObserver<>();
            }

            @Override
            public NoteStatsCache getEngageRepository() {
                // The lambda answers 0 for every note id.
                return new NoteStatsCache(noteId -> 0);
            }

            @Override
            public ScreenOrientationListener getEngageTracker() {
                return new ScreenOrientationListener(screen, null, null);
            }

            @Override
            public VideoFeedGuideManager getGuideManager() {
                return new VideoFeedGuideManager(screen, null, null, false);
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }
        }).build(new FrameLayout(screen));
        // Attaching before the note is sent lets the bar subscribe to updates, a PublishSubject
        // that keeps nothing for later subscribers.
        bar.dispatchAttach(null);

        updates.onNext(new Triple<>(() -> 0, note, null));
        // The count shown is the note's liked count written as a plain decimal string.
        assertEquals(String.valueOf(note.getLikedCount()),
                ((TextView) bar.getView().findViewById(R.id.likeTextView)).getText().toString());

        int before = server.received().size(); // only the requests from here on count
        bar.getView().findViewById(R.id.likeLayout).performClick();
        // Waits until the exact like request line shows up among the requests made after the mark.
        waitFor(() -> !(!server.received().subList(before, server.received().size()).contains("GET /api/sns/v1/note/like?oid=discovery.n2")));
        // Repeats the wait's condition as an assertion, so the test fails if the line never
        // arrived.
        assertTrue(server.received().subList(before, server.received().size()).contains("GET /api/sns/v1/note/like?oid=discovery.n2"));
        // The cast is needed because the adapter holds its items as plain objects.
        assertTrue(((NoteFeed) adapter.getItems().get(0)).getLiked());
    }
}
