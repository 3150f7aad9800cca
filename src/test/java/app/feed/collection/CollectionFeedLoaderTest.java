/*
 * Checks that CollectionFeedLoader pages a note's collection from the server that
 * StandInServer.start() brings up: the first page starts at the anchor note, and later pages go
 * back to the collection's start. The helper ids subscribes to one page, pumps the main looper
 * until a value or an error arrives, and reduces the first page it emitted to its notes' ids.
 */
package app.feed.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;
import standin.StandInServer;

/** The video collection's pages, fetched from the stand-in back end around the note it opened on. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFeedLoaderTest {

    private static List<String> ids(Observable<? extends Pair<? extends List<NoteFeed>, ?>> page) throws Exception {
        TestObserver<Pair<? extends List<NoteFeed>, ?>> observer = new TestObserver<>();
        page.subscribe(observer);
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all. Each round idles
        // the main looper so results posted to it are delivered. The loop stops early once a value
        // or an error has been seen.
        for (int i = 0; i < 100 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out with nothing emitted, values().get(0) below throws instead of
        // returning an empty list.
        observer.assertNoErrors();
        List<String> ids = new ArrayList<>();
        for (NoteFeed note : observer.values().get(0).getFirst()) {
            ids.add(note.getId());
        }
        return ids;
    }

    @Test
    public void thePagesFollowTheAnchorThenGoBackToTheCollectionsStart() throws Exception {
        StandInServer.start();
        NoteFeed anchor = new NoteFeed();
        anchor.setId("n2");
        anchor.setCollectionInfo(new CollectionInfo("k1", "Mornings by the water", ""));
        // The loader gets an empty list as its second argument, so every id checked below comes
        // from the server's pages.
        CollectionFeedLoader loader = new CollectionFeedLoader(anchor, Collections.<NoteFeed>emptyList());

        // All three calls go to the same loader in this order. The previous and next pages, asked
        // for after the anchor's page, both expect n1, n2, n3.
        assertEquals(List.of("n2", "n3"), ids(loader.loadInitial()));
        assertEquals(List.of("n1", "n2", "n3"), ids(loader.loadPrevious()));
        assertEquals(List.of("n1", "n2", "n3"), ids(loader.loadNext()));
    }
}
