/*
 * Ties a linker's life to the fragment's view: onCreateView builds it through createPage into a
 * FrameLayout root, onViewCreated attaches it, and onDestroyView detaches and drops it. The
 * AutoDispose scope from requestScope completes with each view and is replaced for the next, so
 * subscriptions bound to it end with the view, not the fragment.
 */
package com.lorvodex.foundation.framework.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.uber.autodispose.ScopeProvider;

import app.framework.BaseLinker;
import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * A Fragment whose view is one linker tree: createPage (also called buildPresenter) builds it, it is
 * attached once the view exists and detached with the view.
 */
public class XhsFragment extends Fragment implements ScopeProvider {
    private CompletableSubject scope = CompletableSubject.create();
    private BaseLinker<?, ?, ?, ?> linker;

    public BaseLinker<?, ?, ?, ?> createPage(ViewGroup parentViewGroup) {
        return buildPresenter(parentViewGroup);
    }

    public BaseLinker<?, ?, ?, ?> buildPresenter(ViewGroup parentViewGroup) {
        return null;
    }

    public XhsFragment getFragment() {
        return this;
    }

    public BaseLinker<?, ?, ?, ?> getLinker() {
        return linker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        linker = createPage(root);
        // A linker whose view already has a parent is left where it is, since adding a view that
        // has a parent throws.
        if (linker != null && linker.getView().getParent() == null) {
            root.addView(linker.getView());
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A completed subject cannot complete again, so when the fragment's view is rebuilt, for
        // example on return from the back stack, it gets a fresh scope here.
        if (scope.hasComplete()) {
            scope = CompletableSubject.create();
        }
        if (linker != null) {
            linker.dispatchAttach(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        if (linker != null) {
            linker.dispatchDetach();
            // Clearing the field keeps a later onDestroyView without a new linker from detaching
            // the same one twice.
            linker = null;
        }
        scope.onComplete();
        super.onDestroyView();
    }

    @Override
    public CompletableSource requestScope() {
        return scope;
    }
}
