/*
 * Image view for action icons that is measured as a square whose side is the size part of the
 * height spec. The width spec is ignored, and the constructors all lead to the three-argument one.
 */
package com.lorvodex.redview.acitonbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionIconView extends AppCompatImageView {
    public ActionIconView(Context context) {
        // Mask 6 sets both default bits, so attributes become null and the style 0.
        this(context, null, 0, 6, null);
    }

    public ActionIconView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and forces style 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ActionIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Throws if context is null, but only after the superclass constructor has run.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits 2 and 4 of defaultsMask select the default attribute set and style.
    public ActionIconView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Square icon whose side follows the height spec.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a height spec of 48px gives a 48px by 48px view even under a wider width spec.
        // The drawable's size has no effect because super.onMeasure is never called.
        int size = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(size, size);
    }
}
