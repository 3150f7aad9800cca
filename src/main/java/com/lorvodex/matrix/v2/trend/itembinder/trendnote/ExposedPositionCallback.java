/*
 * Adapts the impression callback to a Kotlin two-argument function: the boxed position is unboxed,
 * the view is ignored, and the function returns Unit after emitting.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Publishes the position of each impressed item to the presenter's exposure subject.
 */
public final class ExposedPositionCallback extends Lambda implements Function2 {
    private final TrendNoteListItemPresenter presenter;

    public ExposedPositionCallback(TrendNoteListItemPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number and the second a View, or the casts throw.
        invoke(((Number) obj).intValue(), (View) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(int position, View view) {
        presenter.getExposureSubject().onNext(position);
    }
}
