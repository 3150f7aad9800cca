package app.core.utils.rx;

import android.util.Log;

import com.google.common.base.Optional;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Subscribes to a stream for as long as a scope (a screen or its controller) lives: AutoDispose ends the subscription
 * when the scope ends. An error with no handler of its own is logged, not thrown.
 */
public final class RxExtensions {
    private static final String TAG = "RxExtensions";

    private RxExtensions() {
    }

    public static <T> Disposable subscribeWithScopeAndOnError(Observable<T> source, ScopeProvider scope,
            final Function1<? super T, Unit> onNext, final Function1<? super Throwable, Unit> onError) {
        return source.as(AutoDispose.<T>autoDisposable(scope)).subscribe(onNext::invoke, onError::invoke);
    }

    public static <T> Disposable subscribeWithErrorHandler(Observable<T> source, ScopeProvider scope,
            Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError) {
        return subscribeWithScopeAndOnError(source, scope, onNext, onError);
    }

    public static <T> Disposable subscribeWithScope(Observable<T> source, ScopeProvider scope,
            Function1<? super T, Unit> onNext) {
        return subscribeWithScopeAndOnError(source, scope, onNext, RxExtensions::logError);
    }

    public static <T> Disposable subscribeWithScope(Observable<T> source, ScopeProvider scope,
            Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError) {
        return subscribeWithScopeAndOnError(source, scope, onNext, onError);
    }

    public static <T> Disposable subscribeWithProvider(Observable<T> source, ScopeProvider scope,
            Function1<? super T, Unit> onNext) {
        return subscribeWithScope(source, scope, onNext);
    }

    /** The values present in a stream of optional values; absent ones are dropped. */
    public static <T> Observable<T> unwrapOptional(Observable<Optional<T>> source) {
        return source.filter(Optional::isPresent).map(Optional::get);
    }

    private static Unit logError(Throwable error) {
        Log.e(TAG, "unhandled stream error", error);
        return Unit.INSTANCE;
    }
}
