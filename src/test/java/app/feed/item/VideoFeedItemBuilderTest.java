package app.feed.item;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedItemBuilderTest {

    @Test
    public void theItemShowsItsNoteAndADoubleTapReachesThePage() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        TestObserver<? extends Pair<? extends List<NoteFeed>, ?>> loaded = repo.loadData().test();
        waitFor(() -> loaded.valueCount() > 0 || loaded.errorCount() > 0);
        loaded.assertNoErrors();
        NoteFeed note = repo.getNote(0);
        note.setCollectionInfo(new CollectionInfo("k1", "Mornings by the water", ""));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setItems(loaded.values().get(0).getFirst());
        TestObserver<OtherActions> pageEvents = new TestObserver<>();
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
        ComponentItemBinder binder = new VideoFeedItemBuilder(page).build(linker -> {
            ((ViewRouter) linker).dispatchAttach(null);
            return Unit.INSTANCE;
        });
        FrameLayout list = new FrameLayout(screen);
        Object holder = binder.onCreateViewHolder(LayoutInflater.from(screen), list);
        binder.onBindViewHolder((androidx.recyclerview.widget.RecyclerView.ViewHolder) holder, note, java.util.Collections.emptyList());
        View item = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) holder).itemView;

        assertTrue(note.getTitle().length() > 0);
        assertEquals(note.getTitle(), ((TextView) item.findViewById(R.id.noteTitle)).getText().toString());
        assertNotNull(item.findViewById(R.id.collectionName));

        VideoFeedConstraintLayoutV2 content = item.findViewById(R.id.mainContent);
        long now = SystemClock.uptimeMillis();
        content.getMOnClickListener().onDoubleTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0));
        pageEvents.assertValueCount(1);
        assertEquals(ClickType.DOUBLE_CLICK, pageEvents.values().get(0).getType());
    }
}
