/*
 * Exercises how ActivityTracker starts the mini-app engine when its launcher activity is created.
 * Opening the launcher in the main process leaves the launch unhandled. Once the process name
 * carries the :swan suffix, the same launch is handled, and the engine's runtime services answer
 * for the app's signed-in account. The tests share static state: the process name, the launch flag
 * and the signed-in user. tearDown resets all three after each test so the next one starts in the
 * main process, unhandled and signed out.
 */
package swan.lifecycle;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.swan.apps.SwanAppLauncherActivity;
import com.baidu.swan.apps.ioc.SwanAppRuntime;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppAccount;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppChooseAddress;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppCookie;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppGetEnv;
import com.baidu.swan.apps.runtime.SwanApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.oauth.OAuthRequestFactory;
import okhttp3.Request;
import okio.Buffer;
import standin.StandInServer;

/**
 * The application tracks activities: the mini-app engine's first page in its own process starts the engine with
 * the app's services, which then answer the engine's calls (account, OAuth requests, addresses, cookies, env).
 */
@RunWith(RobolectricTestRunner.class)
public class SwanHostTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Sets the process name back to the package name so a later test does not run as if it
        // were in the engine's process.
        ShadowApplication.setProcessName(app.getPackageName());
        ActivityTracker.setLaunchHandled(false);
        AccountManager.logout(null);
    }

    private void openMiniApp(String appId) {
        Intent intent = new Intent(app, SwanAppLauncherActivity.class)
                .putExtra(SwanAppLauncherActivity.EXTRA_APP_ID, appId);
        // Only create() is run, so each assertion reflects what the launcher's creation alone has
        // triggered.
        Robolectric.buildActivity(SwanAppLauncherActivity.class, intent).create();
    }

    /**
     * Signs in with session id s1. The engine's account service returns that session id as the
     * user identity, and the OAuth requests carry it as sid.
     */
    private static void signIn() {
        UserInfoImpl user = new UserInfoImpl();
        user.setUserid("u1");
        user.setSessionId("s1");
        AccountManager.login(user);
    }

    @Test
    public void theEnginesFirstPageInItsOwnProcessStartsItWithTheAppsAccount() throws Exception {
        StandInServer server = StandInServer.start();
        ActivityTracker.setLaunchHandled(false);
        openMiniApp("main-process-app");
        // In the main process the launcher is ignored, so the flag stays false.
        assertFalse(ActivityTracker.isLaunchHandled());

        signIn();
        // The :swan suffix marks the engine's own process, which is the case in which the tracker
        // handles the launch.
        ShadowApplication.setProcessName(app.getPackageName() + ":swan");
        openMiniApp("mini1");

        assertTrue(ActivityTracker.isLaunchHandled());
        assertEquals("mini1", SwanApp.get().id);
        assertEquals("mini1", SwanAppLifecycleProvider.getLifecycle().getForegroundAppId());
        ISwanAppAccount account = SwanAppRuntime.getSwanAppAccountRuntime();
        // The identity is the session id s1, not the user id u1.
        assertEquals("s1", account.getUserIdentity(app));
        Request check = OAuthRequestFactory.buildSessionKeyCheckRequest(
                Collections.singletonMap("scope", "{\"name\":\"userinfo\"}"));
        // The check request puts client_id and sid in its query and repeats them in a JSON body.
        // In that body the scope string has been parsed into an object rather than kept as text.
        assertEquals("https://www.app-host.example/swan_api/oauth/session_key/check?client_id=mini1&sid=s1",
                check.url().toString());
        Buffer body = new Buffer();
        check.body().writeTo(body);
        assertEquals("{\"scope\":{\"name\":\"userinfo\"},\"client_id\":\"mini1\",\"sid\":\"s1\"}", body.readUtf8());

        List<JSONObject> addresses = new ArrayList<>();
        // onError throws, so an error callback fails the test; waitFor then polls until onResult
        // has added an address.
        SwanAppRuntime.get(ISwanAppChooseAddress.class).chooseAddress(new ISwanAppChooseAddress.Callback() {
            @Override
            public void onResult(JSONObject result) {
                addresses.add(result);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        waitFor(() -> !addresses.isEmpty());
        assertEquals("1 Bund Road", addresses.get(0).getJSONArray("data").getJSONObject(0).getString("detail"));
        // The address lookup must reach the server as a GET carrying the mini app's client id and
        // session id.
        assertTrue(server.received().contains("GET /swan_api/gate/shopping_address?client_id=mini1&sid=s1"));

        List<Boolean> states = new ArrayList<>();
        // The listener receives false when the app signs out. After that the identity is null, and
        // the reset URL carries client_id but no sid.
        account.addLoginStatusChangedListener(states::add);
        AccountManager.logout(null);
        waitFor(() -> states.contains(false));
        assertNull(account.getUserIdentity(app));
        assertEquals("https://www.app-host.example/swan_api/privilege/reset?client_id=mini1",
                OAuthRequestFactory.getResetUrl());
    }

    @Test
    public void theEngineSharesTheAppsCookiesAndReadsItsEnv() throws Exception {
        // Signs out first so the env read before signIn reports isLogin as false whatever earlier
        // tests left behind.
        AccountManager.logout(null);
        ShadowApplication.setProcessName(app.getPackageName() + ":swan");
        openMiniApp("mini2");
        ISwanAppCookie cookies = SwanAppRuntime.get(ISwanAppCookie.class);

        // A cookie stored for one URL is returned for that URL, while a different host gets null.
        cookies.storeCookie("https://shop.example/", Collections.singletonList("cart=3"));
        JSONObject signedOut = SwanAppRuntime.get(ISwanAppGetEnv.class).getEnv(app);
        signIn();
        JSONObject signedIn = SwanAppRuntime.get(ISwanAppGetEnv.class).getEnv(app);

        assertEquals("cart=3", cookies.getCookie("https://shop.example/"));
        assertNull(cookies.getCookie("https://other.example/"));
        // hostName is the app's label as loaded from its ApplicationInfo.
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(),
                signedIn.getString("hostName"));
        assertFalse(signedOut.getBoolean("isLogin"));
        assertTrue(signedIn.getBoolean("isLogin"));
    }
}
