package app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The screenshot watch the Application starts: a screenshot saved to the device's pictures tells the listener of the
 * page on top (as the video page and the comment sheet add theirs) of its uri, and of its path with that page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotWatchTest {
    private static final String SHOT = "/sdcard/Pictures/Screenshots/Screenshot_20240501.png";

    @Test
    public void aSavedScreenshotIsToldToTheListenerOfThePageOnTop() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Pictures());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> told = new ArrayList<>();
        ScreenshotListener listener = new ScreenshotListener() {
            @Override
            public void onScreenshotSaved(Activity activity, String imagePath) {
                told.add((activity == page ? "page " : "other ") + imagePath);
            }

            @Override
            public void trackScreenshot(Uri uri) {
                told.add(uri.toString());
            }
        };
        ScreenshotShareManager.INSTANCE.addListener(listener);
        // a shot an earlier page left pending is handed on as a listener is added
        told.clear();
        try {
            page.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ScreenshotShareManager.INSTANCE.removeListener(listener);
        }

        assertEquals(List.of(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), "page " + SHOT), told);
    }

    /** The device's pictures, whose newest is a screenshot. */
    private static final class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            pictures.addRow(new Object[]{SHOT});
            return pictures;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
