package com.lorvodex.foundation.framework.v2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.framework.BaseLinker;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A bottom sheet whose content is a screen of the framework: on first show it builds the linker from
 * {@link #createLinker}, shows the linker's view and attaches it; each dismissal detaches it and is
 * told to {@link #subscribeDismiss()}.
 */
public abstract class XhsBottomSheetDialog extends BottomSheetDialog {
    private final PublishSubject<Unit> dismissSubject = PublishSubject.create();
    private BaseLinker<?, ?, ?, ?> linker;
    private Bundle savedState;

    public XhsBottomSheetDialog(Context context) {
        this(context, 0);
    }

    /** A theme of 0 takes the context theme's bottom sheet style. */
    public XhsBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The defaults form: bit 2 of the mask leaves the theme at 0. */
    public XhsBottomSheetDialog(Context context, int theme, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? 0 : theme);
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
