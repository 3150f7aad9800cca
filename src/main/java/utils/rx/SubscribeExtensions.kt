package utils.rx

import app.utils.rx.ViewClicks
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.disposables.Disposable

/** Subscribes to an auto-disposing stream with only an onNext handler. */
fun <T> ObservableSubscribeProxy<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable = ViewClicks.subscribeOnNext(this, onNext)
