/*
 * Turns each Retrofit Response from an upstream into its body for the subscriber. BodyObservable
 * only holds the upstream, and each subscription creates a BodyObserver that keeps the downstream,
 * the unitOnNull flag and an optional RequestHook. A successful response with a body goes to the
 * hook and then downstream. A successful response without a body either reports Unit to the hook
 * alone or raises a NullBodyException, as unitOnNull decides. A non-2xx response becomes an
 * HttpException, and every error passes through the hook's onError, which may swap it, before
 * reaching downstream.
 */
package app.net.rx;

import com.lorvodex.skynet.error.NullBodyException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import app.network.callback.RequestHook;

import kotlin.Unit;

import retrofit2.HttpException;
import retrofit2.Response;

public final class BodyObservable<T> extends Observable<T> {

    public final Observable<Response<T>> upstream;
    public final boolean unitOnNull;
    public final RequestHook callback;

    public BodyObservable(Observable<Response<T>> upstream, boolean unitOnNull, RequestHook callback) {
        this.upstream = upstream;
        this.unitOnNull = unitOnNull;
        this.callback = callback;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // A new observer per subscription keeps the held Disposable and the terminated flag from
        // being shared between subscribers.
        upstream.subscribe(new BodyObserver<T>(observer, unitOnNull, callback));
    }

    /**
     * Extending AtomicReference lets the observer store the upstream Disposable in itself, hand
     * itself downstream as the Disposable, and dispose upstream through DisposableHelper.
     */
    public static final class BodyObserver<R> extends AtomicReference<Disposable> implements Observer<Response<R>>, Disposable {

        public final Observer<? super R> downstream;
        public final boolean unitOnNull;
        public final RequestHook callback;
        /**
         * Set once an HTTP error has been sent downstream, so the upstream's following onComplete
         * is not forwarded after that onError.
         */
        private boolean terminated;

        public BodyObserver(Observer<? super R> observer, boolean unitOnNull, RequestHook callback) {
            this.downstream = observer;
            this.unitOnNull = unitOnNull;
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // setOnce keeps only the first Disposable; a second one is disposed and downstream's
            // onSubscribe is not called again.
            if (DisposableHelper.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Response<R> response) {
            // isSuccessful means a status from 200 to 299, so a 204 stays in this branch while a
            // 404 goes to the HttpException branch.
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    // With unitOnNull set, downstream receives no item for an empty body and sees
                    // only the upstream's later onComplete.
                    if (unitOnNull) {
                        // Empty body: only the callback is told, with Unit
                        if (!isDisposed()) {
                            if (callback != null) {
                                callback.onNext(Unit.INSTANCE);
                            }
                        }
                    } else {
                        Throwable error = new NullBodyException("ResponseBody is Null.");
                        if (!isDisposed()) {
                            try {
                                if (callback != null) {
                                    // A null return from the hook keeps the NullBodyException; a
                                    // non-null one replaces it.
                                    Throwable t = callback.onError(error);
                                    if (t != null) {
                                        error = t;
                                    }
                                }

                                downstream.onError(error);
                            } catch (Throwable t) {
                                // A throw from the hook or from downstream can't be delivered
                                // downstream again, so non-fatal ones go to the global RxJava
                                // handler.
                                Exceptions.throwIfFatal(t);
                                RxJavaPlugins.onError(t);
                            }
                        }
                    }
                } else {
                    if (!isDisposed()) {
                        if (callback != null) {
                            R t = response.body();
                            // The hook sees the body before the subscriber does.
                            callback.onNext(t);
                            downstream.onNext(t);
                        } else {
                            R t = response.body();
                            downstream.onNext(t);
                        }
                    }
                }
            } else {
                HttpException error = new HttpException(response);
                if (!isDisposed()) {
                    // Marked before calling out, so the later onComplete is dropped even if
                    // delivering the error throws.
                    terminated = true;
                    try {
                        Throwable mapped = error;
                        if (callback != null) {
                            Throwable t = callback.onError(error);
                            if (t != null) {
                                mapped = t;
                            }
                        }

                        downstream.onError(mapped);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        // Both the HttpException and the failure raised while delivering it are
                        // kept together for the global handler.
                        CompositeException composite = new CompositeException(error, inner);
                        RxJavaPlugins.onError(composite);
                    }
                }
            }
        }

        @Override
        public void dispose() {
            // Disposing also disposes the upstream Disposable; with CallExecuteObservable upstream
            // this cancels the cloned call.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onComplete() {
            if (!terminated && !isDisposed()) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Upstream errors, such as exceptions thrown by executing the call, also pass through
            // the hook first.
            if (!isDisposed()) {
                try {
                    if (callback != null) {
                        Throwable t = callback.onError(throwable);
                        if (t != null) {
                            throwable = t;
                        }
                    }

                    downstream.onError(throwable);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(inner);
                }
            }
        }
    }
}
