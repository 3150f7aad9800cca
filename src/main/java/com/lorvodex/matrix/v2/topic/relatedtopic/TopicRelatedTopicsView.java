/*
 * Paints the right-hand arrow image in a gray theme colour once the layout's children are
 * inflated. Children are found through a lazily built id-to-view map, and the two public aliases
 * at the end hand that same cached lookup to outside callers.
 */
package com.lorvodex.matrix.v2.topic.relatedtopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import app.theme.ColorUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopicRelatedTopicsView extends ConstraintLayout {
    /**
     * Null until the first lookup; afterwards holds every id asked for, together with the view
     * found for it.
     */
    public HashMap _$_findViewCache;

    public TopicRelatedTopicsView(Context context) {
        // Mask 6 drops both the attribute set and the style, leaving only the context.
        this(context, null, 0, 6, null);
    }

    public TopicRelatedTopicsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attributeSet with null, and bit 4 replaces the style with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null counts as a miss, so an id with no matching child is looked up again on
        // every call.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public TopicRelatedTopicsView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes but forces style 0.
        this(context, attributeSet, 0, 4, null);
    }

    public TopicRelatedTopicsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The cast assumes the child with this id is an ImageView.
        ColorUtils.setImageDrawableTinted((ImageView) _$_findCachedViewById(R.id.topicArrowImageView), R.drawable.arrow_right_center_m, R.color.xhsTheme_colorGrayLevel3);
    }

    /** The cached child lookup under the names the strips' presenters call. */
    public View findCachedView(int id) {
        return _$_findCachedViewById(id);
    }

    /**
     * Same cached lookup as findCachedView.
     */
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }
}
