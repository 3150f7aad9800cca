package xhs.rn.album;

import static com.lorvodex.matrix.ReactInstances.recording;
import static com.lorvodex.matrix.ReactInstances.started;
import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lorvodex.reactnative.plugin.album.XhsAlbumModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The album plugin as a React page calls it: the package registers the "XhsAlbum" module, and
 * XhsAlbum.chooseMultiFile from a screen that can't show the picker answers the page's promise with a failed result
 * and no images; a photo that XhsAlbum.takePhoto took within the page's one size limit comes back as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPackageTest {

    @Test
    public void chooseMultiFileAnswersThePromise() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ReactInstanceManager instance = started("album", new AlbumPackage());
        instance.onHostResume(page);
        instance.createReactContextInBackground();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) instance.getCurrentReactContext().getCatalystInstance();

        final List<Object> answers = new ArrayList<>();
        WritableNativeMap image = new WritableNativeMap();
        image.putInt("max_count", 3);
        WritableNativeMap options = new WritableNativeMap();
        options.putMap("image", image);
        bridge.callNativeMethod("XhsAlbum", "chooseMultiFile", options, recording(answers));
        waitFor(() -> !answers.isEmpty());

        assertEquals(answers.toString(), 1, answers.size());
        assertTrue(answers.toString(), answers.get(0) instanceof ReadableMap);
        ReadableMap answer = (ReadableMap) answers.get(0);
        assertEquals(0, answer.getInt("result"));
        assertEquals(0, answer.getArray("imageList").size());
    }

    /** A page that limits only the height, here to 1920, gets a 40x30 photo back as the original, not as a copy. */
    @Test
    public void takePhotoKeepsAPhotoWithinTheOnlyLimit() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        ReactInstanceManager instance = started("album", new AlbumPackage());
        instance.onHostResume(page);
        instance.createReactContextInBackground();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) instance.getCurrentReactContext().getCatalystInstance();
        ImageChooser chooser = instance.getCurrentReactContext().getNativeModule(XhsAlbumModule.class).reactNativeFileChooser;

        final List<Object> answers = new ArrayList<>();
        WritableNativeMap options = new WritableNativeMap();
        options.putInt("maxHeight", 1920);
        bridge.callNativeMethod("XhsAlbum", "takePhoto", options, recording(answers));
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertEquals(1001, shadowOf(page).getNextStartedActivityForResult().requestCode);
        // The camera writes its photo to the file it was handed, and the page hears the result.
        File photo = new File(chooser.photoPath);
        assertTrue(ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo));
        instance.onActivityResult(page, 1001, Activity.RESULT_OK, null);
        waitFor(() -> !answers.isEmpty());

        ReadableMap answer = (ReadableMap) answers.get(0);
        assertEquals(1, answer.getInt("result"));
        ReadableMap item = answer.getArray("imageList").getMap(0);
        assertEquals(item.getString("originPath"), item.getString("path"));
        assertEquals(40, item.getInt("width"));
    }
}
