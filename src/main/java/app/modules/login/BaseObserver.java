package app.modules.login;

import android.util.Log;

import app.loginflow.store.LocalStore;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An Observer of one onboarding request. When it fails, onFinished tells whether the error filter lets the page
 * keep what it sent on the device and go on as if the server had it (without a filter given, LocalStore's rule: a
 * network failure); a failure the filter does not let through is logged.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";
    private static final Function1<Throwable, Boolean> CACHEABLE = LocalStore.INSTANCE::isCacheableError;

    private final Function1<Throwable, Boolean> errorFilter;
    private Disposable disposable;

    public BaseObserver() {
        this(null);
    }

    public BaseObserver(Function1<Throwable, Boolean> errorFilter) {
        this.errorFilter = errorFilter != null ? errorFilter : CACHEABLE;
    }

    /**
     * The defaults form: bit 1 of mask set means the default filter.
     */
    public BaseObserver(Function1<Throwable, Boolean> errorFilter, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : errorFilter);
    }

    public final Disposable getDisposable() {
        return disposable;
    }

    public final Function1<Throwable, Boolean> getErrorFilter() {
        return errorFilter;
    }

    /** After a failure: cached is true when what was sent may be kept on the device instead. */
    public void onFinished(boolean cached) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onError(Throwable error) {
        boolean cached = Boolean.TRUE.equals(errorFilter.invoke(error));
        if (!cached) {
            Log.w(TAG, "request failed", error);
        }
        onFinished(cached);
    }

    @Override
    public void onComplete() {
    }
}
