/*
 * A ConstraintLayout that remembers the children it has found by id. Construction goes through the
 * three-argument constructor, and _$_findCachedViewById searches the tree only the first time an
 * id is found.
 */
package com.lorvodex.matrix.v2.trend.itembinder.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagTopView extends ConstraintLayout {
    /**
     * Built on demand by _$_findCachedViewById; holds one entry per id looked up.
     */
    public HashMap _$_findViewCache;

    public TagTopView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public TagTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TagTopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * A cached child is returned directly. A miss stores the findViewById result, including null,
     * and an id stored as null is searched again on the next call.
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
     * Bit 2 of mask sets attributeSet to null and bit 4 sets defStyleAttr to 0, so both shorter
     * constructors end with a default style of 0.
     */
    public TagTopView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
