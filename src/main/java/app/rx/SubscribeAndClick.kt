package app.rx

import app.error.ErrorLogger
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.disposables.Disposable

/** Subscribes an already scoped stream of clicks; an error is logged, not thrown. */
fun <T> ObservableSubscribeProxy<T>.subscribeAndClick(onClick: (T) -> Unit): Disposable =
    subscribe({ onClick(it) }, { ErrorLogger.logError(it) })
