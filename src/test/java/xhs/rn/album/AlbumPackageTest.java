package xhs.rn.album;

import static com.lorvodex.matrix.ReactInstances.recording;
import static com.lorvodex.matrix.ReactInstances.started;
import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The album plugin as a React page calls it: the package registers the "XhsAlbum" module, and
 * XhsAlbum.chooseMultiFile from a screen that can't show the picker answers the page's promise with a failed result
 * and no images.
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
}
