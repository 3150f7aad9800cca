/*
 * Builds the marks bar through VideoMarksBuilder and feeds it a note that has marks but has not
 * loaded them. The first push shows the general marks title. It also makes the bar fetch the marks
 * over HTTP, and the result replaces the note at index 0 of the adapter. The second push hands
 * over that replacing note, and a playhead state then picks the mark shown in marksInfoTitle.
 */
package feed.videomarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.feed.operate.VideoFeedRepository;
import app.videoprogress.event.SeekBarDraggingStatus;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import standin.StandInServer;
import videofeed.slide.state.SlideState;

/** A video's marks bar: it fetches the marks the note has not loaded and shows the mark under the playhead. */
@RunWith(RobolectricTestRunner.class)
public class VideoMarksBuilderTest {

    @Test
    public void theMarksAreFetchedAndTheMarkUnderThePlayheadShows() throws Exception {
        // Started before the screen, so the bar's request reaches it; received() later lists the
        // request lines it got.
        StandInServer server = StandInServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        // A BehaviorSubject keeps its latest value for later subscribers; here it carries the
        // playhead state returned as the orientation stream.
        BehaviorSubject<SlideState> playhead = BehaviorSubject.create();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        VideoMarksBuilder.VideoMarksDependency item = new VideoMarksBuilder.VideoMarksDependency() {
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
                return Observable.never();
            }

            @Override
            public MultiTypeAdapter getAdapter() {
                return adapter;
            }

            @Override
            public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior() {
                return BehaviorSubject.create();
            }

            @Override
            public BehaviorSubject<SlideState> getOrientationStream() {
                return playhead;
            }
        };
        LandMarkRouter router = new VideoMarksBuilder(item).createRouter(new FrameLayout(screen), null);
        router.dispatchAttach(null);

        NoteFeed note = new NoteFeed();
        note.setId("n2");
        // hasMarks is true while no marks are loaded, which is the case where the bar asks the
        // server for them.
        note.getVideoMark().setHasMarks(true);
        // The note sits at index 0 of the adapter, where the fetched result is expected to replace
        // it.
        adapter.setItems(Collections.singletonList(note));
        updates.onNext(new Triple<>(() -> 0, note, null));
        assertEquals(screen.getString(R.string.matrix_video_feed_item_marks),
                ((TextView) router.getView().findViewById(R.id.marksTitle)).getText().toString());
        // Polls up to 100 times with 50 ms pauses, about five seconds in all, until index 0 holds
        // a different object. Idling the main looper delivers results posted to the main thread.
        for (int i = 0; i < 100 && adapter.getItems().get(0) == note; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The request carries the note id and an empty cursor_id.
        assertTrue(server.received().contains("GET /api/sns/v1/note/video/marks?note_id=n2&cursor_id="));

        // Pushes the replacing note from the adapter, because the original object holds no marks.
        updates.onNext(new Triple<>(() -> 0, (NoteFeed) adapter.getItems().get(0), null));
        // Both bounds are 6000, so the playhead sits at a single point inside the mark expected
        // below.
        playhead.onNext(new SlideState.RangeState(6000L, 6000L));
        assertEquals("East pier", ((TextView) router.getView().findViewById(R.id.marksInfoTitle)).getText().toString());
    }
}
