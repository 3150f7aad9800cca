/*
 * LinearLayout whose three constructors all end in the three-argument one, plus a lookup cache
 * from view id to child view that is filled on first use.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class ProfileUserInfoRelationInfoView extends LinearLayout {
    /**
     * Stays null until the first _$_findCachedViewById call creates it.
     */
    public HashMap _$_findViewCache;

    public ProfileUserInfoRelationInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

    }


    public ProfileUserInfoRelationInfoView(Context context) {
        this(context, null, 0);
    }

    public ProfileUserInfoRelationInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The first lookup of an id runs findViewById and stores the result. A null result is stored
     * too, but get then returns null, so missing ids are searched again on every call.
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
