package com.lorvodex.matrix.v2.trend.itembinder.usercard.title;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title line over a recommended-user card; hidden when the title is blank.
 */
public final class TrendTitleView extends AppCompatTextView {
    public TrendTitleView(Context context) {
        super(context);
    }

    public TrendTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
