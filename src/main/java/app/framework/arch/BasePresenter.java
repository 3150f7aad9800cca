package app.framework.arch;

import com.uber.autodispose.ScopeProvider;

import app.core.arch.action.Action;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * A presenter that views drive with actions: dispatch hands each action to handleAction, which a
 * presenter overrides for the actions it knows; the others are ignored. destroy lets the view's
 * owner end the presenter's work when the page goes away: as a ScopeProvider it then ends every
 * AutoDispose subscription tied to it.
 */
public class BasePresenter implements ScopeProvider {

    private final CompletableSubject scope = CompletableSubject.create();

    public <T> void dispatch(Action<T> action) {
        handleAction(action);
    }

    /** The same as dispatch, for presenters that take their actions under this name. */
    public <T> void dispatchAction(Action<T> action) {
        dispatch(action);
    }

    public <T> void handleAction(Action<T> action) {
    }

    public void destroy() {
        scope.onComplete();
    }

    @Override
    public CompletableSource requestScope() {
        return scope;
    }
}
