/*
 * RecyclerView for the profile collection list that adds only constructors. The shorter ones reach
 * the three-argument form through the mask constructor, which passes the context, attribute set
 * and style to the superclass.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileCollectView extends RecyclerView {
    public ProfileCollectView(Context context) {
        // Mask 6 sets the attribute set to null and defStyle to 0.
        this(context, null, 0, 6, null);
    }

    public ProfileCollectView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and sets defStyle to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ProfileCollectView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public ProfileCollectView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }
}
