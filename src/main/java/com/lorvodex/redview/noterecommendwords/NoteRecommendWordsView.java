/*
 * A FrameLayout that adds nothing to its parent's layout or drawing; its only logic is the
 * constructor chain and a lazily built cache of child views keyed by id.
 */
package com.lorvodex.redview.noterecommendwords;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteRecommendWordsView extends FrameLayout {
    public HashMap _$_findViewCache;

    public NoteRecommendWordsView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NoteRecommendWordsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public NoteRecommendWordsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public /* synthetic */ NoteRecommendWordsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask drops the attribute set and bit 4 resets the style to 0: the
        // one-argument constructor passes 6, clearing both, and the two-argument constructor
        // passes 4, clearing only the style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The map is created on first use and never cleared. A lookup that finds nothing stores null,
     * and because get then returns null, findViewById runs again on the next call for that id.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
