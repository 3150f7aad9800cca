/*
 * A LinearLayout that caches children by id for its presenter, which reaches its recyclerView and
 * overScrollerLayout through _$_findCachedViewById. Construction always ends in the three-argument
 * constructor, which rejects a null context.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendNoteListView extends LinearLayout {
    /**
     * Null until the first cached lookup, then keyed by boxed view id.
     */
    public HashMap _$_findViewCache;

    public TrendNoteListView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public TrendNoteListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TrendNoteListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Hits are returned directly; a miss stores whatever findViewById gives, and an id stored as
     * null is searched again next time.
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
     * Bit 2 of mask sets attributeSet to null and bit 4 sets defStyleAttr to 0, so mask 6 from the
     * one-argument constructor gives (context, null, 0).
     */
    public TrendNoteListView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
