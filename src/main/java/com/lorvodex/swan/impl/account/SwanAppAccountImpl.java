package com.lorvodex.swan.impl.account;

import android.content.Context;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppAccount;

import app.account.AccountManagerWrapper;

/** The app's account for mini-apps: its sign-in state and session, and each change of the state. */
public class SwanAppAccountImpl implements ISwanAppAccount {

    @Override
    public boolean isLogin(Context context) {
        return AccountManagerWrapper.getInstance().isLoggedIn();
    }

    @Override
    public String getUserIdentity(Context context) {
        return isLogin(context) ? AccountManagerWrapper.getInstance().getSessionId2() : null;
    }

    /** The wrapper (made on first use) forwards each change of the app's sign-in state to the listener. */
    @Override
    public void addLoginStatusChangedListener(LoginStatusChangedListener listener) {
        AccountStatusChangedListenerRef.getInstance().addListener(listener);
        AccountManagerWrapper.getInstance();
    }
}
