/*
 * Hosts the video feed screen as an activity whose content comes from a linker built by
 * VideoFeedBuilder, and keeps a lazily created map that caches view lookups by id.
 */
package com.lorvodex.matrix.v2.videofeed;

import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.util.HashMap;

import app.framework.BaseLinker;
import app.feed.operate.VideoFeedBuilder;

/**
 * 视频详情页
 */
public final class VideoFeedActivity extends XhsActivity {

    public HashMap _$_findViewCache;

    /**
     * The map is created on first use; an id with no matching view stores null, so it is searched
     * again on every later call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Each call passes a new component to the builder as its dependency.
     */
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        return new VideoFeedBuilder(new VideoFeedActivityComponent()).build(viewGroup, this);
    }
}
