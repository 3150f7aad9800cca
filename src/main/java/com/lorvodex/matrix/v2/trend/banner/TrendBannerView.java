/*
 * Provides a LinearLayout for the trend banner whose only addition to the standard layout is a
 * lazily built cache of child views by id.
 */
package com.lorvodex.matrix.v2.trend.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendBannerView extends LinearLayout {
    public HashMap viewCache;

    public TrendBannerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TrendBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Creates the map on the first call and searches the hierarchy only when no non-null view is
     * stored for the id. An id that is not found is stored as null and searched again next time.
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

    public TrendBannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public /* synthetic */ TrendBannerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 6 from the one-argument constructor nulls attributeSet and zeroes defStyleAttr,
        // while mask 4 from the two-argument constructor zeroes only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
