package app.rn.bridge2;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.Promise;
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

import app.rn.bridge.module.ReactJsBridgePackage;

/**
 * The application starts the React Native bootstrap, which registers the app's JS bridge module with the bridge
 * package: a React page's ReactJSBridge stores an item, reads it back and removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RnBootstrapTest {

    @Test
    public void theAppsJsBridgeModuleKeepsAPagesItems() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final File bundle = File.createTempFile("bridge", ".bundle");
        Files.write(bundle.toPath(), "// bridge page".getBytes(StandardCharsets.UTF_8));
        ReactInstanceManager instance = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleLoader(new JSBundleLoader() {
                    @Override
                    public String loadScript(JSBundleLoaderDelegate delegate) {
                        delegate.loadScriptFromFile(bundle.getPath(), bundle.getPath(), false);
                        return bundle.getPath();
                    }
                })
                .addPackage(new ReactJsBridgePackage())
                .build();
        instance.onHostResume(page);
        instance.createReactContextInBackground();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) instance.getCurrentReactContext().getCatalystInstance();

        WritableNativeMap item = new WritableNativeMap();
        item.putString("key", "rn_bootstrap_test");
        item.putString("value", "kept");
        List<Object> answers = new ArrayList<>();
        bridge.callNativeMethod("ReactJSBridge", "setItem", item, recording(answers));
        bridge.callNativeMethod("ReactJSBridge", "getItem", "rn_bootstrap_test", recording(answers));
        bridge.callNativeMethod("ReactJSBridge", "removeItem", "rn_bootstrap_test", recording(answers));
        bridge.callNativeMethod("ReactJSBridge", "getItem", "rn_bootstrap_test", recording(answers));
        waitFor(() -> answers.size() == 4);

        assertEquals("[success, kept, success, null]", answers.toString());
    }

    private static Promise recording(final List<Object> answers) {
        return new Promise() {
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
        };
    }
}
