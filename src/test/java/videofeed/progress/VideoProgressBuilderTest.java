/*
 * Wires VideoProgressBuilder to subjects the test owns. Player states come in on the orientation
 * stream, and the bar writes seek events, dragging status and play controls back out on the
 * others. The test checks four paths in turn: the time label, a touch drag on the seek bar, slide
 * events from the VideoFeedConstraintLayoutV2 content, and the pause button. Behavior subjects
 * keep their latest item, so getValue reads whatever the bar emitted last.
 */
package videofeed.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.operate.VideoFeedRepository;
import app.modules.matrix.common.slide.SlideTimeEvent;
import app.videofeed.playback.PlayerControlState;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import videofeed.slide.state.SlideState;

/**
 * A video item's progress bar: the player's states set its time line, a drag along the bar asks the player to seek
 * there, a slide across the video drags it too, and the pause button asks the player to pause.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProgressBuilderTest {

    @Test
    public void theBarFollowsThePlayerAndADragAsksItToSeek() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The three BehaviorSubjects let the test read the last state or event; the two
        // PublishSubjects only pass items on.
        BehaviorSubject<SlideState> player = BehaviorSubject.create();
        BehaviorSubject<SeekBarEvent> seeks = BehaviorSubject.create();
        BehaviorSubject<SeekBarDraggingStatus> dragging = BehaviorSubject.create();
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        PublishSubject<PlayerControlState> playControls = PublishSubject.create();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        VideoProgressBuilder.VideoProgressDependency item = new VideoProgressBuilder.VideoProgressDependency() {
            @Override
            public BehaviorSubject<ScreenImmersiveEvent> progressInfoStream() {
                return BehaviorSubject.create();
            }

            @Override
            public Observer<PlayerControlState> feedDataStream() {
                return playControls;
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> screenStateObservable() {
                return Observable.never();
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream() {
                return updates;
            }

            @Override
            public BehaviorSubject<SeekBarEvent> dragEvents() {
                return seeks;
            }

            @Override
            public BehaviorSubject<SlideState> getOrientationStream() {
                return player;
            }

            @Override
            public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior() {
                return dragging;
            }
        };
        // The content view goes to build, and its slide-time subject later drives the bar like a
        // drag.
        VideoFeedConstraintLayoutV2 content = new VideoFeedConstraintLayoutV2(screen);
        VideoProgressRouter router = new VideoProgressBuilder(item).build(content, null);
        router.dispatchAttach(null);
        View bar = router.getView();

        NoteFeed note = new NoteFeed();
        note.setId("n2");
        updates.onNext(new Triple<>(() -> 0, note, null));
        // A timed state of 60000 ms must show as "1:00" in the duration label.
        player.onNext(new SlideState.TimedState(60000L));
        assertEquals("1:00", ((TextView) bar.findViewById(R.id.mediaPlayerTime2)).getText().toString());

        VideoSeekBar seekBar = bar.findViewById(R.id.videoSeekBar2);
        // Robolectric runs no layout pass, so the bar is measured and laid out by hand at 1000 by
        // 40 to let the touch position map to a progress value.
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 1000, 40);
        long now = SystemClock.uptimeMillis();
        // Middle of the track between the paddings, (padLeft + 1000 - padRight) / 2; for example,
        // paddings of 20 and 30 give 495.
        float half = 500f + seekBar.getPaddingLeft() / 2f - seekBar.getPaddingRight() / 2f;
        // ACTION_DOWN must set dragging, and ACTION_UP at the same point must clear it and emit
        // the seek.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, half, 20f, 0));
        assertTrue(dragging.getValue().isDragging());
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, half, 20f, 0));
        assertFalse(dragging.getValue().isDragging());
        // The assertion reads progress as a share of 1000 of the duration; for example, progress
        // 500 gives 30000 ms.
        assertEquals(60000L * seekBar.getProgress() / 1000, seeks.getValue().getStopTime());
        // Rules out a pass where progress 0 makes both sides 0.
        assertTrue(seeks.getValue().getStopTime() > 0);

        // Slide start and end must toggle dragging without any touch on the bar.
        content.getSlideTimeSubject().onNext(SlideTimeEvent.SlideStart.INSTANCE);
        assertTrue(dragging.getValue().isDragging());
        content.getSlideTimeSubject().onNext(new SlideTimeEvent.SlideEnd(1000L, 9000L));
        assertFalse(dragging.getValue().isDragging());

        // A one-element array, because the lambda can only write into an effectively final local.
        PlayerControlState[] asked = new PlayerControlState[1];
        // Subscribing just before the click captures only the control state the click sends; if
        // nothing is sent, asked[0] stays null and the assert throws.
        playControls.subscribe(state -> asked[0] = state);
        bar.findViewById(R.id.videoPauseView).performClick();
        assertFalse(asked[0].isPlaying());
    }
}
