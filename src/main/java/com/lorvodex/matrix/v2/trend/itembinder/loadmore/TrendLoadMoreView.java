/*
 * A FrameLayout with a lazily built id-to-child cache. Its constructors all end in the
 * three-argument one, which requires a non-null context, and _$_findCachedViewById serves later
 * lookups of the same id from the cache.
 */
package com.lorvodex.matrix.v2.trend.itembinder.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendLoadMoreView extends FrameLayout {
    /**
     * Null until the first lookup, then keyed by boxed view id.
     */
    public HashMap _$_findViewCache;

    public TrendLoadMoreView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public TrendLoadMoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TrendLoadMoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * A lookup that finds nothing stores null, and the map returns null for it, so that id falls
     * through to findViewById again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * With mask 6, bit 2 sets attributeSet to null and bit 4 sets defStyleAttr to 0; with mask 4
     * only defStyleAttr becomes 0.
     */
    public TrendLoadMoreView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
