/*
 * Runs a Retrofit Call synchronously on the subscribing thread, emits its Response once and then
 * completes. Each subscription clones the call, and the CallDisposable handed to the observer
 * cancels that clone. Exceptions from execute reach the observer as onError, while exceptions
 * after completion go to the global RxJava handler.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class CallExecuteObservable<T> extends Observable<Response<T>> {

    public final Call<T> originalCall;

    public CallExecuteObservable(Call<T> call) {
        originalCall = call;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // A Call can be executed only once, so a clone per subscription lets the same observable
        // be subscribed again.
        Call<T> call = originalCall.clone();
        Disposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        // The observer may dispose during onSubscribe; the call is then never executed.
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!disposable.isDisposed()) {
                // Set before onComplete, so a throw from onComplete is sent to RxJavaPlugins
                // instead of becoming a second terminal event.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }


    public static final class CallDisposable implements Disposable {

        public final Call<?> call;
        public volatile boolean disposed = false;

        public CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // Volatile, so a dispose from another thread is seen by the executing thread's checks.
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
