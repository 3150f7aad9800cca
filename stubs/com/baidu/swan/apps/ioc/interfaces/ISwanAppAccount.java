/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

/** The host's account, as mini-apps see it. */
public interface ISwanAppAccount {
    boolean isLogin(Context context);

    /** The signed-in user's session identity, or null while nobody is signed in. */
    String getUserIdentity(Context context);

    void addLoginStatusChangedListener(LoginStatusChangedListener listener);

    interface LoginStatusChangedListener {
        void onLoginStatusChanged(boolean isLoggedIn);
    }
}
