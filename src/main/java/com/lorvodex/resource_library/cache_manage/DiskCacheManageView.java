/*
 * A LinearLayout whose only behaviour of its own is an id-to-view cache. The shorter constructors
 * chain to the three-argument one, passing null attributes and style 0.
 */
package com.lorvodex.resource_library.cache_manage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheManageView extends LinearLayout {

    public DiskCacheManageView(Context context) {
        this(context, null);
    }

    public DiskCacheManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiskCacheManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public HashMap _$_findViewCache;

    /**
     * Creates the map lazily. A cached view is returned without another findViewById, while a null
     * entry is looked up again.
     */
    public View findCachedViewById(int id) {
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
