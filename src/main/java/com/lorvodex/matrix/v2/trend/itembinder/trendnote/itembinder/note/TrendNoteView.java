package com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.note;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One item of a trend card's horizontal strip: an image over a title line. */
public final class TrendNoteView extends LinearLayout {
    public TrendNoteView(Context context) {
        super(context);
    }

    public TrendNoteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
