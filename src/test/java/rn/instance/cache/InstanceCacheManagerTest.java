/*
 * Drives InstanceCacheManager, a shared singleton, through caching, lookup and teardown of React
 * instance managers built by started(). The test clears the cache first because entries left by
 * other tests would break the counts. Entries show up asynchronously, so countEntries is polled
 * through waitFor until the entry appears.
 */
package rn.instance.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvodex.matrix.ReactInstances;
import com.lorvodex.matrix.Waits;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The cache of started React instances that a page reuses: one entry a bundle type, only for a live instance; a
 * page takes its type's entry out, and an instance torn down meanwhile is dropped instead of handed out.
 */
@RunWith(RobolectricTestRunner.class)
public class InstanceCacheManagerTest {

    @Test
    public void cachesOneLiveInstanceATypeAndHandsItOutOnce() throws Exception {
        InstanceCacheManager cache = InstanceCacheManager.INSTANCE;
        cache.clearAll();
        // Runs any pending main-looper work before the counts below are checked.
        shadowOf(Looper.getMainLooper()).idle();

        ReactInstanceManager goods = started("goods");
        assertTrue(cache.cacheInstance(goods, "goods", 1));
        waitFor(() -> cache.countEntries("goods") == 1);
        // A second goods instance is refused while one is cached. A cart instance is refused when
        // the last argument is 3, though cart with 0 is accepted further down.
        assertFalse(cache.cacheInstance(started("goods"), "goods", 1));
        assertFalse(cache.cacheInstance(started("cart"), "cart", 3));

        CacheEntry entry = cache.findEntry("goods");
        assertSame(goods, entry.getManager());
        // The entry handed out has a use count of 2. It has been taken out of the cache, so a
        // second lookup finds nothing.
        assertEquals(2, entry.getUseCount());
        assertNull(cache.findEntry("goods"));

        ReactInstanceManager cart = started("cart");
        assertTrue(cache.cacheInstance(cart, "cart", 0));
        waitFor(() -> cache.countEntries("cart") == 1);
        // Destroying the cached cart instance makes findEntry return null and drops the entry, so
        // the count falls to 0.
        cart.destroy();
        assertNull(cache.findEntry("cart"));
        assertEquals(0, cache.countEntries("cart"));
    }

    private static ReactInstanceManager started(String name) throws Exception {
        ReactInstanceManager manager = ReactInstances.started(name);
        manager.createReactContextInBackground();
        return manager;
    }

    /**
     * Asserts the condition after Waits.waitFor returns, so a wait that ends without the condition
     * holding fails here rather than at a later, less clear assertion.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        Waits.waitFor(done);
        assertTrue(done.getAsBoolean());
    }
}
