package com.lorvodex.matrix.v2.topic.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Collapsing toolbar that holds the topic content. Child views are reached through the id cache
 * below.
 */
public final class TopicContentView extends CollapsingToolbarLayout {
    public HashMap _$_findViewCache;

    public TopicContentView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set is null and the style is 0.
        this(context, null, 0, 6, null);
    }

    public TopicContentView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and sets the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public TopicContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Default-argument constructor: mask bit 2 drops the attribute set, bit 4 resets the style attribute.
    public TopicContentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Looks up a child view by id and caches the result.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null result counts as a miss, so an absent id is searched again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /** The cached child lookup under the name the content's linker calls. */
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }
}
