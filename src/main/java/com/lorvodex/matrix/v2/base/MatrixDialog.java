package com.lorvodex.matrix.v2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.framework.BaseLinker;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

/**
 * A dialog whose content is a screen of the framework: on first show it builds the linker from
 * {@link #createLinker}, shows the linker's view and attaches it; each dismissal detaches it and is
 * told to {@link #subscribeDismiss()}.
 */
public abstract class MatrixDialog extends AppCompatDialog {
    private final PublishSubject<Unit> dismissSubject = PublishSubject.create();
    private BaseLinker<?, ?, ?, ?> linker;
    private Bundle savedState;

    public MatrixDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Builds the content's linker; the parent is the group its view is laid out in. */
    public abstract BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup);

    /** Sets up the window once the content is in place. */
    public void initDialog(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        linker = createLinker(new FrameLayout(getContext()));
        setContentView(linker.getView());
        initDialog(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        linker.dispatchAttach(savedState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        linker.dispatchDetach();
        dismissSubject.onNext(Unit.INSTANCE);
    }

    public final BaseLinker<?, ?, ?, ?> getLinker() {
        return linker;
    }

    /** Emits once for each time the dialog goes away. */
    public final Observable<Unit> subscribeDismiss() {
        return dismissSubject.hide();
    }
}
