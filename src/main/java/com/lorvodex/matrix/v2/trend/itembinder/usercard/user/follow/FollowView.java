package com.lorvodex.matrix.v2.trend.itembinder.usercard.user.follow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A recommended user's follow button: its text tells the follow state, and it is selected while the user is not followed.
 */
public final class FollowView extends AppCompatTextView {
    public FollowView(Context context) {
        super(context);
    }

    public FollowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
