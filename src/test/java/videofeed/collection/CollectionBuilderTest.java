/*
 * Builds a video item's collection bar through CollectionBuilder, using a hand-written dependency
 * whose feed stream is a subject the test drives. Once the router is attached, each pushed Triple
 * (position supplier, note, payload) updates the bar. A note without collection info must hide the
 * bar and one with a series must show it. Clicking the bar view must then open a CollectionDialog
 * bound to that note.
 */
package videofeed.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.v2.videofeed.collection.CollectionDialog;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.action.ListActions;
import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import standin.StandInServer;

/** A video item's collection bar: it names the note's series and a tap opens the series dialog. */
@RunWith(RobolectricTestRunner.class)
public class CollectionBuilderTest {

    @Test
    public void theBarNamesTheSeriesAndATapOpensTheSeriesDialog() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // A PublishSubject replays nothing, so every item is pushed only after dispatchAttach has
        // subscribed the bar.
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        // adsSubject never emits, and adapter and viewEvents return fresh throwaway objects; only
        // the feed stream, repository and activity are tied to the test.
        CollectionBuilder.CollectionDependency item = new CollectionBuilder.CollectionDependency() {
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
            public MultiTypeAdapter adapter() {
                return new MultiTypeAdapter();
            }

            @Override
            public Observer<ListActions> viewEvents() {
                return new TestObserver<>();
            }

            @Override
            public XhsActivity activity2() {
                return screen;
            }
        };
        // The FrameLayout is the parent the bar is built for; attaching starts the router's wiring
        // to the streams above.
        CollectionRouter router = new CollectionBuilder(item).build(new FrameLayout(screen));
        router.dispatchAttach(null);

        // The supplier gives position 0, and a NoteFeed with no collection info must leave the bar
        // GONE.
        updates.onNext(new Triple<>(() -> 0, new NoteFeed(), null));
        assertEquals(View.GONE, router.getView().getVisibility());
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        note.setCollectionInfo(new CollectionInfo("k1", "Mornings by the water", ""));
        updates.onNext(new Triple<>(() -> 0, note, null));
        assertEquals(View.VISIBLE, router.getView().getVisibility());
        String name = ((TextView) router.getView().findViewById(R.id.collectionName)).getText().toString();
        // endsWith allows for any prefix the label puts before the series name.
        assertTrue(name, name.endsWith("Mornings by the water"));

        router.getView().performClick();
        // Runs the main-thread work the click posted, so the dialog is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CollectionDialog && dialog.isShowing());
        // Compared with equals against the note pushed last.
        assertEquals(note, ((CollectionDialog) dialog).noteFeed);
    }
}
