package com.lorvodex.utils.ext

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Subscribes until [scope] ends, handing each item to [onNext]. */
fun <T> Observable<T>.observe(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    `as`(AutoDispose.autoDisposable<T>(scope)).subscribe { onNext(it) }

/** Subscribes until [scope] ends, running [action] for each item. */
fun <T> Observable<T>.observeAction(scope: ScopeProvider, action: () -> Unit): Disposable =
    `as`(AutoDispose.autoDisposable<T>(scope)).subscribe { action() }

/** Subscribes until [scope] ends, with [onError] for a failure. */
fun <T> Observable<T>.observeWithError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    `as`(AutoDispose.autoDisposable<T>(scope)).subscribe({ onNext(it) }, { onError(it) })
