/*
 * Holds the liked-notes list of a profile page and exposes its child userLikedFeedRecyclerView
 * through getLikesRecyclerView, so other code can attach an adapter and layout. Lookups go through
 * a lazily created id-to-view cache, so the child is searched for once per instance.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.viewpager2.RecyclerViewInViewPager2;
import com.lorvodex.matrix.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LikesView extends LinearLayout {

    public HashMap viewCache;

    /**
     * A miss, or a stored null, leads to findViewById, and its result is stored even when null.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public LikesView(Context context) {
        // Mask 6 defaults both attributeSet, to null, and defStyleAttr, to 0.
        this(context, null, 0, 6, null);
    }

    public LikesView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LikesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits of defaultMask mark the arguments that take their default value.
    public LikesView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Throws if the layout lacks userLikedFeedRecyclerView rather than returning null, and hands
     * the RecyclerViewInViewPager2 back as a plain RecyclerView.
     */
    public final RecyclerView getLikesRecyclerView() {
        RecyclerViewInViewPager2 recyclerViewInViewPager2 = (RecyclerViewInViewPager2) _$_findCachedViewById(R.id.userLikedFeedRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewInViewPager2, "userLikedFeedRecyclerView");
        return recyclerViewInViewPager2;
    }
}
