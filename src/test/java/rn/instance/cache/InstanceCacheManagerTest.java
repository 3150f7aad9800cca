package rn.instance.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvodex.matrix.Waits;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        shadowOf(Looper.getMainLooper()).idle();

        ReactInstanceManager goods = started("goods");
        assertTrue(cache.cacheInstance(goods, "goods", 1));
        waitFor(() -> cache.countEntries("goods") == 1);
        assertFalse(cache.cacheInstance(started("goods"), "goods", 1));
        assertFalse(cache.cacheInstance(started("cart"), "cart", 3));

        CacheEntry entry = cache.findEntry("goods");
        assertSame(goods, entry.getManager());
        assertEquals(2, entry.getUseCount());
        assertNull(cache.findEntry("goods"));

        ReactInstanceManager cart = started("cart");
        assertTrue(cache.cacheInstance(cart, "cart", 0));
        waitFor(() -> cache.countEntries("cart") == 1);
        cart.destroy();
        assertNull(cache.findEntry("cart"));
        assertEquals(0, cache.size());
    }

    private static ReactInstanceManager started(String name) throws Exception {
        final File bundle = File.createTempFile(name, ".bundle");
        Files.write(bundle.toPath(), ("// " + name).getBytes(StandardCharsets.UTF_8));
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleLoader(new JSBundleLoader() {
                    @Override
                    public String loadScript(JSBundleLoaderDelegate delegate) {
                        delegate.loadScriptFromFile(bundle.getPath(), bundle.getPath(), false);
                        return bundle.getPath();
                    }
                })
                .build();
        manager.createReactContextInBackground();
        return manager;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        Waits.waitFor(done);
        assertTrue(done.getAsBoolean());
    }
}
