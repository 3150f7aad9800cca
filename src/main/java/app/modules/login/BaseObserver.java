package app.modules.login;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An Observer of one request: onFinished tells whether it completed or failed. A failure is
 * logged unless the filter given calls it expected.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    private final Function1<Throwable, Boolean> expectedError;
    private Disposable disposable;

    public BaseObserver() {
        this(null);
    }

    public BaseObserver(Function1<Throwable, Boolean> expectedError) {
        this.expectedError = expectedError;
    }

    /**
     * The defaults form: bit 1 of mask set means no filter.
     */
    public BaseObserver(Function1<Throwable, Boolean> expectedError, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : expectedError);
    }

    public final Disposable getDisposable() {
        return disposable;
    }

    public void onFinished(boolean isSuccess) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onError(Throwable error) {
        if (expectedError == null || !Boolean.TRUE.equals(expectedError.invoke(error))) {
            Log.w(TAG, "request failed", error);
        }
        onFinished(false);
    }

    @Override
    public void onComplete() {
        onFinished(true);
    }
}
