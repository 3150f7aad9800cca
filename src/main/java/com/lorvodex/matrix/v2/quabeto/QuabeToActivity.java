/*
 * An activity whose content is a linker that QuabeToBuilder builds into the given parent view
 * group. It also keeps a map from view id to child view, which is created on first lookup and
 * emptied on request.
 */
package com.lorvodex.matrix.v2.quabeto;

import android.view.View;
import android.view.ViewGroup;

import app.framework.BaseLinker;
import matrix.quabeto.builder.QuabeToBuilder;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class QuabeToActivity extends XhsActivity {
    public HashMap _$_findViewCache;

    /**
     * Rejects a null parent, then builds a fresh linker with Unit as the builder input and this
     * activity as the host, so each call returns a new linker.
     */
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        return new QuabeToBuilder(Unit.INSTANCE).build(viewGroup, this);
    }

    /**
     * Does nothing if no lookup has created the map yet; after clearing, every id goes back to
     * findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A miss and a stored null look the same here, so an id absent from the layout is searched
        // again on every call and its null is stored again.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
