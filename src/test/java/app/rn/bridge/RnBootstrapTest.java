package app.rn.bridge;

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

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.rn.bridge.module.ReactJsBridgePackage;
import standin.StandInServer;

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

    /**
     * The bootstrap registers the app's host service where the bridge looks it up: a page's getApiHost answers the API
     * host the app talks to (the stand-in), and the bridge's session is the signed-in user's.
     */
    @Test
    public void theHostServiceAnswersTheApiHostAndTheSignedInSession() throws Exception {
        StandInServer server = StandInServer.start();
        ReactInstanceManager instance = started("host", new ReactJsBridgePackage());
        instance.createReactContextInBackground();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) instance.getCurrentReactContext().getCatalystInstance();
        List<Object> answers = new ArrayList<>();
        bridge.callNativeMethod("ReactJSBridge", "getApiHost", recording(answers));
        waitFor(() -> answers.size() == 1);
        assertEquals(server.baseUrl(), answers.get(0));

        UserInfoImpl viewer = AccountManager.fetchUserInfo(false).blockingFirst();
        viewer.setSessionId("session-of-the-viewer");
        AccountManager.login(viewer);
        try {
            assertEquals("session-of-the-viewer", RnBridge.INSTANCE.getSessionId());
        } finally {
            AccountManager.logout(null);
        }
    }
}
