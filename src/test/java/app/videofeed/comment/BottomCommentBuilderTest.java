/*
 * Builds the bottom comment bar for one video item from a dependency object whose note updates and
 * comment-input signals are driven through subjects. It then checks that both a tap and an input
 * signal start the comment activity for the item's note id, and that a click event reaches the
 * tracker. The signed-in user is fetched from the server started by StandInServer, and sign-in is
 * cleared after the test.
 */
package app.videofeed.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.NewNoteCommentActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import proto.data.tracker.model.ProtoEnvelope;
import standin.StandInServer;
import tracker.model.ActionType;
import com.lorvodex.matrix.TrackedEvents;

/**
 * A video item's bottom comment bar (job E12): a tap, or the item's comment input, opens the comment page on the
 * item's note for a signed-in user and tracks the open.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomCommentBuilderTest {

    /**
     * Sign-in state is global, so it is cleared to let later tests start signed out.
     */
    @After
    public void signOut() {
        AccountManager.logout(null);
    }

    @Test
    public void aTapOpensTheCommentPageOnTheItemsNote() throws Exception {
        // The tracker queue is opened before any action so the click event is not missed.
        BlockingQueue<ProtoEnvelope> events = TrackedEvents.start().envelopes;
        StandInServer.start();
        // The user info comes from the server started on the line above, which must be running
        // first.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        PublishSubject<Unit> input = PublishSubject.create();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        // Lifecycle never emits and the stats cache gives -1 for any note, so only the update and
        // input subjects drive the bar.
        BottomCommentRouter router = new BottomCommentBuilder(new BottomCommentBuilder.BottomCommentDependency() {
            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable() {
                return updates;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> lifecycleObservable() {
                return Observable.never();
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public MultiTypeAdapter adapter() {
                return new MultiTypeAdapter();
            }

            @Override
            public XhsActivity activity() {
                return screen;
            }

            @Override
            public VideoFeedGuideManager guideManager() {
                return new VideoFeedGuideManager(screen, null, null, false);
            }

            @Override
            public NoteStatsCache statsCache() {
                return new NoteStatsCache(noteId -> -1);
            }

            @Override
            public Observable<Unit> inputCommentObservable() {
                return input;
            }
        }).build(new FrameLayout(screen));
        // Attaching subscribes the bar to the subjects; a note pushed before this would be lost,
        // since a PublishSubject does not replay.
        router.dispatchAttach(null);

        NoteFeed note = new NoteFeed();
        note.setId("n2");
        note.setCommentsCount(4);
        // Binds note n2 with four comments at position 1, giving the tap a note to open.
        updates.onNext(new Triple<>(() -> 1, note, null));
        router.getView().performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewNoteCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n2", opened.getStringExtra("noteId"));
        ProtoEnvelope event; // the tracker is shared: an earlier test's late events (a like's) may come first
        do {
            event = events.poll(5, TimeUnit.SECONDS);
        } while (event != null && event.getEvent().getAction() != ActionType.click);
        assertNotNull(event);

        // The comment-input signal opens the same page on the same note without a tap.
        input.onNext(Unit.INSTANCE);
        assertEquals("n2", shadowOf(screen).getNextStartedActivity().getStringExtra("noteId"));
    }
}
