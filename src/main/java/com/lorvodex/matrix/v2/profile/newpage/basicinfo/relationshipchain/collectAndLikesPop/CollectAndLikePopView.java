/*
 * LinearLayout for the collect-and-like popup whose constructors all end in the three-argument
 * one, with an id-to-view cache that is filled on first use.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class CollectAndLikePopView extends LinearLayout {

    public HashMap _$_findViewCache;

    public CollectAndLikePopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public CollectAndLikePopView(Context context) {
        this(context, null, 0);
    }

    public CollectAndLikePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * First lookup of an id calls findViewById and stores it; a stored null yields another search
     * on the next call.
     */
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
}
