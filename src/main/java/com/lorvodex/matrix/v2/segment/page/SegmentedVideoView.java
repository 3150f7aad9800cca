/*
 * A ConstraintLayout used as the segmented video page's root view. It adds only a lazily built
 * cache of child views keyed by id.
 */
package com.lorvodex.matrix.v2.segment.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

public final class SegmentedVideoView extends ConstraintLayout {
    public HashMap viewCache;

    /**
     * Results of findViewById are kept per id. A null stays in the map but is retried on each
     * call, because get cannot tell it apart from a missing entry.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public SegmentedVideoView(Context context) {
        // Both shorter constructors pass null attributes and style 0 to the three-argument one.
        this(context, null, 0);
    }

    public SegmentedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
