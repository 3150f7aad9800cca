/*
 * Horizontal nested ViewPager2 for the profile note-info area that adds only constructors. Each
 * shorter constructor goes through the mask form to the three-argument one, which passes the
 * context and attribute set to the superclass and rejects a null context.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalViewPager2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileMainPageNoteInfoView extends NestedHorizontalViewPager2 {
    public ProfileMainPageNoteInfoView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ProfileMainPageNoteInfoView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attribute set is kept and defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ProfileMainPageNoteInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public ProfileMainPageNoteInfoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
