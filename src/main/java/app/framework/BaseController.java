package app.framework;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.uber.autodispose.ScopeProvider;

import app.core.foundation.framework.arch.ComponentBase;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * A screen part's logic. Its component injects the presenter, its linker attaches and detaches it.
 * As a ScopeProvider it ends every AutoDispose subscription tied to it when it is detached.
 */
public class BaseController<P, C, L> implements ScopeProvider {
    private P presenter;
    private L linker;
    private CompletableSubject scope = CompletableSubject.create();

    public P getPresenter() {
        if (presenter == null) {
            throw new IllegalStateException("presenter has not been injected");
        }
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public L getLinker() {
        return linker;
    }

    @SuppressWarnings("unchecked")
    public void setLinker(Object linker) {
        this.linker = (L) linker;
    }

    @Override
    public CompletableSource requestScope() {
        return scope;
    }

    public void onAttach(Bundle savedInstanceState) {
    }

    public void onDetach() {
    }

    /**
     * A result the host Activity received; controllers that start pages for a result take it here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A key the host Activity received; true when this controller used it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Lets the presenter load before the controller subscribes to it.
     */
    final void dispatchAttach(Bundle savedInstanceState) {
        if (scope.hasComplete()) {
            scope = CompletableSubject.create();
        }
        if (presenter instanceof BasePresenter2) {
            ((BasePresenter2<?>) presenter).didLoad();
        } else if (presenter instanceof ComponentBase) {
            ((ComponentBase) presenter).didLoad();
        }
        onAttach(savedInstanceState);
    }

    final void dispatchDetach() {
        onDetach();
        scope.onComplete();
        if (presenter instanceof BasePresenter2) {
            ((BasePresenter2<?>) presenter).endScope();
            ((BasePresenter2<?>) presenter).willUnload();
        } else if (presenter instanceof ComponentBase) {
            ((ComponentBase) presenter).willUnload();
        }
    }
}
