/*
 * Builds the follow guide component with hand-written dependencies and drives it with one note
 * update, checking what it shows and what its follow button does. A VideoFeedRepository loads the
 * feed from the StandInServer back end after an account is logged in. Its first note, marked with
 * follow type "video_finish", is pushed through the adFeedStream subject with the FOLLOW_GUIDE
 * payload, and the guide then emits ON_SHOW and fills its name and replay texts. The follow tap is
 * checked three ways: a follow request reaches the server, the adapter's first note is marked
 * followed, and FOLLOW_CLICKED is among the click events.
 */
package app.feed.followguide;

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
import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.followguide.event.FollowGuideEvent;
import app.feed.operate.VideoFeedRepository;
import app.minezo.noteclick.VideoFeedPayload;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import standin.StandInServer;

/**
 * The follow guide at a video's end (job A9): at the end of a note whose follow type is "video_finish" it names
 * the author and counts down the replay; its follow button follows the author on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowGuideBuilderTest {

    @After
    public void signOut() throws Exception {
        // Runs after every test so that a login made in one test does not carry into the next.
        AccountManager.logout(null);
    }

    @Test
    public void theGuideNamesTheAuthorCountsDownAndFollows() throws Exception {
        StandInServer server = StandInServer.start();
        // Logs in with the user info fetched from the server before anything is built. signOut
        // undoes this login.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        // The load is asynchronous, so the test waits until either a value or an error has
        // arrived.
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        NoteFeed note = repo.getNote(0);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The adapter gets the loaded page, so the follow result can be read back from its first
        // item at the end.
        adapter.setItems(loaded.values().get(0).getFirst());
        // Each Triple pushed here carries a position supplier, the note and a payload, the same
        // shape the adFeedStream dependency hands out.
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        // A BehaviorSubject keeps its latest event, so getValue after the update reads what the
        // guide emitted last.
        BehaviorSubject<FollowGuideClickEvent> guideEvents = BehaviorSubject.create();
        FollowGuideRouter router = new FollowGuideBuilder(new FollowGuideBuilder.FollowGuideDependency() {
            @Override
            public Observer<ListActions> viewEvents() {
                return new TestObserver<>();
            }

            @Override
            public MultiTypeAdapter adapter2() {
                return adapter;
            }

            @Override
            public XhsActivity activity() {
                return screen;
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }

            @Override
            public BehaviorSubject<FollowGuideClickEvent> clickEvents() {
                return guideEvents;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public VideoFeedGuideManager guideManager() {
                return new VideoFeedGuideManager(screen, null, null, false);
            }
        }).build(new FrameLayout(screen));
        router.dispatchAttach(null);
        // Subscribed after attach, so seen gets the subject's current latest event and then
        // everything from here on.
        TestObserver<FollowGuideClickEvent> seen = guideEvents.test();

        // Both fields are set before the update, so they are already on the note when the
        // FOLLOW_GUIDE payload reaches the guide.
        note.setFollowType("video_finish");
        note.setVideoFinishLeadTime(3f);
        updates.onNext(new Triple<>(() -> 0, note, VideoFeedPayload.FOLLOW_GUIDE));
        assertEquals(FollowGuideEvent.ON_SHOW, guideEvents.getValue().getEvent());
        assertEquals(note.getUser().getName(), ((TextView) router.getView().findViewById(R.id.followGuideName)).getText().toString());
        TextView replay = router.getView().findViewById(R.id.followGuideReplay);
        // The replay text appears after the show event, so the test waits for it to be non-empty
        // before checking its "Replay (" prefix.
        waitFor(() -> replay.getText().length() != 0);
        assertTrue(replay.getText().toString().startsWith("Replay ("));

        int before = server.received().size(); // only the requests from here on count
        router.getView().findViewById(R.id.followGuideFollowNow).performClick();
        // Only requests after the recorded count are searched, so a follow path requested during
        // loading or login cannot satisfy the check.
        waitFor(() -> server.received().subList(before, server.received().size()).toString().contains("/api/sns/v1/user/follow"));
        assertTrue(server.received().subList(before, server.received().size()).toString().contains("/api/sns/v1/user/follow"));
        assertTrue(((NoteFeed) adapter.getItems().get(0)).getUser().getFollowed());
        // Scans every recorded event rather than only the last one, since other events may follow
        // FOLLOW_CLICKED.
        boolean followClicked = false;
        for (FollowGuideClickEvent event : seen.values()) {
            followClicked |= event.getEvent() == FollowGuideEvent.FOLLOW_CLICKED;
        }
        assertTrue(followClicked);
    }
}
