/*
 * A ConstraintLayout with a per-instance cache for finding children by id. Its constructors all
 * end in the three-argument one, and findCachedView answers repeat lookups from a map instead of
 * searching the view tree again.
 */
package com.lorvodex.matrix.v2.trend.itembinder.livecard.livetag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendLiveTagView extends ConstraintLayout {
    /**
     * Created on the first findCachedView call and maps Integer ids to the children found for
     * them.
     */
    public HashMap _$_findViewCache;

    public TrendLiveTagView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public TrendLiveTagView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TrendLiveTagView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Only non-null entries are returned from the map, so an id with no matching child is stored
     * as null and searched again on every call.
     */
    public View findCachedView(int id) {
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
     * Mask 4, sent by the two-argument constructor, keeps attributeSet and sets defStyleAttr to 0;
     * bit 2 would also replace attributeSet with null.
     */
    public TrendLiveTagView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
