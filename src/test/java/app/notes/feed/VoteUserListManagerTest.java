package app.notes.feed;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.DiffUtil;

import app.notes.matrix.notedetail.r10.entities.FooterItem;

import com.lorvodex.matrix.v2.entities.VoteUserModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import kotlin.Triple;
import standin.StandInServer;

/**
 * The voters of a vote sticker's option page in from the stand-in back end: a full page ends in a footer, and the
 * short page that follows replaces it and ends paging.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteUserListManagerTest {

    @Test
    public void votersPageInUntilAShortPage() throws Exception {
        StandInServer.start();
        VoteUserListManager manager = new VoteUserListManager(-1, "vt1", "o1");
        manager.pageSize = 1;

        List<Object> first = await(manager.refreshVoteUsers("vt1", "o1")).values().get(0).getFirst();
        assertEquals(2, first.size());
        assertEquals("u2", ((VoteUserModel) first.get(0)).getId());
        assertTrue(first.get(1) instanceof FooterItem);
        assertFalse(manager.getNoMoreData());

        List<Object> second = await(manager.loadMoreVoteUsers()).values().get(0).getFirst();
        assertEquals(3, second.size());
        assertEquals("u3", ((VoteUserModel) second.get(1)).getId());

        List<Object> last = await(manager.loadMoreVoteUsers()).values().get(0).getFirst();
        assertEquals(2, last.size());
        assertTrue(manager.getNoMoreData());
    }

    /** Answers are handed on on the main thread, so its looper runs until the call ends. */
    private static TestObserver<Triple<List<Object>, DiffUtil.DiffResult, Integer>> await(
            Observable<Triple<List<Object>, DiffUtil.DiffResult, Integer>> call) throws InterruptedException {
        TestObserver<Triple<List<Object>, DiffUtil.DiffResult, Integer>> observer = call.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer;
    }
}
