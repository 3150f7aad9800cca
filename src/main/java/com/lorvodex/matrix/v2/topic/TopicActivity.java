/*
 * An activity whose screen is built by TopicBuilder from a new TopicComponent; createLinker passes
 * the container and the activity itself. It also keeps a per-id view cache that
 * _$_findCachedViewById fills and _$_clearFindViewByIdCache empties.
 */
package com.lorvodex.matrix.v2.topic;

import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.util.HashMap;

import app.framework.BaseLinker;
import app.topic.TopicBuilder;

public final class TopicActivity extends XhsActivity {
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            // Clearing keeps the map object, so later lookups refill it instead of recreating it.
            hashMap.clear();
        }
    }

    // Looks up a view by id and caches the result.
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

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        // Each call creates a fresh TopicComponent.
        return new TopicBuilder(new TopicComponent()).build(viewGroup, this);
    }
}
