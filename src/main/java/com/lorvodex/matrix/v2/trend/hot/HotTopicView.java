/*
 * Provides a GridLayout for hot topics whose only addition is a cache that maps child view ids to
 * the views found for them.
 */
package com.lorvodex.matrix.v2.trend.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotTopicView extends GridLayout {
    public HashMap _$_findViewCache;

    public HotTopicView(Context context) {
        this(context, null, 0, 6, null);
    }

    public HotTopicView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Creates the map lazily and searches the hierarchy only when the id has no stored non-null
     * view, then stores the result. An id that is not found is searched again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public HotTopicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public /* synthetic */ HotTopicView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask swaps in a null attributeSet and bit 4 a zero defStyleAttr. The shorter
        // constructors pass 6 and 4 to select these defaults.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
