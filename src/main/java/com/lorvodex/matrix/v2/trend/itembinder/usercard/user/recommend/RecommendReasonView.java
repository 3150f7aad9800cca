package com.lorvodex.matrix.v2.trend.itembinder.usercard.user.recommend;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Why a user is recommended, under the user's name; hidden when there is no reason.
 */
public final class RecommendReasonView extends AppCompatTextView {
    public RecommendReasonView(Context context) {
        super(context);
    }

    public RecommendReasonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
