package xhs.rn.album;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        final File bundle = File.createTempFile("album", ".bundle");
        Files.write(bundle.toPath(), "// album page".getBytes(StandardCharsets.UTF_8));
        ReactInstanceManager instance = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleLoader(new JSBundleLoader() {
                    @Override
                    public String loadScript(JSBundleLoaderDelegate delegate) {
                        delegate.loadScriptFromFile(bundle.getPath(), bundle.getPath(), false);
                        return bundle.getPath();
                    }
                })
                .addPackage(new AlbumPackage())
                .build();
        instance.onHostResume(page);
        instance.createReactContextInBackground();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) instance.getCurrentReactContext().getCatalystInstance();

        final List<Object> answers = new ArrayList<>();
        WritableNativeMap image = new WritableNativeMap();
        image.putInt("max_count", 3);
        WritableNativeMap options = new WritableNativeMap();
        options.putMap("image", image);
        bridge.callNativeMethod("XhsAlbum", "chooseMultiFile", options, new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(value);
            }

            @Override
            public void reject(String code, String message) {
                answers.add(code + " " + message);
            }

            @Override
            public void reject(String code, Throwable throwable) {
                answers.add(throwable);
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                answers.add(throwable);
            }

            @Override
            public void reject(Throwable throwable) {
                answers.add(throwable);
            }
        });
        waitFor(() -> !answers.isEmpty());

        assertEquals(answers.toString(), 1, answers.size());
        assertTrue(answers.toString(), answers.get(0) instanceof ReadableMap);
        ReadableMap answer = (ReadableMap) answers.get(0);
        assertEquals(0, answer.getInt("result"));
        assertEquals(0, answer.getArray("imageList").size());
    }
}
