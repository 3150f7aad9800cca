package app.core.foundation.framework.arch;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * A screen part's logic with no view of its own (one that only holds an item binder, say). As a ScopeProvider it
 * ends the AutoDispose subscriptions tied to it when its controller is detached, and opens a new scope when the
 * controller is attached again.
 */
public abstract class ComponentBase implements ScopeProvider {
    private CompletableSubject scope = CompletableSubject.create();

    @Override
    public CompletableSource requestScope() {
        return scope;
    }

    public void didLoad() {
        if (scope.hasComplete()) {
            scope = CompletableSubject.create();
        }
    }

    public void willUnload() {
        scope.onComplete();
    }
}
