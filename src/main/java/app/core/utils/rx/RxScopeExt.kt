package app.core.utils.rx

import android.util.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

private val logError: (Throwable) -> Unit = { Log.e("RxScopeExt", "unhandled stream error", it) }

/**
 * Subscribes for as long as the scope lives (AutoDispose ends it with the scope); an error without a handler of its
 * own is logged, not thrown.
 */
fun <T> Observable<T>.subscribeWithScope(
    scope: ScopeProvider,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = logError
): Disposable = `as`(AutoDispose.autoDisposable<T>(scope)).subscribe({ onNext(it) }, { onError(it) })

fun <T> Observable<T>.subscribeWithProvider(
    scope: ScopeProvider,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = logError
): Disposable = subscribeWithScope(scope, onNext, onError)

fun <T> Observable<T>.subscribe(
    scope: ScopeProvider,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = logError
): Disposable = subscribeWithScope(scope, onNext, onError)

/** The trailing-lambda form: the lambda is the onNext; an error is logged. */
fun <T> Observable<T>.subscribe(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    subscribeWithScope(scope, onNext)

fun <T> Observable<T>.subscribeSafely(
    scope: ScopeProvider,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = logError
): Disposable = subscribeWithScope(scope, onNext, onError)

/** Subscribes an already scoped stream; an error is logged, not thrown. */
fun <T> ObservableSubscribeProxy<T>.subscribeSafely(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { logError(it) })

fun <T> Observable<T>.subscribeScoped(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    subscribeWithScope(scope, onNext)

fun <T> Observable<T>.subscribeScopedWithError(
    scope: ScopeProvider,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = subscribeWithScope(scope, onNext, onError)

/** Subscribes an already scoped stream; an error is logged, not thrown. */
fun <T> ObservableSubscribeProxy<T>.subscribeNext(onNext: (T) -> Unit): Disposable = subscribeSafely(onNext)

/** The values present in a stream of optional values; absent ones are dropped. */
fun <T : Any> Observable<Optional<T>>.unwrapOptional(): Observable<T> = filter { it.isPresent }.map { it.get() }

/** The controllers' name for [subscribeWithScope] with the onNext alone; an error is logged. */
fun <T> Observable<T>.observes(scope: ScopeProvider, onNext: (T) -> Unit): Disposable = subscribeWithScope(scope, onNext)

/** The controllers' name for subscribing an already scoped stream; an error is logged. */
fun <T> ObservableSubscribeProxy<T>.observesProxy(onNext: (T) -> Unit): Disposable = subscribeSafely(onNext)

fun <T> Observable<T>.observesWithError(
    scope: ScopeProvider,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = subscribeWithScope(scope, onNext, onError)
