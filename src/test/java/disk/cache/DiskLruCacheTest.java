package disk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import res.cache.ResourceCacheManager;
import storage.util.StorageUtils;

/**
 * The resource cache's LRU, opened on the cache folder as ResourceCacheManager opens it: over its size, a reset in
 * the background deletes the least recently used folders down to the trim size; a folder just read is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskLruCacheTest {

    @Test
    public void trimsTheLeastRecentlyUsedFolders() throws Exception {
        File root = new File(ResourceCacheManager.getDefaultCachePath());
        StorageUtils.deleteRecursively(root, false);
        new File(root.getParentFile(), "journal.txt").delete();
        File a = folder(root, "a", 1_000L);
        File b = folder(root, "b", 2_000L);
        File c = folder(root, "c", 3_000L);

        DiskLruCache cache = DiskLruCache.Companion.open(root, 2_500L, 1_500L, 1, Collections.emptySet());
        for (int i = 0; i < 250 && cache.getCacheSize() < 3_000L; i++) {
            Thread.sleep(20);
        }
        assertEquals(3_000L, cache.getCacheSize());

        cache.onCloseNoWrite(a.getAbsolutePath());
        cache.setEnabled(true);
        cache.reset();
        for (int i = 0; i < 250 && (b.exists() || c.exists()); i++) {
            Thread.sleep(20);
        }
        assertFalse(b.exists());
        assertFalse(c.exists());
        assertTrue(a.exists());
        assertEquals(1_000L, cache.getCacheSize());
        cache.close();
    }

    /** A folder holding one file of 1000 bytes, last changed at the given time. */
    private static File folder(File root, String name, long modified) throws Exception {
        File dir = new File(root, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "res.bin"))) {
            out.write(new byte[1000]);
        }
        dir.setLastModified(modified);
        return dir;
    }
}
