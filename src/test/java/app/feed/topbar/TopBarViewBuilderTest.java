/*
 * Builds the top bar from a dependency stub in which only the note updates and the action observer
 * matter; the other streams never emit or go to observers nobody reads. Once the router is
 * attached, one note update fills the title. A share click is then read back from the recorded
 * actions, and a back click is checked against the activity's finishing state. The back step runs
 * last because it ends the activity the other steps use.
 */
package app.feed.topbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.ConfigManager;
import app.feed.action.ClickType;
import app.feed.action.OtherActions;
import app.feed.controls.ScreenOrientationListener;
import app.feed.item.FeedSourceEvent;
import app.videoprogress.event.SeekBarDraggingStatus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;

/** A video item's top bar: the note's title, share handed to the page, and back leaving the page. */
@RunWith(RobolectricTestRunner.class)
public class TopBarViewBuilderTest {

    @Test
    public void theBarTitlesTheNoteHandsOnShareAndBackLeavesThePage() throws Exception {
        // This is an XhsActivity rather than a plain one because activity2 must return that type,
        // and the back check reads its finishing state.
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        // Records every action the bar emits, so the share click can be checked by count and by
        // content.
        TestObserver<OtherActions> actions = new TestObserver<>();
        TopBarViewBuilder.Dependency item = new TopBarViewBuilder.Dependency() {
            @Override
            public BehaviorSubject<SeekBarDraggingStatus> noteEvents() {
                return BehaviorSubject.create();
            }

            @Override
            public Observable<FeedSourceEvent> expandStream() {
                return Observable.never();
            }

            @Override
            public Observable<Boolean> booleanStream() {
                return Observable.never();
            }

            @Override
            public Observer<OtherActions> actionStream() {
                return actions;
            }

            @Override
            public Observer<Boolean> getVisibilityStream() {
                return new TestObserver<>();
            }

            @Override
            public ScreenOrientationListener getEngageTracker() {
                return new ScreenOrientationListener(screen, null, null);
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }

            @Override
            public XhsActivity activity2() {
                return screen;
            }
        };
        TopBarRouter router = new TopBarViewBuilder(item).build(new FrameLayout(screen));
        // Attached before the update, since the PublishSubject does not replay values to later
        // subscribers.
        router.dispatchAttach(null);

        NoteFeed note = new NoteFeed();
        note.setDesc("One minute of the morning ferry across the bay.");
        // The supplier yields position 2, which the share action later carries.
        updates.onNext(new Triple<>(() -> 2, note, null));
        // The title holds only the description's first 20 characters, "One minute of the mo".
        assertEquals("One minute of the mo", ((TextView) router.getView().findViewById(R.id.noteTitle)).getText().toString());

        router.getView().findViewById(R.id.shareButton).performClick();
        actions.assertValueCount(1);
        assertEquals(ClickType.SHARE_CLICK, actions.values().get(0).type);
        // The share action carries the very note instance from the update, not an equal one.
        assertSame(note, actions.values().get(0).data);
        assertEquals(2, actions.values().get(0).position);

        // With no question due (the one of the configuration loaded at start is taken away), back leaves at once.
        ConfigManager.getConfig().questionInfo.rules.clear();
        router.getView().findViewById(R.id.backButton).performClick();
        // Runs the tasks queued on the main looper, so a finish that the click posts, rather than
        // calls at once, is seen too.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
