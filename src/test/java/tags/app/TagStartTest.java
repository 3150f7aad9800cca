/*
 * Checks the page-history database that application start sets up on the "tags" queue. The test
 * waits for that queue and inserts three pages through PageDao. It polls the lists off the main
 * thread until the inserts are visible. It then deletes everything with a retry loop, because an
 * insert may land after the lists were read.
 */
package tags.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvodex.tags.library.entity.PageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;
import io.reactivex.Single;
import tags.page.dao.PageDao;
import tags.page.dao.PageDbHolder;

/** The tag pages' start: the Application's TagApplication sets up the page history database on the "tags" queue. */
@RunWith(RobolectricTestRunner.class)
public class TagStartTest {

    private static PageItem page(String type, String id, long time) {
        PageItem item = new PageItem();
        item.setType(type);
        item.setId(id);
        item.setTime(time);
        return item;
    }

    /**
     * Runs the DAO call on the io scheduler and blocks for its result, keeping database access off
     * the main thread.
     */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) {
        return Single.fromCallable(work).subscribeOn(SchedulerProvider.io()).blockingGet();
    }

    @Test
    public void theStartOpensThePageHistoryWhoseListsLeaveOutTheirExcludedTypes() throws Exception {
        CountDownLatch initDone = new CountDownLatch(1);
        // This countdown runs only when the tags queue reaches this task, after the work already
        // submitted there. The wait gives up after five seconds.
        SchedulerProvider.submit("tags", new BaseTask("after-init") {
            @Override
            public void execute() {
                initDone.countDown();
            }
        });
        assertTrue(initDone.await(5, TimeUnit.SECONDS));

        PageDao dao = PageDbHolder.Companion.createPageDao();
        dao.insertPage(page("goods", "g1", 1L));
        dao.insertPage(page("user", "u1", 2L));
        dao.insertPage(page("vendor", "v1", 3L));
        List<PageItem> recent = null;
        // Polls up to 50 times at 100 ms apart, about five seconds in all, until the list holds
        // the two expected pages.
        for (int i = 0; i < 50; i++) {
            recent = offMain(dao::getRecentPages);
            if (recent.size() == 2) {
                break;
            }
            Thread.sleep(100);
        }
        // Newest first, with no vendor; the filtered list also drops users.
        assertEquals(2, recent.size());
        assertEquals("u1", recent.get(0).getId());
        assertEquals("g1", recent.get(1).getId());
        // The filtered list leaves out the user page as well, so only g1 is left.
        List<PageItem> filtered = offMain(dao::getFilteredPages);
        assertEquals(1, filtered.size());
        assertEquals("g1", filtered.get(0).getId());
        // The inserts land on io threads in no fixed order: the vendor's may come after the lists were read.
        int deleted = 0;
        // deleteAllPages returns how many rows it removed. The counts are summed across tries
        // until all three inserts, the vendor's included, are gone.
        for (int i = 0; i < 50 && deleted < 3; i++) {
            deleted += offMain(dao::deleteAllPages);
            if (deleted < 3) {
                Thread.sleep(100);
            }
        }
        assertEquals(3, deleted);
    }
}
