package com.lorvodex.matrix.v2.trend.itembinder.usercard.user;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The recommended user's card in the trend feed: the user's avatar, name and description, with the follow button
 * and the recommendation reason added below by their own builders. Views looked up by id are kept after the first
 * lookup.
 */
public class RecommendUserView extends LinearLayout {
    private final SparseArray<View> viewCache = new SparseArray<>();

    public RecommendUserView(Context context) {
        this(context, null);
    }

    public RecommendUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The view with the given id in this card, or null; found once and then kept. */
    public View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
