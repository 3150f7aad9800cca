/*
 * Loads note n2's danmakus through DanmakuRepository three times with a count of 2 and the default
 * span. The load helper blocks until one page or an error arrives. The first load from 0 ms gives
 * d1 and d2 and reports a next page. The second starts at that page's getNextBeginMilSec and must
 * keep d1 and d2 at its head with d3 added. A third load from 0 gives just d1 and d2 again.
 */
package app.core.matrix.danmaku.model.repo;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvodex.matrix.v2.danmaku.model.entities.DanmakuBean;
import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.core.matrix.danmaku.model.repo.util.DanmakuUtils;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * A note's danmakus come page by page: each page the repository hands on carries the pages before it of the same
 * note, and a page from the start begins the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuRepositoryTest {

    @Test
    public void eachPageCarriesTheNotesDanmakusSoFar() throws Exception {
        StandInServer.start();
        DanmakuRepository repo = new DanmakuRepository();
        VideoFeedDanmaku first = load(repo, 0L);
        assertEquals(List.of("d1", "d2"), ids(first));
        assertTrue(DanmakuUtils.hasNextPageDanmakus(first));

        // Taking the begin time from the first page, not computing one, ties the second request to
        // the page before it.
        VideoFeedDanmaku next = load(repo, first.getNextBeginMilSec());
        assertEquals(List.of("d1", "d2"), ids(next).subList(0, 2));
        assertTrue(ids(next).contains("d3"));

        assertEquals(List.of("d1", "d2"), ids(load(repo, 0L)));
    }

    private static VideoFeedDanmaku load(DanmakuRepository repo, long beginMilSec) throws InterruptedException {
        TestObserver<VideoFeedDanmaku> page = repo.loadDanmakus("n2", beginMilSec, 2, DanmakuRepository.DEFAULT_SPAN_MIL_SEC).test();
        // Waits for a value or an error so a failed call ends the wait; assertNoErrors then
        // reports the error instead of values().get(0) failing on an empty list.
        waitFor(() -> page.valueCount() > 0 || page.errorCount() > 0);
        page.assertNoErrors();
        return page.values().get(0);
    }

    private static List<String> ids(VideoFeedDanmaku page) {
        return page.getDanmakus().stream().map(DanmakuBean::getId).collect(Collectors.toList());
    }
}
