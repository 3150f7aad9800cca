/*
 * Provides a ConstraintLayout subclass for the video feed comment list. It adds constructor
 * overloads that all end in the three-argument super constructor, plus a per-instance cache of
 * child views looked up by id.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoCommentListView extends ConstraintLayout {
    /**
     * Created on the first lookup; maps view ids to the results of findViewById.
     */
    public HashMap _$_findViewCache;

    public VideoCommentListView(Context context) {
        // Mask 6 sets both default bits, so the attribute set falls back to null and the style
        // attribute to 0.
        this(context, null, 0, 6, null);
    }

    public VideoCommentListView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops the attribute set, bit 4 the style attribute.
    public VideoCommentListView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null also reads back as null here, so an id with no matching view is looked up
        // again on every call.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public VideoCommentListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
