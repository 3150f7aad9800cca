/*
 * Provides a home-tab view for trends that exposes its content RecyclerView, a localized tab title
 * and a stream of visibility flags. Values passed to publishVisible go out through the same
 * PublishSubject that getTrendViewVisibleObservable hands to subscribers. Child lookups go through
 * a lazily built map from view id to view.
 */
package com.lorvodex.matrix.v2.trend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.v2.base.AbstractHomeView;

import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendView extends AbstractHomeView {
    /**
     * Created in the main constructor. As a PublishSubject it delivers only values emitted after a
     * subscriber attaches, so earlier visibility changes are not replayed.
     */
    public final PublishSubject<Boolean> visibleSubject;
    public HashMap viewCache;

    public TrendView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TrendView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Returns the view with the given id, creating the map on first use and searching the
     * hierarchy only on a miss. An id that is not found is stored as null, so later calls for it
     * search again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void publishVisible(boolean z) {
        this.visibleSubject.onNext(Boolean.valueOf(z));
    }

    public final RecyclerView getQuabeToRecyclerView() {
        return (RecyclerView) findCachedView(com.lorvodex.matrix.R.id.trendContentRV);
    }

    public final PublishSubject<Boolean> getTrendViewVisibleObservable() {
        return this.visibleSubject;
    }

    public String getViewTitle() {
        String string = getContext().getResources().getString(com.lorvodex.matrix.R.string.matrix_trend_tab_name);
        // Throws here if the resource lookup gives null, so callers never receive a null title.
        Intrinsics.checkExpressionValueIsNotNull(string, "context.resources.getStr…ng.matrix_trend_tab_name)");
        return string;
    }

    public TrendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        PublishSubject<Boolean> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.visibleSubject = subject;
    }

    public /* synthetic */ TrendView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask selects a null attributeSet and bit 4 a zero defStyleAttr. The
        // one-argument constructor passes 6, which sets both bits; the two-argument one passes 4
        // and keeps its attributeSet.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
