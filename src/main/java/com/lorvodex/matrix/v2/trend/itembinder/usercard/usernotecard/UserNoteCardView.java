/*
 * A LinearLayout that only supplies constructors. Every path ends in the three-argument form,
 * which passes attrs and style to LinearLayout and then rejects a null context.
 */
package com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserNoteCardView extends LinearLayout {
    public UserNoteCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public UserNoteCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public UserNoteCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * The one-argument form sends mask 6 and gets null attrs and style 0. The two-argument form
     * sends mask 4 and keeps its attrs with style 0.
     */
    public UserNoteCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
