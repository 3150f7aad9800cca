/*
 * Fills the resource cache directory with one 2048-byte file and opens the screen through its
 * router link. It then builds the started activity and checks the size label, the clean button and
 * the toast. The local waitFor wraps the shared Waits helper and asserts the condition afterwards.
 * That way the test fails at the wait itself if the condition is still false.
 */
package com.lorvodex.resource_library.cache_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvodex.matrix.Waits;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.resource_library.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import res.cache.ResourceCacheManager;
import storage.util.StorageUtils;

/**
 * The disk-cache screen, opened by its link: it shows the size of the resource cache, and its clean button empties
 * the cache and shows it empty.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheManageActivityTest {

    @Test
    public void showsTheCacheSizeAndCleansIt() throws Exception {
        // A phone of 4 GB with half of it free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        File root = new File(ResourceCacheManager.getDefaultCachePath());
        // Empties the cache root first, so the size shown counts only the file written below.
        StorageUtils.deleteRecursively(root, false);
        // One 2048-byte file under sticker/ makes the expected label 2.00 KB, since 2048 / 1024 =
        // 2.
        File cached = new File(root, "sticker/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // open must report that the router handled the link. The activity it started is then taken
        // from the host's shadow and built with that intent.
        assertTrue(Routers.build("xhsdiscover://resource_cache_manage").open(from));
        Intent opened = shadowOf(from).getNextStartedActivity();
        DiskCacheManageActivity activity = Robolectric.buildActivity(DiskCacheManageActivity.class, opened).setup().get();
        TextView cacheSize = activity.findViewById(R.id.xhs_diskcache_size_tv);
        TextView clean = activity.findViewById(R.id.clean_diskcache_btn);
        waitFor(() -> "2.00 KB".equals(cacheSize.getText().toString()));
        assertTrue(clean.isEnabled());

        // Cleaning deletes the file, shows 0 B, disables the button, and toasts the success
        // string.
        clean.performClick();
        waitFor(() -> "0 B".equals(cacheSize.getText().toString()));
        assertFalse(cached.exists());
        assertFalse(clean.isEnabled());
        assertEquals(activity.getString(R.string.resource_clean_cache_success),
                ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        Waits.waitFor(done);
        assertTrue(done.getAsBoolean());
    }
}
