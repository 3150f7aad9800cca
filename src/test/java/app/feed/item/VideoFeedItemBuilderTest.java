/*
 * Builds a video feed row the way the page's list does, through VideoFeedItemBuilder and its
 * ComponentItemBinder, then checks what the bound row shows and does. loadFeed loads the feed from
 * the StandInServer back end starting at n2. bindRow builds a fresh activity, a hand-written
 * FeedItemBuilder.Dependency and the binder, then creates and binds one holder and returns the
 * row's linker, which is captured when it is attached. The last row's binder and holder stay in
 * static fields, so the follow-guide test can rebind that row with a payload. The playback tests
 * start the video widget and move the main looper's clock with idleFor to check the seek bar, the
 * follow guide and the danmaku overlay.
 */
package app.feed.item;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.videofeed.danmaku.component.DanmakuAction;
import app.videofeed.danmaku.component.DanmakuEvent;
import app.videofeed.danmaku.component.VideoItemDanmakuBuilder;

import app.feed.action.ClickType;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;
import app.framework.ViewRouter;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.timely.stats.NoteStatsCache;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;
import lorvodex.lifecycle.ComponentItemBinder;
import standin.StandInServer;

/**
 * A video feed item (job A4), built as the page's list builds each row: the item's tree mounts its rows on the
 * note (the top bar's title, the series bar of a note in a series), and a double tap on the video asks the page to like it.
 * Its progress bar (job E17) follows the item's player as the video plays. Its danmaku overlay (job E13) shows the note's danmakus as its clock, which runs while the video plays, reaches their times, and posts the one sent.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedItemBuilderTest {

    @Test
    public void theItemShowsItsNoteAndADoubleTapReachesThePage() throws Exception {
        TestObserver<OtherActions> pageEvents = new TestObserver<>();
        VideoFeedRepository repo = loadFeed();
        NoteFeed note = repo.getNote(0);
        // Collection info is set before binding, so the row has a series bar to mount; the
        // collectionName check below depends on it.
        note.setCollectionInfo(new CollectionInfo("k1", "Mornings by the water", ""));
        View item = bindRow(repo, note, pageEvents).getView();

        // An empty title would trivially match an empty text view, so the title is first required
        // to be non-empty.
        assertTrue(note.getTitle().length() > 0);
        assertEquals(note.getTitle(), ((TextView) item.findViewById(R.id.noteTitle)).getText().toString());
        assertNotNull(item.findViewById(R.id.collectionName));

        VideoFeedConstraintLayoutV2 content = item.findViewById(R.id.mainContent);
        long now = SystemClock.uptimeMillis();
        // Calls the double-tap handler directly instead of sending two touches. It passes one
        // ACTION_UP event at (10, 10) whose down time and event time are both now.
        content.getMOnClickListener().onDoubleTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0));
        // Exactly one page event must arrive, and its type must be DOUBLE_CLICK.
        pageEvents.assertValueCount(1);
        assertEquals(ClickType.DOUBLE_CLICK, pageEvents.values().get(0).getType());
    }

    @Test
    public void theProgressBarMovesAsTheVideoPlays() throws Exception {
        VideoFeedRepository repo = loadFeed();
        View item = bindRow(repo, repo.getNote(0), new TestObserver<>()).getView();
        VideoFeedVideoWidget widget = item.findViewById(R.id.videoWidget);
        VideoSeekBar bar = item.findViewById(R.id.videoSeekBar2);
        // Runs the work posted during the bind before waiting on the player.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> widget.getVideoView().isReady()); // the bind prepares the video on the player's own thread
        int before = bar.getProgress();
        widget.play();
        // Moves the looper's clock 3 seconds so that progress updates posted to the main looper
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(bar.getProgress() > before);
        // The time label must have moved off "0:00" as well as the bar.
        assertTrue(!"0:00".equals(((TextView) item.findViewById(R.id.mediaPlayerTime2)).getText().toString()));
        widget.stop();
    }

    @Test
    public void playingTheNoteToItsEndShowsTheFollowGuide() throws Exception {
        VideoFeedRepository repo = loadFeed();
        NoteFeed note = repo.getNote(0);
        View item = bindRow(repo, note, new TestObserver<>()).getView();
        note.setFollowType("video_finish");
        // The list rebinds the row with the guide payload once a "video_finish" follow lead arrives.
        binder.onBindViewHolder(holder, note, java.util.Collections.singletonList(app.minezo.noteclick.VideoFeedPayload.FOLLOW_GUIDE));
        VideoFeedVideoWidget widget = item.findViewById(R.id.videoWidget);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> widget.getVideoView().isReady());
        widget.play();
        // Right after play starts the guide has not been mounted, so the row has no
        // followGuideName view yet.
        assertNull(item.findViewById(R.id.followGuideName));

        // Jumps to 500 ms before the end, then lets 1.5 s of looper time carry playback past it.
        // After that the guide's name view must turn up in the row.
        widget.seekTo(widget.getDuration() - 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> item.findViewById(R.id.followGuideName) != null);
        assertNotNull(item.findViewById(R.id.followGuideName));
    }

    @Test
    public void theOverlayShowsTheNotesDanmakusAtTheirTimesAndPostsOneSent() throws Exception {
        // The danmaku switch is on in the configuration loaded at start; the viewer's own setting turns them on.
        AccountManager.getUserInfo().setDanmakuOpened(true);
        try {
            VideoFeedRepository repo = loadFeed();
            VideoFeedItemLinker row = bindRow(repo, repo.getNote(0), new TestObserver<>());
            assertNotNull(row.getView().findViewById(R.id.danmakuView));
            // The row's component is cast to the danmaku dependency to reach its state subject and
            // its mark-click subject.
            VideoItemDanmakuBuilder.DanmakuDependency overlay = (VideoItemDanmakuBuilder.DanmakuDependency) row.getComponent();
            List<String> shown = new ArrayList<>();
            // Collects the text of each Dispatched action, the state the overlay emits for a
            // danmaku it shows.
            overlay.stateSubject().subscribe(action -> {
                if (action instanceof DanmakuAction.Dispatched) {
                    shown.add(((DanmakuAction.Dispatched) action).getDanmaku().text.toString());
                }
            });
            VideoFeedVideoWidget widget = row.getView().findViewById(R.id.videoWidget);
            // getValue reads the subject's latest state, so this waits until the overlay has
            // reached Finished, then waits for the player.
            waitFor(() -> overlay.stateSubject().getValue() instanceof DanmakuAction.Finished);
            waitFor(() -> widget.getVideoView().isReady());
            // A row already laid out in view when its video gets ready plays it on its own; otherwise it waits.
            if (!widget.getVideoView().isActuallyPlaying()) {
                // Only when the video is not already playing: 2.5 s of looper time must dispatch
                // nothing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
                assertTrue(shown.toString(), shown.isEmpty()); // the clock waits for the video
            }
            widget.play();
            // After play, 2.5 s of looper time must bring the first danmaku but not the second.
            // Another 4 s, 6.5 s in all, must bring the second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertTrue(shown.toString(), shown.contains("Morning, harbour!"));
            assertTrue(shown.toString(), !shown.contains("There goes the ferry"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            assertTrue(shown.toString(), shown.contains("There goes the ferry"));

            overlay.markClickSubject().onNext(new DanmakuEvent.SendText("Hello from the pier"));
            // Gets the server object, so its received requests can be searched for the send.
            StandInServer server = StandInServer.start();
            waitFor(() -> server.received().stream().anyMatch(r -> r.contains("content=Hello")));
            // The match must be a POST to the danmaku send path carrying note_id=n2 and the sent
            // text.
            assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/note/danmaku/send")
                    && r.contains("note_id=n2") && r.contains("content=Hello")));
            widget.stop();
        } finally {
            AccountManager.getUserInfo().setDanmakuOpened(false);
        }
    }

    /** The stand-in's video feed from n2 (its first note), loaded as the page loads it. */
    private static VideoFeedRepository loadFeed() throws Exception {
        // Every load starts the server first, so each test can call this on its own.
        StandInServer.start();
        VideoFeedRepository feed = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        // test() subscribes at once. The wait ends on either a value or an error, and
        // assertNoErrors then fails the test if the load failed.
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = feed.loadData().test();
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        return feed;
    }

    /** The last row's binder and holder, for the list's rebinds with a payload. */
    private static ComponentItemBinder binder;
    /**
     * Both fields are overwritten by every bindRow call, so they always refer to the last row
     * built; bindRow has to run before they are used.
     */
    private static androidx.recyclerview.widget.RecyclerView.ViewHolder holder;

    /** A row of the page's list, built by the item's builder and bound to the note as the list binds it. */
    private static VideoFeedItemLinker bindRow(VideoFeedRepository repo, NoteFeed note, Observer<OtherActions> pageEvents) {
        // Each row gets its own activity, set up through Robolectric.
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The adapter gets the repository's notes, so the row sees the same list the page's list
        // would.
        adapter.setItems(repo.getNotes());
        FeedItemBuilder.Dependency page = new FeedItemBuilder.Dependency() {
            @Override
            public XhsActivity activity() {
                return screen;
            }

            @Override
            public MultiTypeAdapter adapter() {
                return adapter;
            }

            @Override
            public VideoFeedRepository feedRepository() {
                return repo;
            }

            @Override
            public ScreenOrientationListener hostConfig() {
                return new ScreenOrientationListener(screen, null, null);
            }

            @Override
            public VideoFeedGuideManager guideManager() {
                return new VideoFeedGuideManager(screen, null, null, false);
            }

            @Override
            public NoteStatsCache noteDetailConfig() {
                // The stats cache's lookup returns 0 for any note id.
                return new NoteStatsCache(noteId -> 0);
            }

            @Override
            public Observer<ListActions> sourceStream() {
                return new TestObserver<>();
            }

            @Override
            public Observer<OtherActions> eventStream() {
                return pageEvents;
            }

            @Override
            public AdvertTrackerBuilderFactory trackerProvider() {
                // An anonymous factory with nothing overridden.
                return new AdvertTrackerBuilderFactory() {
                };
            }

            @Override
            public PublishSubject<Boolean> visibilityChangeSubject() {
                return PublishSubject.create();
            }

            @Override
            public Observer<VideoActions> actionStream() {
                return new TestObserver<>();
            }
        };
        // The lambda can only capture effectively final locals, so a one-element array carries the
        // linker out to bindRow.
        VideoFeedItemLinker[] row = new VideoFeedItemLinker[1];
        // The callback stores the row's linker and attaches its router, so the row's children
        // mount and subscribe. bindRow returns row[0] once the holder has been created and bound.
        binder = new VideoFeedItemBuilder(page).build(linker -> {
            row[0] = (VideoFeedItemLinker) linker;
            ((ViewRouter) linker).dispatchAttach(null);
            return Unit.INSTANCE;
        });
        FrameLayout list = new FrameLayout(screen);
        holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) binder.onCreateViewHolder(LayoutInflater.from(screen), list);
        // An empty payload list binds the whole row, as RecyclerView does on a first bind.
        binder.onBindViewHolder(holder, note, java.util.Collections.emptyList());
        // Makes the holder's view the activity's content, so the row sits in a window and is laid
        // out.
        screen.setContentView(holder.itemView);
        return row[0];
    }
}
