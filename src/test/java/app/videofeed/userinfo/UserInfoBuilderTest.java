/*
 * Builds the author row with UserInfoBuilder for the first loaded note while signed in, then
 * checks the name and follow label, a follow request and a tap on the row. Page actions go to a
 * TestObserver, so the row's request to open the drawer can be counted and inspected. The adapter
 * holds the loaded list, which lets the test see the follow reflected on its copy of the note's
 * user. A sign-out after each test keeps the login from affecting other tests.
 */
package app.videofeed.userinfo;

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
import app.feed.action.ListActions;
import app.feed.action.ListEventType;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import standin.StandInServer;

/**
 * A video item's author row (job E10): the author's name and follow button, a follow that reaches the stand-in and
 * turns the button, and a tap on the author that asks the page to open the author's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoBuilderTest {

    @After
    public void signOut() throws Exception {
        AccountManager.logout(null);
    }

    @Test
    public void theRowNamesTheAuthorAndAFollowReachesTheServer() throws Exception {
        StandInServer server = StandInServer.start();
        // The login uses the user info the server returns, waited for with blockingFirst.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        // Shared helper for the wait-then-check-errors step that the other tests write inline.
        await(loaded);
        NoteFeed note = repo.getNote(0);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The adapter's item 0 is the same loaded note whose user must end up followed.
        adapter.setItems(loaded.values().get(0).getFirst());
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        // Records each ListActions the row sends to the page; the final checks read it.
        TestObserver<ListActions> pageActions = new TestObserver<>();
        UserInfoRouter router = new UserInfoBuilder(new UserInfoBuilder.UserInfoDependency() {
            @Override
            public XhsActivity activity2() {
                return screen;
            }

            @Override
            public Observer<ListActions> viewEvents() {
                // Hands out the one recorder, so every page action the row sends lands in it.
                return pageActions;
            }

            @Override
            public VideoFeedGuideManager getGuideManager() {
                return new VideoFeedGuideManager(screen, null, null, false);
            }

            @Override
            public NoteStatsCache getEngageRepository() {
                return new NoteStatsCache(noteId -> 0);
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public MultiTypeAdapter adapter() {
                return adapter;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }
        }).build(new FrameLayout(screen));
        // Attach first: updates is a PublishSubject and only delivers to observers present when
        // the note is sent.
        router.dispatchAttach(null);

        updates.onNext(new Triple<>(() -> 0, note, null));
        TextView follow = router.getView().findViewById(R.id.matrixFollowView);
        assertEquals("Qiao Ran", ((TextView) router.getView().findViewById(R.id.matrixNickNameView)).getText().toString());
        // This is the label before any follow is sent.
        assertEquals("Follow", follow.getText().toString());

        int before = server.received().size(); // only the requests from here on count
        follow.performClick();
        // The requests after the mark are joined by toString, so the follow path matches anywhere
        // in any of them, whatever the query or method.
        waitFor(() -> server.received().subList(before, server.received().size()).toString().contains("/api/sns/v1/user/follow"));
        assertTrue(server.received().subList(before, server.received().size()).toString().contains("/api/sns/v1/user/follow"));
        // The follow state is read from the adapter's copy of the note rather than from the view.
        assertTrue(((NoteFeed) adapter.getItems().get(0)).getUser().getFollowed());

        // The tap goes to the row's root view, not to the name or the button.
        router.getView().performClick();
        // Exactly one action in total, so the follow tap must have sent none.
        pageActions.assertValueCount(1);
        assertEquals(ListEventType.OPEN_DRAWER, pageActions.values().get(0).type);
    }

    /**
     * Waits for a value or an error and then fails on an error, so a failed load stops the test
     * here instead of at getNote.
     */
    private static void await(TestObserver<?> observer) throws InterruptedException {
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
    }
}
