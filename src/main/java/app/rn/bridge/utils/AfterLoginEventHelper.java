/*
 * Sends a one-shot AFTER_LOGIN event to React Native once two signals have both arrived: a
 * login-status stream reporting status 0 or 1, and any emission from the observable built by the
 * ConfigHolder factory. attach stores the context and subscribes to both streams, and each handler
 * sets its own flag. trySendAfterLogin checks the two flags and the context as shared state. reset
 * disposes both subscriptions and clears that state.
 */
package app.rn.bridge.utils;

import com.facebook.react.bridge.ReactContext;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.account.AccountManager;
import rn.events.EventEmitter;
import rn.events.ViewEventType;
import app.rn.config.ConfigHolder;
import app.rn.config.ObservableFactory;

public final class AfterLoginEventHelper {
    /**
     * Login-status subscription. attach disposes any earlier one before replacing it, so calling
     * attach twice leaves only one live subscription.
     */
    public Disposable disposable;
    private Disposable configDisposable;
    public boolean isLoginReady;
    public boolean isStatusReady;
    public ReactContext reactContext;

    public final void attach(ReactContext reactContext) {
        this.reactContext = reactContext;
        Observable<Integer> loginStatus = AccountManager.INSTANCE.observeLoginStatus();
        // With an UNBOUND scope nothing disposes the subscription automatically; reset() is what
        // ends them.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        Object as = loginStatus.as(AutoDispose.autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // The login handler only sets its flag and never calls trySendAfterLogin. If the config
        // stream emitted before login became ready, the event waits for the next config emission.
        this.disposable = ((ObservableSubscribeProxy<Integer>) as).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer num) {
                // Only statuses 0 and 1 mark the login as ready
                if (num.intValue() == 0 || num.intValue() == 1) {
                    AfterLoginEventHelper.this.isLoginReady = true;
                }
            }
        }, LoggingErrorConsumer.INSTANCE);
        Observable<Integer> create = ((ObservableFactory) ConfigHolder.get()).create();
        ScopeProvider scopeProvider2 = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider2, "ScopeProvider.UNBOUND");
        Object as2 = create.as(AutoDispose.autoDisposable(scopeProvider2));
        Intrinsics.checkExpressionValueIsNotNull(as2, "this.`as`(AutoDispose.autoDisposable(provider))");
        if (this.configDisposable != null) {
            this.configDisposable.dispose();
        }
        this.configDisposable = ((ObservableSubscribeProxy<Integer>) as2).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer num) {
                AfterLoginEventHelper.this.isStatusReady = true;
                AfterLoginEventHelper.this.trySendAfterLogin();
            }
        }, IgnoreErrorConsumer.INSTANCE);
    }

    public final void trySendAfterLogin() {
        ReactContext reactContext;
        // Sends only when both flags are set and a context is attached; after reset the context is
        // null and nothing is sent.
        if (this.isStatusReady && this.isLoginReady && (reactContext = this.reactContext) != null) {
            EventEmitter.instance.sendEvent(reactContext, ViewEventType.AFTER_LOGIN.getType(), "true");
            // Clearing both flags makes each send consume its signals: another event needs a fresh
            // 0 or 1 login status and a fresh config emission.
            this.isStatusReady = false;
            this.isLoginReady = false;
        }
    }

    public final void reset() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        if (this.configDisposable != null) {
            this.configDisposable.dispose();
            this.configDisposable = null;
        }
        this.reactContext = null;
        this.isStatusReady = false;
        this.isLoginReady = false;
    }
}
