package com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One item of a trend card's horizontal strip: an image over a title line. */
public final class TrendLiveNoteView extends LinearLayout {
    public TrendLiveNoteView(Context context) {
        super(context);
    }

    public TrendLiveNoteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
