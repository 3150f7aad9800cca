/*
 * Layout for the comment list dialog: a LinearLayout with three view constructors and a map that
 * caches child lookups by id.
 */
package com.lorvodex.matrix.v2.videofeed.commentdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

public final class VideoCommentListDialogView extends LinearLayout {

    public HashMap _$_findViewCache;

    /**
     * The map is created on first use; an id not found stores null and is searched again on each
     * later call.
     */
    public View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public VideoCommentListDialogView(Context context) {
        this(context, null, 0);
    }

    public VideoCommentListDialogView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors end here, with null attributes and a zero default style.
     */
    public VideoCommentListDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
