package app.rn.bridge2;

import static com.lorvodex.matrix.ReactInstances.recording;
import static com.lorvodex.matrix.ReactInstances.started;
import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        ReactInstanceManager instance = started("bridge", new ReactJsBridgePackage());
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
}
