package app.utils.rx

import android.view.View
import app.error.ErrorLogger
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.clicks
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Clicks of views as streams, and subscriptions tied to a scope: a stream subscribed through one of the subscribe
 * forms is disposed of when its scope (a controller, a screen) ends. A stream's error goes to the handler given, or
 * to the error log.
 */
object ViewClicks {
    /** Clicks closer together than this are one click. */
    const val DEFAULT_THROTTLE_MILLIS = 500L

    private fun <T> scoped(
        observable: Observable<T>,
        scope: ScopeProvider,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = observable.`as`(AutoDispose.autoDisposable<T>(scope)).subscribe({ onNext(it) }, { onError(it) })

    private fun <T> proxied(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable =
        proxy.subscribe({ onNext(it) }, { ErrorLogger.logError(it) })

    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        scoped(observable, scope, onNext, ErrorLogger::logError)

    /** For Java callers that hand in a function of no value; Kotlin callers pass a lambda to subscribe. */
    @JvmStatic
    @JvmName("subscribe")
    fun <T> subscribeEach(observable: Observable<T>, scope: ScopeProvider, onEach: () -> Unit): Disposable =
        subscribe(observable, scope) { _: T -> onEach() }

    @JvmStatic
    fun <T> subscribe(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = scoped(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribe(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable = proxied(proxy, onNext)

    @JvmStatic
    fun <T> subscribeWithScope(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> subscribeWithScope(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> bind(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> bind(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> bind(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable = proxied(proxy, onNext)

    @JvmStatic
    fun <T> bindTo(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> bindWithError(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeWithProvider(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> subscribeWithProvider(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeWithErrorHandler(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeWithLifecycle(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> subscribeWithLifecycle(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeWithError(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeInScope(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeWith(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeWith(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable = proxied(proxy, onNext)

    @JvmStatic
    fun <T> observe(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> observe(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> observeEvents(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> autoDispose(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> autoDispose(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> subscribeClicks(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> subscribeClicks(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable =
        proxied(proxy, onNext)

    @JvmStatic
    fun <T> subscribeOnNext(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> subscribeOnNext(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable =
        proxied(proxy, onNext)

    @JvmStatic
    fun <T> subscribeProxy(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable =
        proxied(proxy, onNext)

    @JvmStatic
    fun <T> subscribeTo(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable = proxied(proxy, onNext)

    @JvmStatic
    fun <T> subscribeBy(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable = proxied(proxy, onNext)

    @JvmStatic
    fun <T> clicks(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable = proxied(proxy, onNext)

    @JvmStatic
    fun <T> clicks(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    @JvmStatic
    fun <T> bindClick(
        observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ): Disposable = subscribe(observable, scope, onNext, onError)

    @JvmStatic
    fun <T> bindClick(observable: Observable<T>, scope: ScopeProvider, onClick: () -> Unit): Disposable =
        subscribe(observable, scope) { onClick() }

    /** For Java callers that want each value; Kotlin callers use subscribe. */
    @JvmStatic
    @JvmName("bindClick")
    fun <T> bindClickValue(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        subscribe(observable, scope, onNext)

    /** The values present in a stream of optional values. */
    @JvmStatic
    fun <T : Any> unwrapOptional(observable: Observable<Optional<T>>): Observable<T> =
        observable.filter { it.isPresent }.map { it.get() }

    /** Clicks of the view, at most one in each throttleMillis (none dropped when it is 0 or less). */
    @JvmStatic
    fun throttledClicks(view: View, throttleMillis: Long): Observable<Unit> {
        val clicks = view.clicks()
        return if (throttleMillis > 0) clicks.throttleFirst(throttleMillis, TimeUnit.MILLISECONDS) else clicks
    }

    /** Clicks of a view that may be absent: none when it is. */
    @JvmStatic
    fun clicks(view: View?): Observable<Unit> = if (view == null) Observable.empty() else throttledClicks(view, DEFAULT_THROTTLE_MILLIS)

    /** The form Java callers use when they leave the interval out (bit 0 of mask): it is then the default one. */
    @JvmStatic
    fun clicks(view: View, throttleMillis: Long, mask: Int, marker: Any?): Observable<Unit> =
        throttledClicks(view, if (mask and 1 != 0) DEFAULT_THROTTLE_MILLIS else throttleMillis)

    @JvmStatic
    fun `clicks$default`(view: View, throttleMillis: Long, mask: Int, marker: Any?): Observable<Unit> =
        clicks(view, throttleMillis, mask, marker)

    @JvmStatic
    fun throttleClicks(view: View): Observable<Unit> = clicks(view)

    @JvmStatic
    fun throttleClicks(view: View, throttleMillis: Long, mask: Int, marker: Any?): Observable<Unit> =
        clicks(view, throttleMillis, mask, marker)

    @JvmStatic
    fun `throttleClicks$default`(view: View, throttleMillis: Long, mask: Int, marker: Any?): Observable<Unit> =
        clicks(view, throttleMillis, mask, marker)
}
