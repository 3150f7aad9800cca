package app.modules.login

import app.error.ErrorLogger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The observer of a back-end request: subclasses act on the answer in onNext; a failure goes to the error log unless
 * a subclass handles it.
 */
open class ApiObserver<T : Any> : Observer<T> {
    var disposable: Disposable? = null
        private set

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        ErrorLogger.logError(e)
    }

    override fun onComplete() {
    }
}
