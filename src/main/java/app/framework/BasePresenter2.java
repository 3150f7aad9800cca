package app.framework;

import android.content.Context;
import android.view.View;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * A screen part's view logic over one view; didLoad and willUnload run as its controller is
 * attached and detached.
 */
public class BasePresenter2<V extends View> implements ScopeProvider {
    private final V view;
    private final CompletableSubject scope = CompletableSubject.create();

    public BasePresenter2(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }

    /** Subscriptions tied to the presenter end as its controller is detached. */
    @Override
    public CompletableSource requestScope() {
        return scope;
    }

    final void endScope() {
        scope.onComplete();
    }

    public void didLoad() {
    }

    public void willUnload() {
    }
}
