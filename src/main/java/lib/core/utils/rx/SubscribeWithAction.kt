package lib.core.utils.rx

import app.error.ErrorLogger
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.disposables.Disposable

/**
 * Subscribes the scoped stream with action for each value; an error is logged instead of crashing.
 */
fun <T> ObservableSubscribeProxy<T>.subscribeWithAction(action: (T) -> Unit): Disposable =
        subscribe({ action(it) }, { ErrorLogger.logThrowable(it) })
