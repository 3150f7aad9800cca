/*
 * A FrameLayout with standard constructors and a cache that maps view ids to the children
 * findViewById returns. The first findCachedViewById call creates the map, and nothing in this
 * class clears it.
 */
package com.lorvodex.matrix.v2.trend.itembinder.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendVideoView extends FrameLayout {
    public HashMap _$_findViewCache;

    public TrendVideoView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TrendVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * The null check on context runs only after FrameLayout's constructor has already received it.
     */
    public TrendVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; the
     * shorter constructors pass 6 and 4.
     */
    public TrendVideoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // Only a non-null cached child skips the search. An id that is not found stores null and
        // is looked up again next time.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
