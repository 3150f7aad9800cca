/*
 * Forwards login-status changes from the shared AccountManager to AccountStatusChangedListenerRef,
 * and exposes the session id and a login check. The constructor subscribes once to
 * observeLoginStatus and delivers each value on the Android main thread. A status of 1 is reported
 * as logged in, and any other value as logged out. getInstance creates the one wrapper lazily, so
 * the subscription starts on the first getInstance call.
 */
package app.account;

import android.util.Log;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.swan.impl.account.AccountStatusChangedListenerRef;

import app.account.AccountManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccountManagerWrapper {

    public static AccountManagerWrapper tag;
    public AccountManager session;

    public AccountManagerWrapper() {
        session = AccountManager.INSTANCE;

        // The subscription uses ScopeProvider.UNBOUND, so AutoDispose never disposes it, and it
        // keeps forwarding statuses for as long as the stream emits.
        session.observeLoginStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(
                        new Consumer<Integer>() {
                            @Override
                            public void accept(Integer i) throws Exception {
                                // Only 1 counts as logged in: for example, 0 or 2 both call
                                // onLoginStatusChanged(false).
                                if (i != 1) {
                                    AccountStatusChangedListenerRef.getInstance().onLoginStatusChanged(false);
                                } else {
                                    AccountStatusChangedListenerRef.getInstance().onLoginStatusChanged(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error is only logged, and onError ends the Rx stream, so no
                                // later status changes are forwarded.
                                Log.e("AccountManagerWrapper", "error is: " + throwable.toString());
                            }
                        }
                );
    }

    public static AccountManagerWrapper getInstance() {
        if (tag == null) {
            tag = new AccountManagerWrapper();
        }
        return tag;
    }

    /**
     * Unlike isLoggedIn, this does not check session for null, and it reads the id from
     * getAccountInfo on each call.
     */
    public String getSessionId2() {
        return session.getAccountInfo().getSessionId();
    }

    public boolean isLoggedIn() {
        // session is a public field, so it is checked for null, and false is returned if it has
        // been cleared.
        return session != null && session.isLoggedIn();
    }
}
