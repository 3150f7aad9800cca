/*
 * A pull-to-zoom refresh layout that exposes the scroll offset of its app bar as a stream.
 * getAppBarLayoutOffsetChanges finds the app bar child through the per-id view cache and wraps it
 * with RxAppBarLayout, which emits the vertical offset each time the bar moves.
 */
package com.lorvodex.matrix.v2.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding3.material.RxAppBarLayout;
import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopicView extends TopicPullToZoomHeaderRefreshLayout {
    public HashMap _$_findViewCache;

    public TopicView(Context context) {
        // Mask 2 sets bit 2, so the default-argument constructor passes null attributes to the
        // two-argument one.
        this(context, null, 2, null);
    }

    public TopicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Default-argument constructor: mask bit 2 drops the attribute set.
    public TopicView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public final Observable<Integer> getAppBarLayoutOffsetChanges() {
        // The child under this id must be an AppBarLayout for the cast to hold.
        AppBarLayout appBarLayout = (AppBarLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.topicAppbarLayout);
        return RxAppBarLayout.offsetChanges(appBarLayout);
    }

    // Looks up a child view by id and caches the result.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null reads as a miss, so an id that was not found is looked up again on the
        // next call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
