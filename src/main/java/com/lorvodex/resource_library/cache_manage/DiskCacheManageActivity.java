/*
 * Hosts the screen produced by DiskCacheManageBuilder: createLinker wraps a
 * DiskCacheManageLinkerFactory in the builder and builds it into the given parent view group with
 * this activity. Companion.start opens the activity, and the underscore methods keep a lazy
 * id-to-view map for findViewById lookups.
 */
package com.lorvodex.resource_library.cache_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.util.HashMap;

import app.framework.BaseLinker;
import disk.cache.manage.DiskCacheManageBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheManageActivity extends XhsActivity {

    public static final Companion Companion = new Companion(null);

    public HashMap _$_findViewCache;

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        return new DiskCacheManageBuilder(
                new DiskCacheManageLinkerFactory()
        ).build(parentViewGroup, this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Throws if context or bundle is null, then starts the activity from context with a plain
         * Intent.
         */
        public final void start(Context context, Bundle bundle, int requestCode) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            context.startActivity(
                    new Intent(context, DiskCacheManageActivity.class)
            );
        }
    }

    /**
     * Empties the map if it exists, so the next lookups fetch their views again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Creates the map on first use. Ids that are not yet cached, or are cached as null, go to
     * findViewById on each call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
