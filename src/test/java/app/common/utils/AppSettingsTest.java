/*
 * Checks AppSettings.requestPermission for two feature types in a Robolectric FragmentActivity.
 * For the avatar type, the request goes through a fragment tagged PermissionUtils.request. The
 * test calls that fragment's onRequestPermissionsResult itself with both permissions denied, then
 * reads the granted and forever callbacks in the order they fire. For the save-image type, a
 * permission already granted answers at once, with no result to feed.
 */
package app.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The permission requests of the avatar upload and the saves: the feature's type decides what is asked; a held
 * permission answers at once, and a refusal the system will not ask again tells the caller so.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void anAvatarAsksForCameraAndStorageAndARefusalForGoodIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AppSettings.requestPermission(activity, AppSettings.TYPE_AVATAR, granted -> {
            heard.add("granted=" + granted);
            return Unit.INSTANCE;
        }, forever -> {
            heard.add("forever=" + forever);
            return Unit.INSTANCE;
        });
        // Idling lets the request fragment be added and make its request before
        // getLastRequestedPermission is read.
        shadowOf(Looper.getMainLooper()).idle();

        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Fragment request = activity.getSupportFragmentManager().findFragmentByTag("PermissionUtils.request");
        request.onRequestPermissionsResult(0x5EED, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The list also fixes the order: the granted callback fires before the forever callback.
        assertEquals(List.of("granted=false", "forever=true"), heard);

        Application app = RuntimeEnvironment.getApplication();
        // Only storage is granted. The assert right after the save-image call runs with no looper
        // idle, which shows the callback came back synchronously.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        heard.clear();
        AppSettings.requestPermission(activity, AppSettings.TYPE_SAVE_IMAGE, granted -> {
            heard.add("granted=" + granted);
            return Unit.INSTANCE;
        });
        assertEquals(List.of("granted=true"), heard);
    }
}
