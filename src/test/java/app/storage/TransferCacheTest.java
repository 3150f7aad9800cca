/*
 * Puts a resume point through the shared instance and reads it from freshly built instances, so
 * the value must be persisted rather than held in one object. A null key is refused on put and
 * yields null on get.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store that uploads and downloads keep their resume points in. */
@RunWith(RobolectricTestRunner.class)
public class TransferCacheTest {

    @Test
    public void whatIsPutIsReadByTheNextInstanceUntilRemoved() {
        TransferCache.instance = null; // an earlier test's instance reads that test's app
        assertTrue(TransferCache.getInstance().put("upload:/sdcard/a.mp4", "part-3"));
        assertEquals("part-3", new TransferCache().get("upload:/sdcard/a.mp4"));

        // After the removal, a new instance sees nothing under the key.
        assertTrue(TransferCache.getInstance().remove2("upload:/sdcard/a.mp4"));
        assertNull(new TransferCache().get("upload:/sdcard/a.mp4"));
        assertFalse(TransferCache.getInstance().put(null, "x"));
        assertNull(TransferCache.getInstance().get(null));
    }
}
