/*
 * Inflates the real video item layout and builds the player area into its mainContent view with
 * VideoFeedBuilder, then feeds it the first note the repository loads. The dependency uses one
 * PublishSubject, clicks, both as the sink for events the area sends and as the source of events
 * it reads, while the updates subject carries the note. After the bind the widget must hold the
 * note's video URL. Once the video view reports ready, the test starts play, taps the player
 * button and expects playback stopped with the button selected.
 */
package app.videofeed.playback;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.item.VideoFeedItemView;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.item.FeedSourceEvent;
import app.feed.operate.VideoFeedRepository;
import app.framework.BaseLinker;
import app.timely.stats.NoteStatsCache;
import app.videoprogress.event.SeekBarEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import videofeed.slide.state.SlideState;

/**
 * The video item's player area (job E8), built as the item builds it into its content layout: a note of the feed binds
 * the note's video to the widget, and a tap on the player button pauses it and shows the paused state.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerAreaTest {

    @Test
    public void theNotesVideoIsBoundAndATapPausesIt() throws Exception {
        // Written fully qualified because StandInServer is not imported in this file.
        standin.StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        NoteFeed note = repo.getNote(0);
        VideoFeedItemView item = (VideoFeedItemView) LayoutInflater.from(screen)
                .inflate(R.layout.matrix_video_feed_item, (ViewGroup) screen.findViewById(android.R.id.content), false);
        screen.setContentView(item);
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        BehaviorSubject<SlideState> states = BehaviorSubject.create();
        // One subject serves both observeEvents and expandStream below, so every event the area
        // emits is also delivered back to it.
        PublishSubject<FeedSourceEvent> clicks = PublishSubject.create();
        BaseLinker<?, ?, ?, ?> player = new VideoFeedBuilder(new VideoFeedBuilder.VideoFeedDependency() {
            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public BehaviorSubject<SeekBarEvent> getProgressEvents() {
                return BehaviorSubject.create();
            }

            @Override
            public BehaviorSubject<SlideState> getVideoEvents() {
                // The test never drives states; as a BehaviorSubject it holds no value until one
                // is sent.
                return states;
            }

            @Override
            public Observer<FeedSourceEvent> observeEvents() {
                return clicks;
            }

            @Override
            public Observable<FeedSourceEvent> expandStream() {
                return clicks;
            }

            @Override
            public Observable<Boolean> booleanStream() {
                return Observable.never();
            }

            @Override
            public BehaviorSubject<FollowGuideClickEvent> clickEvents() {
                return BehaviorSubject.create();
            }

            @Override
            public Observable<PlayerControlState> getPageState() {
                return Observable.never();
            }

            @Override
            public NoteStatsCache getEngageRepository() {
                return new NoteStatsCache(noteId -> 0);
            }
        }).build((ViewGroup) item.findCachedViewById(R.id.mainContent));
        item.addVideoView(player.getView());
        // Attach before sending the note, because updates is a PublishSubject and drops values
        // sent while nothing is subscribed.
        player.dispatchAttach(null);

        updates.onNext(new Triple<>(() -> 0, note, null));
        // Runs the posted bind work so the widget has its video data when read.
        shadowOf(Looper.getMainLooper()).idle();
        VideoFeedVideoWidget widget = item.findViewById(R.id.videoWidget);
        // The URL is also the failure message, so a wrong suffix shows what was bound.
        assertTrue(widget.getVideoData().getVideoUrl(), widget.getVideoData().getVideoUrl().endsWith("/media/n2.mp4"));

        // The bind prepares the video on the player's own thread; play is asked once it is ready (a start asked for
        // earlier waits for the video to show, and this item, built outside its page, lays its widget out at no height).
        waitFor(() -> widget.getVideoView().isReady());
        widget.play();
        // Play must have started before the tap, or the paused check below would pass without the
        // tap doing anything.
        assertTrue(widget.isPlaying());
        item.findViewById(R.id.commentModulePlayerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertEquals with false compares the boxed result, the same as assertFalse.
        assertEquals(false, widget.isPlaying());
        // The button's selected state is how the paused state shows.
        assertTrue(item.findViewById(R.id.commentModulePlayerView).isSelected());
    }
}
