/*
 * Builds a note content block with NoteContentBuilder inside a ConstraintLayout set as the
 * activity's content, and feeds it the first note the repository loads from the server started by
 * StandInServer. The dependency hands the block a PublishSubject for note updates and a
 * BehaviorSubject for expand events; the other streams are Observable.never() or fresh objects.
 * The order matters: the block is added and attached, and only then given the note, after which
 * the main looper is idled so the bound text is in place. A click on the folded text must then
 * show the expand layout, hide the folded text and emit an expanding event.
 */
package app.videofeed.notecontent.di;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

import app.feed.content.event.ContentExpandEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import standin.StandInServer;

/**
 * A video item's note content block (job E11), built as the item builds it: it shows the stand-in note's text
 * folded, and a tap on the text unfolds the full text and tells the item the content opened.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteContentBuilderTest {

    @Test
    public void theNoteTextShowsAndATapUnfoldsIt() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        // test() subscribes at once and records the loaded value or error for the wait that
        // follows.
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        // Stops on either outcome, so a failed load reaches assertNoErrors instead of waiting on.
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        // The first loaded note is the one the block later receives through updates.
        NoteFeed note = repo.getNote(0);
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        BehaviorSubject<ContentExpandEvent> expands = BehaviorSubject.create();
        ConstraintLayout item = new ConstraintLayout(screen);
        // Making the item the content view attaches the block's views to a window once they are
        // added.
        screen.setContentView(item);
        NoteContentLinker block = new NoteContentBuilder(new NoteContentBuilder.NoteContentDependency() {
            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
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
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                // Never emits, so the block sees no holder events during the test.
                return Observable.never();
            }

            @Override
            public MultiTypeAdapter adapter2() {
                // Returns a new adapter on every call, unrelated to any list in the test.
                return new MultiTypeAdapter();
            }

            @Override
            public Observable<NoteContentEvent> contentRefresh() {
                return Observable.never();
            }

            @Override
            public BehaviorSubject<FollowGuideClickEvent> clickEvents() {
                return BehaviorSubject.create();
            }

            @Override
            public VideoFeedGuideManager guideManager2() {
                return new VideoFeedGuideManager(screen, null, null, false);
            }

            @Override
            public BehaviorSubject<ContentExpandEvent> followEvents() {
                // The same subject is read at the end, so the events the block sends are visible
                // to the test.
                return expands;
            }
        }).build(item);
        block.getView().setId(View.generateViewId()); // the item lays its parts out by id
        item.addView(block.getView());
        // Attaching comes before the note is sent: a PublishSubject only delivers to observers
        // already subscribed, so an earlier onNext would be lost.
        block.dispatchAttach(null);

        // The position supplier returns 0, matching the note's index in the repository.
        updates.onNext(new Triple<>(() -> 0, note, null));
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = block.getView().findViewById(R.id.noteContentText);
        // Only the start is checked because the folded text may be shortened; the expand view
        // holds the full sentence.
        assertTrue(text.getText().toString().startsWith("One minute"));
        assertEquals("One minute of the morning ferry.",
                ((TextView) block.getView().findViewById(R.id.noteExpandContentText)).getText().toString());
        // A BehaviorSubject replays its latest value to a new observer, so opened may hold an
        // earlier event as well; the check below only asks that some value reports an expansion.
        TestObserver<ContentExpandEvent> opened = expands.test();
        text.performClick();
        assertEquals(View.VISIBLE, block.getView().findViewById(R.id.noteExpandLayout).getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertTrue(opened.values().stream().anyMatch(ContentExpandEvent::isExpend));
    }
}
