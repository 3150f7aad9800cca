/*
 * Builds the screen-change item through ScreenChangeBuilder, using a hand-made Dependency whose
 * feed stream is a PublishSubject, and attaches its router. It then clicks the screenChange toggle
 * after pushing notes with different width-to-height ratios. Immersive events and orientation
 * requests land in two separate TestObservers, which shows the path each ratio took. A ratio of
 * 0.75 gives one immersive event and no orientation request. A ratio of 1.78 gives a
 * landscape-left request from the button and no further immersive event.
 */
package matrix.followfeed.screenchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvodex.entities.VideoInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.controls.OrientationSource;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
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
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;

/** A video item's screen toggle: a narrow video goes immersive, a wide one asks for landscape. */
@RunWith(RobolectricTestRunner.class)
public class ScreenChangeBuilderTest {

    @Test
    public void theToggleMakesANarrowVideoImmersiveAndTurnsAWideOneToLandscape() throws Exception {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // Each Triple pushed here carries a position supplier, the note and a payload. The item
        // takes the current note from it before the toggle is clicked.
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        TestObserver<ScreenImmersiveEvent> immersive = new TestObserver<>();
        TestObserver<Pair<ScreenOrientation, OrientationSource>> orientation = new TestObserver<>();
        // The listener is given the orientation observer, so any landscape request made through it
        // shows up as a value there.
        ScreenOrientationListener listener = new ScreenOrientationListener(screen, null, orientation);
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        ScreenChangeBuilder.Dependency item = new ScreenChangeBuilder.Dependency() {
            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream() {
                return updates;
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> screenStateObservable() {
                // Never emitting keeps holder lifecycle events out of the test, so only feed
                // updates and clicks drive the item.
                return Observable.never();
            }

            @Override
            public ScreenOrientationListener screenChangeListener() {
                return listener;
            }

            @Override
            public Observer<ScreenImmersiveEvent> screenImmersiveChangeObserver() {
                return immersive;
            }

            @Override
            public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior() {
                // A fresh BehaviorSubject with no value means no seek-bar drag state has been
                // emitted.
                return BehaviorSubject.create();
            }
        };
        ScreenChangeRouter router = new ScreenChangeBuilder(item).buildRouter(new FrameLayout(screen), null);
        // Notes are pushed only after attach, because a PublishSubject hands subscribers only the
        // values emitted after they subscribe.
        router.dispatchAttach(null);
        View toggle = router.getView().findViewById(R.id.screenChange);

        NoteFeed narrow = new NoteFeed();
        narrow.setVideo(new VideoInfo());
        narrow.getVideo().setWhRatio(0.75f);
        // A ratio of 0.75 is narrower than it is tall, so the next click must take the immersive
        // path.
        updates.onNext(new Triple<>(() -> 0, narrow, null));
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        immersive.assertValueCount(1);
        assertEquals(true, immersive.values().get(0).isImmersive());
        orientation.assertNoValues();

        NoteFeed wide = new NoteFeed();
        wide.setVideo(new VideoInfo());
        wide.getVideo().setWhRatio(1.78f);
        updates.onNext(new Triple<>(() -> 0, wide, null));
        // Puts 600 ms of real time between the first and second toggle clicks.
        Thread.sleep(600);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        orientation.assertValue(new Pair<>(ScreenOrientation.SCREEN_LANDSCAPE_LEFT, OrientationSource.BUTTON));
        // The count is still one, so the wide video's click produced only the orientation request.
        immersive.assertValueCount(1);
    }
}
