/*
 * LinearLayout wrapping the at-me list whose only job is to hand out its child RecyclerView. Child
 * lookups go through a lazily built id-to-view map, so repeated getAtMeRecyclerView calls skip a
 * fresh findViewById walk of the view tree.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AtMeView extends LinearLayout {
    /**
     * Created on the first lookup; maps view ids to found views for every cached lookup on this
     * instance.
     */
    public HashMap _$_findViewCache;

    // Looks up a child view by id and caches the result.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null entry is treated as a miss, so an id that found no view is searched again on
        // every call.
        if (view == null) {
            View foundView = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    public AtMeView(Context context) {
        // Mask 6 defaults both the attribute set (null) and defStyleAttr (0).
        this(context, null, 0, 6, null);
    }

    public AtMeView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public AtMeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public AtMeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final RecyclerView getAtMeRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.atMeRecyclerView);
        // Throws if the layout has no child with this id, so callers never receive null.
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "atMeRecyclerView");
        return recyclerView;
    }
}
