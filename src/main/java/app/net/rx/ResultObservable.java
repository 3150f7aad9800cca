/*
 * Converts the upstream's Responses and errors into Retrofit Result values, so the subscriber
 * receives failures as items rather than as onError. Each subscription creates a ResultObserver
 * that stores the upstream Disposable and presents itself downstream as the Disposable. Both
 * responses and upstream errors become a Result that goes to the optional RequestHook and then
 * downstream, and an upstream error is followed by onComplete. Only a failure while delivering an
 * error Result reaches the subscriber as onError.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import app.network.callback.RequestHook;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public final class ResultObservable<T> extends Observable<Result<T>> {

    public final Observable<Response<T>> upstream;
    public final RequestHook callback;

    public ResultObservable(Observable<Response<T>> upstream, RequestHook callback) {
        this.upstream = upstream;
        this.callback = callback;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        upstream.subscribe(new ResultObserver<>(observer, callback));
    }

    public static final class ResultObserver<R> extends AtomicReference<Disposable> implements Observer<Response<R>>, Disposable {

        public final Observer<? super Result<R>> downstream;
        public final RequestHook callback;

        public ResultObserver(Observer<? super Result<R>> observer, RequestHook callback) {
            this.downstream = observer;
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Response<R> response) {
            // Result.response wraps any Response, so non-2xx responses also arrive as items and
            // not as errors.
            Result<R> result = Result.response(response);
            if (!isDisposed()) {
                if (callback != null) {
                    // The hook sees each Result before the subscriber.
                    callback.onNext(result);

                    downstream.onNext(result);
                } else {
                    downstream.onNext(result);
                }
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Reads the Disposable stored by onSubscribe; after dispose it holds
            // DisposableHelper's disposed marker, which reports true.
            Disposable disposable = get();

            return disposable.isDisposed();
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are delivered downstream as an error Result followed by completion
            try {
                Result<R> result = Result.error(throwable);
                if (!isDisposed()) {
                    if (callback != null) {
                        callback.onNext(result);

                        downstream.onNext(result);
                    } else {
                        downstream.onNext(result);
                    }
                }
            } catch (Throwable t) {
                // If building or delivering the error Result threw, that failure is offered to the
                // hook and then sent downstream as onError instead of a completion.
                if (!isDisposed()) {
                    Throwable error = t;
                    try {
                        if (callback != null) {
                            Throwable callbackError = callback.onError(error);
                            if (callbackError != null) {
                                error = callbackError;
                            }
                        }

                        downstream.onError(error);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        // The composite holds the delivery failure and the later failure; the
                        // original upstream throwable is not part of it.
                        CompositeException composite = new CompositeException(t, inner);

                        RxJavaPlugins.onError(composite);
                    }
                }
                // Returning here keeps onComplete from following the onError just sent.
                return;
            }

            if (!isDisposed()) {
                downstream.onComplete();
            }
        }
    }
}
