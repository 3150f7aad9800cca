package disk.cache.manage;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.resource_library.R;
import com.lorvodex.resource_library.cache_manage.DiskCacheManageActivity;
import com.lorvodex.resource_library.cache_manage.DiskMemoryNotEnoughDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import storage.util.StorageUtils;

/**
 * The launcher on a phone whose storage the app may use (a permission given after the app started counts) and which
 * has 400 MB free, under the 500 MB that the configuration loaded at start sets: the low-storage prompt shows, and
 * its button opens the disk-cache screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LowSpacePromptTest {

    @Test
    public void theLauncherPromptsWhenFreeSpaceIsUnderTheConfiguredThreshold() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app started without the permission; given later, it counts.
        assertFalse(StorageUtils.isStoragePermissionGranted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Blocks of 4 KB: 16 GB in all, 400 MB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4_194_304, 102_400, 102_400);

        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> launcher.getSupportFragmentManager().findFragmentByTag("DiskMemoryNotEnoughDialog") != null);
        DiskMemoryNotEnoughDialog prompt = (DiskMemoryNotEnoughDialog) launcher.getSupportFragmentManager()
                .findFragmentByTag("DiskMemoryNotEnoughDialog");
        assertNotNull(prompt);

        prompt.requireView().findViewById(R.id.ok_button).performClick();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DiskCacheManageActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);
    }
}
