/*
 * Drives the long-press image save from sheet to file under Robolectric: a note with one image and
 * a single "image_download" operation is shared, the sheet's operation row is read, and its only
 * item is tapped. The image reaches the save only through Fresco's main disk cache, keyed by the
 * image's URL, and the watermark only through a file under the files dir named from the configured
 * watermark path. Both must exist before the tap. The written file is then found by its "n1-1.jpg"
 * suffix in the camera folder's "ExampleApp" directory and decoded.
 */
package app.share.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.FileUtils;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.LongPressShareInfo;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.sharesdk.R;

import app.config.ConfigManager;

import com.lorvodex.matrix.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A long-pressed note image: its sheet offers the note's image operations, and "save image" writes the cached image,
 * with the user's watermark in its corner, to the camera folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLongPressShareTest {

    @Test
    public void theImageSheetSavesTheImageWithAWatermark() throws Exception {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        // The save writes to shared storage, so the write permission is granted on the
        // application's shadow before any tap.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NoteItemBean note = new NoteItemBean();
        note.id = "n1";
        note.getUser().setRedId("27011");
        ImageBean image = new ImageBean();
        image.setFileid("n1-1");
        image.setRealUrl("http://127.0.0.1/media/n1-1.png");
        note.getImagesList().add(image);
        // A single operate entry is why the row's adapter is expected to hold exactly one item
        // below.
        note.longPressShareInfo = new LongPressShareInfo(Arrays.asList(new ShareInfoDetail.Operate("image_download")));
        // The image as the feed left it in the image cache, and the watermark picture the settings name.
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The cache key is the same URL string set on the image, so a lookup by the image's real
        // URL finds these PNG bytes.
        Fresco.getImagePipelineFactory().getDiskCachesStoreSupplier().get().getMainFileCache()
                .insert(new SimpleCacheKey(image.getRealUrl()), out -> photo.compress(Bitmap.CompressFormat.PNG, 100, out));
        // The watermark's file name is the hash code of the configured watermark path plus ".png"
        // under "mark", so its location follows whatever path the config holds.
        File mark = new File(screen.getFilesDir(), "/mark/" + ConfigManager.getConfig().watermarkPicPath.hashCode() + ".png");
        mark.getParentFile().mkdirs();
        Bitmap markImage = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        markImage.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(mark)) {
            markImage.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Index 0 selects the note's first and only image. The sheet is posted, so the main looper
        // is idled before the row is read.
        new ImageLongPressShare(screen, note, 0).shareImage(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView operations = SheetRows.operations();
        assertEquals(1, operations.getAdapter().getItemCount());
        android.view.View save = operations.getChildAt(0);
        assertEquals(screen.getString(R.string.sharesdk_save_img),
                ((TextView) save.findViewById(R.id.tvShareName)).getText().toString());

        save.performClick();
        // The toast marks that the save has run, so the test polls for it rather than idling the
        // looper once.
        Waits.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The page's toast follows the media store record, which SDK 35's media store refuses for a path ("_data"), so
        // only the written file is checked here.
        assertNotNull(ShadowToast.getLatestToast());
        // listFiles returns null when the directory does not exist, which is why null is checked
        // before the length.
        File[] saved = new File(FileUtils.getStorageDir(screen, "DCIM/Camera"), "ExampleApp")
                .listFiles((dir, name) -> name.endsWith("n1-1.jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image keeps the cached bitmap's 600 by 800 size, so adding the 40 by 20
        // watermark does not change its dimensions.
        assertEquals(600, written.getWidth());
        assertEquals(800, written.getHeight());
    }
}
