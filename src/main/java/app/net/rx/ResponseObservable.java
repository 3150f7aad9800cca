/*
 * Passes whole Retrofit Responses, non-2xx ones included, through to the subscriber, telling an
 * optional RequestHook first. Each subscription gets a ResponseObserver that stores the upstream
 * Disposable in itself and hands itself downstream as the Disposable. With unitOnNull set, each
 * response is withheld from the subscriber: only the hook receives Unit, and the subscriber sees
 * just the completion. Errors go through the hook's onError, which may replace them, before
 * reaching the subscriber.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import app.network.callback.RequestHook;

import kotlin.Unit;

import retrofit2.Response;

public final class ResponseObservable<T> extends Observable<Response<T>> {

    public final Observable<Response<T>> upstream;
    public final boolean unitOnNull;
    public final RequestHook callback;

    public ResponseObservable(Observable<Response<T>> upstream, boolean unitOnNull, RequestHook callback) {
        this.upstream = upstream;
        this.unitOnNull = unitOnNull;
        this.callback = callback;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        upstream.subscribe(new ResponseObserver<>(observer, unitOnNull, callback));
    }

    public static final class ResponseObserver<R> extends AtomicReference<Disposable> implements Observer<Response<R>>, Disposable {

        public final Observer<? super Response<R>> downstream;
        public final boolean unitOnNull;
        public final RequestHook callback;

        public ResponseObserver(Observer<? super Response<R>> observer, boolean unitOnNull, RequestHook callback) {
            this.downstream = observer;
            this.unitOnNull = unitOnNull;
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Only the first Disposable is kept; setOnce disposes any later one and downstream's
            // onSubscribe is not called a second time.
            if (DisposableHelper.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Response<R> t) {
            // With unitOnNull the response is not inspected at all, so a 500 response still
            // reports Unit to the hook.
            if (unitOnNull) {
                // Only the callback is told, with Unit; nothing goes downstream
                if (!isDisposed()) {
                    if (callback != null) {
                        callback.onNext(Unit.INSTANCE);
                    }
                }
            } else {
                if (!isDisposed()) {
                    if (callback != null) {
                        // The hook sees the Response before the subscriber.
                        callback.onNext(t);

                        downstream.onNext(t);
                    } else {
                        downstream.onNext(t);
                    }
                }
            }
        }

        @Override
        public void dispose() {
            // Marks this observer disposed and disposes the upstream Disposable, which for
            // CallExecuteObservable cancels the cloned call.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onComplete() {
            // After dispose, the upstream's completion is not forwarded.
            if (!isDisposed()) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isDisposed()) {
                try {
                    if (callback != null) {
                        // A null return from the hook keeps the original error.
                        Throwable error = callback.onError(e);
                        if (error != null) {
                            e = error;
                        }
                    }

                    downstream.onError(e);
                } catch (Throwable throwable) {
                    // Fatal errors are rethrown; any other throw from the hook or from downstream
                    // onError goes to the global RxJava handler.
                    Exceptions.throwIfFatal(throwable);
                    RxJavaPlugins.onError(throwable);
                }
            }
        }
    }
}
