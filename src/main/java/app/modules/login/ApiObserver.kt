package app.modules.login

import app.error.ErrorLogger
import app.widgets.toast.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The observer of a back-end request: subclasses act on the answer in onNext; a failure goes to the error log and its
 * message (the back end's, for a refusal) is shown to the user, as the sign-in page shows a wrong code, unless a
 * subclass handles it.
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
        ToastUtils.show(e.message.orEmpty())
    }

    override fun onComplete() {
    }
}
