package note.recommendwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.note.recommend.NoteRecommendAction;
import app.note.recommend.NoteRecommendData;
import app.note.recommend.NoteRecommendSession;
import app.note.recommend.NoteRecommendTracker;

import com.google.common.base.Optional;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.R;
import com.lorvodex.redview.noterecommendwords.NoteRecommendWordsView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Pair;

import com.lorvodex.matrix.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import tracker.model.ActionType;

/**
 * The recommended words strip under a feed note, built as its host builds it: a request for the note fetches its
 * words from the stand-in, "show" puts the strip with those words on the note, and a tap on a word is tracked as a
 * search for it (its search link names a page this code does not hold).
 */
@RunWith(RobolectricTestRunner.class)
public class NoteRecommendWordsTest {

    @Test
    public void theNotesWordsShowUnderItAndATapOpensTheirSearch() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout note = new FrameLayout(screen);
        screen.setContentView(note);
        NoteRecommendSession session = new NoteRecommendSession();
        PublishSubject<Pair<NoteRecommendAction, Object>> events = PublishSubject.create();
        List<String> tracked = new ArrayList<>();
        NoteRecommendTracker tracker = (position, names, searchId, action, targetId) ->
                tracked.add(action + " " + position + " " + names + " " + searchId + " " + targetId);

        attachStrip(screen, note, session, events, tracker);

        NoteRecommendData data = request(events, session, note, 0);
        assertEquals("n1", session.getCurNoteId());

        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_SHOW, data));
        shadowOf(Looper.getMainLooper()).idle();
        NoteRecommendWordsView strip = (NoteRecommendWordsView) session.getContentView();
        assertNotNull(strip);
        assertSame(note, strip.getParent());
        LinearLayout words = strip.findViewById(R.id.queryLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            names.add(((TextView) words.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Slow mornings", "Starter jar", "Bread knife"), names);
        assertEquals(ActionType.impression + " 0 " + names + " words-n1 null", tracked.get(0));

        View first = words.getChildAt(0);
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActionType.search + " 0 [Slow mornings] words-n1 Slow mornings", tracked.get(1));
    }

    /**
     * A note two places below one whose words are kept fetches none of its own and becomes no current note, so its
     * "show" puts nothing up; only the request for the first note reaches the stand-in.
     */
    @Test
    public void aNoteNearOneWithWordsFetchesNoneAndShowsNothing() throws Exception {
        StandInServer server = StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout note = new FrameLayout(screen);
        screen.setContentView(note);
        NoteRecommendSession session = new NoteRecommendSession();
        PublishSubject<Pair<NoteRecommendAction, Object>> events = PublishSubject.create();
        attachStrip(screen, note, session, events, (position, names, searchId, action, targetId) -> { });
        int before = server.received().size();
        request(events, session, note, 0);

        NoteRecommendData near = new NoteRecommendData(note, 2, "n3", "explore_feed", "");
        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_REQUEST, near));
        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_SHOW, near));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session.getCurPosition());
        assertEquals(0, note.getChildCount());
        assertEquals(1, server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.contains("/api/sns/v1/search/note/recommend_word")).count());
    }

    /** A tap on the strip's close icon tracks the close for the words it showed, then leaves no note current. */
    @Test
    public void aTapOnCloseTracksTheClose() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout note = new FrameLayout(screen);
        screen.setContentView(note);
        NoteRecommendSession session = new NoteRecommendSession();
        PublishSubject<Pair<NoteRecommendAction, Object>> events = PublishSubject.create();
        List<String> tracked = new ArrayList<>();
        attachStrip(screen, note, session, events, (position, names, searchId, action, targetId) ->
                tracked.add(action + " " + position + " " + searchId));
        NoteRecommendData data = request(events, session, note, 0);
        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_SHOW, data));
        shadowOf(Looper.getMainLooper()).idle();

        session.getContentView().findViewById(R.id.closeIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(ActionType.impression + " 0 words-n1", ActionType.target_close + " 0 words-n1"), tracked);
        assertNull(session.getCurPosition());
    }

    /** The stand-in has no words for n4 (no topic, no goods): it becomes no current note and its "show" puts nothing up. */
    @Test
    public void aNoteWithNoWordsShowsNoStrip() throws Exception {
        StandInServer server = StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        FrameLayout note = new FrameLayout(screen);
        screen.setContentView(note);
        NoteRecommendSession session = new NoteRecommendSession();
        PublishSubject<Pair<NoteRecommendAction, Object>> events = PublishSubject.create();
        attachStrip(screen, note, session, events, (position, names, searchId, action, targetId) -> { });
        NoteRecommendData data = new NoteRecommendData(note, 0, "n4", "explore_feed", "");
        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_REQUEST, data));
        Waits.waitFor(() -> server.received().stream().anyMatch(r -> r.contains("note_id=n4")));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_SHOW, data));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, note.getChildCount());
        assertNull(session.getCurPosition());
    }

    /** Asks for the words of note n1 at the position and waits, in bounded steps, until they are kept. */
    private static NoteRecommendData request(PublishSubject<Pair<NoteRecommendAction, Object>> events,
            NoteRecommendSession session, FrameLayout note, int position) throws InterruptedException {
        NoteRecommendData data = new NoteRecommendData(note, position, "n1", "explore_feed", "");
        events.onNext(new Pair<>(NoteRecommendAction.NOTE_RECOMMEND_WORDS_REQUEST, data));
        Waits.waitFor(() -> session.getCurPosition() != null);
        return data;
    }

    /** Builds and attaches the strip as its host does, from the host's dependency. */
    private static void attachStrip(XhsActivity screen, FrameLayout note, NoteRecommendSession session,
            PublishSubject<Pair<NoteRecommendAction, Object>> events, NoteRecommendTracker tracker) {
        NoteRecommendWordsLinker linker = new NoteRecommendWordsBuilder(new NoteRecommendWordsBuilder.Dependency() {
            @Override
            public XhsActivity activity() {
                return screen;
            }

            @Override
            public Observable<Pair<NoteRecommendAction, Object>> recommendEvents() {
                return events;
            }

            @Override
            public Subject<Pair<NoteRecommendAction, Object>> eventSubject() {
                return events;
            }

            @Override
            public Optional<NoteRecommendSession> sessionOptional() {
                return Optional.of(session);
            }

            @Override
            public NoteRecommendTracker trackHelper() {
                return tracker;
            }
        }).build(note);
        linker.dispatchAttach(null);
    }
}
