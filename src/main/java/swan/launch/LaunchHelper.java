/*
 * Starts the mini-app engine's runtime with the application, then, if asked, binds each engine
 * interface to an implementation through SwanAppRuntime.register. Runtime initialization always
 * comes first. The host providers are shared instances taken from their accessors, while the image
 * browser and live player are built new on each call.
 */
package swan.launch;

import android.app.Application;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.ioc.SwanAppRuntime;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppAccount;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppBgMusic;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppChooseAddress;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppConfig;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppCookie;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppDocument;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppGetEnv;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppImage;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppLifecycle;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppLive;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppScanCode;
import com.lorvodex.swan.impl.media.image.SwanAppImageBrowserImpl;
import com.lorvodex.swan.impl.media.live.SwanAppLiveImpl;

import app.account.SwanAppAccountProvider;
import app.address.SwanAppAddressProvider;
import app.barcode.SwanAppScanCodeProvider;
import app.bgmusic.SwanAppBgMusicProvider;
import app.cookie.SwanAppCookieProvider;
import app.document.SwanAppDocumentProvider;
import app.getenv.SwanAppGetEnvProvider;
import app.oauth.SwanAppConfigProvider;
import swan.lifecycle.SwanAppLifecycleProvider;

/**
 * Starts the mini-app engine in this process: hands it the application and, with registerHostServices, the
 * app's own services (account, cookies, env, config, address, scan, music, documents, lifecycle), and its
 * {@code @Service} classes (image preview, live player), which the engine stand-in does not look up itself.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    /**
     * When registerHostServices is false, only the runtime is initialized and no interface gets an
     * implementation.
     */
    public static void start(Application application, boolean registerHostServices) {
        // This runs before the early return, so the application is handed to the runtime in both
        // cases.
        AppRuntime.init(application);
        if (!registerHostServices) {
            return;
        }
        // Each register call pairs one interface class with its implementation, and the providers
        // come from getInstance. Calling start again with true therefore passes the same provider
        // objects.
        SwanAppRuntime.register(ISwanAppAccount.class, SwanAppAccountProvider.getInstance());
        SwanAppRuntime.register(ISwanAppCookie.class, SwanAppCookieProvider.getInstance());
        SwanAppRuntime.register(ISwanAppGetEnv.class, SwanAppGetEnvProvider.getInstance());
        SwanAppRuntime.register(ISwanAppConfig.class, SwanAppConfigProvider.getInstance());
        SwanAppRuntime.register(ISwanAppChooseAddress.class, SwanAppAddressProvider.getInstance());
        SwanAppRuntime.register(ISwanAppScanCode.class, SwanAppScanCodeProvider.getInstance());
        SwanAppRuntime.register(ISwanAppBgMusic.class, SwanAppBgMusicProvider.getInstance());
        SwanAppRuntime.register(ISwanAppDocument.class, SwanAppDocumentProvider.getInstance());
        // The lifecycle implementation is taken from getLifecycle rather than getInstance.
        SwanAppRuntime.register(ISwanAppLifecycle.class, SwanAppLifecycleProvider.getLifecycle());
        // These two are constructed here, so every start call with true creates and registers new
        // objects.
        SwanAppRuntime.register(ISwanAppImage.class, new SwanAppImageBrowserImpl());
        SwanAppRuntime.register(ISwanAppLive.class, new SwanAppLiveImpl());
    }
}
