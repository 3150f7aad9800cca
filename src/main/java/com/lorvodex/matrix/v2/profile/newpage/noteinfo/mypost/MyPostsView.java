/*
 * Declares a LinearLayout container for a profile's own posts that adds no behaviour beyond its
 * constructors, which all reach the three-argument one.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyPostsView extends LinearLayout {
    public MyPostsView(Context context) {
        // Mask 6 gives a null attributeSet and a defStyleAttr of 0.
        this(context, null, 0, 6, null);
    }

    public MyPostsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MyPostsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Throws for a null context once the superclass constructor has run.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits of defaultMask mark the arguments that take their default value.
    public MyPostsView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
