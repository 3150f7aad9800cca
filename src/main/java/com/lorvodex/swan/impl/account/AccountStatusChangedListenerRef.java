/*
 * One shared instance keeps the listeners in a copy-on-write list, so registration and
 * notification may come from different threads without locking.
 */
package com.lorvodex.swan.impl.account;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppAccount;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the mini-app engine's sign-in listeners and hands each change of the app's sign-in state on to them.
 */
public class AccountStatusChangedListenerRef {
    private static final AccountStatusChangedListenerRef INSTANCE = new AccountStatusChangedListenerRef();

    private final CopyOnWriteArrayList<ISwanAppAccount.LoginStatusChangedListener> listeners =
            new CopyOnWriteArrayList<>();

    public static AccountStatusChangedListenerRef getInstance() {
        return INSTANCE;
    }

    public void addListener(ISwanAppAccount.LoginStatusChangedListener listener) {
        // A listener equal to one already held is not added again, so it hears each change once.
        listeners.addIfAbsent(listener);
    }

    public void onLoginStatusChanged(boolean isLoggedIn) {
        // The loop walks a snapshot of the list; an exception from one listener ends it before
        // later ones are called.
        for (ISwanAppAccount.LoginStatusChangedListener listener : listeners) {
            listener.onLoginStatusChanged(isLoggedIn);
        }
    }
}
