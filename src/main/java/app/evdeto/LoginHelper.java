/*
 * Answers a React Native login request through a promise. An account that is already logged in
 * resolves at once with result 0. Otherwise a login callback is registered with RnBridge and the
 * delayed-login page is routed to, and the callback later resolves the same map with 0 on success
 * or -1 on failure. The single shared object is reachable as both INSTANCE and instance.
 */
package app.evdeto;

import android.app.Activity;

import app.account.AccountManager;
import app.rn.bridge.RnBridge;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableNativeMap;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.pages.DelayLoginPage;
import com.lorvodex.pages.PageExtensionsKt;

public final class LoginHelper {
    public static final LoginHelper INSTANCE = new LoginHelper();
    public static final LoginHelper instance = INSTANCE;

    /**
     * Receives the login outcome, and RnBridge passes false when the host reports null.
     */
    public interface LoginCallback {
        void onLoginResult(boolean z);
    }

    public final void openDelayLogin(int i, final Promise promise, Activity activity) {
        String str = "result";
        final WritableNativeMap writableNativeMap = new WritableNativeMap();
        if (AccountManager.INSTANCE.isLoggedIn()) {
            writableNativeMap.putInt(str, 0);
            promise.resolve(writableNativeMap);
            return;
        }
        // The callback writes into the map created above and resolves the promise passed to this
        // call, so true gives {result:0} and false gives {result:-1}.
        RnBridge.INSTANCE.login(new LoginCallback() {
            @Override
            public void onLoginResult(boolean z) {
                if (z) {
                    writableNativeMap.putInt("result", 0);
                } else {
                    writableNativeMap.putInt("result", -1);
                }
                promise.resolve(writableNativeMap);
            }
        });
        // The page is built from the caller's integer and opened with its bundle only after the
        // callback has been registered.
        DelayLoginPage delayLoginPage = new DelayLoginPage(i);
        Routers.build(delayLoginPage.getUrl()).with(PageExtensionsKt.toBundle(delayLoginPage)).open(activity);
    }
}
