package com.lorvodex.matrix.v2.profile.newpage.basicinfo.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

/** The brand block of a profile: the bar of the brand's conversion entries. */
public final class ProfileUserInfoBrandInfoView extends LinearLayout {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public ProfileUserInfoBrandInfoView(Context context) {
        super(context);
    }

    public ProfileUserInfoBrandInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child with the id, looked up once. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
