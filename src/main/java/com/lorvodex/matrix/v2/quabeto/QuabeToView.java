/*
 * A LinearLayout with the usual view constructors and a per-view cache of child lookups keyed by
 * view id, reached through findCachedViewById. The map is created on the first lookup, and nothing
 * in this class empties it.
 */
package com.lorvodex.matrix.v2.quabeto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuabeToView extends LinearLayout {
    public HashMap _$_findViewCache;

    /**
     * This constructor passes mask 6, which sets bits 2 and 4, so attrs becomes null and the style
     * becomes 0. The two-argument form passes mask 4, which keeps attrs and zeroes only the style.
     */
    public QuabeToView(Context context) {
        this(context, null, 0, 6, null);
    }

    public QuabeToView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public QuabeToView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; marker
     * is never read.
     */
    public QuabeToView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /** The cached lookup under the name the presenter calls. */
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null from the map counts as a miss, and findViewById's result is stored even when it
        // is null, so ids that are not found repeat the search.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
