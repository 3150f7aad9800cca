/*
 * A LinearLayout whose only code is construction: all four constructors end in the three-argument
 * one, which requires a non-null context.
 */
package com.lorvodex.matrix.v2.trend.itembinder.tagvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagVideoCardView extends LinearLayout {
    public TagVideoCardView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public TagVideoCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TagVideoCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Mask 6, from the one-argument constructor, gives (context, null, 0); mask 4, from the
     * two-argument one, keeps the attributes and sets the style to 0.
     */
    public TagVideoCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
