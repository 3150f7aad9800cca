package com.lorvodex.redview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * TextView that keeps its compound drawables next to the text when the content is centered, rather
 * than at the view's edges.
 */
public final class DrawableCenterTextView extends AppCompatTextView {
    public final Rect bounds;
    public final int drawablePadding;
    public int drawablesHeight;
    public int drawablesWidth;
    public boolean hasBottomDrawable;
    public boolean hasEndDrawable;
    public boolean hasStartDrawable;
    public boolean hasTopDrawable;

    public DrawableCenterTextView(Context context) {
        // Mask 6 picks the defaults for both attributeSet and the style; mask 4 below picks only
        // the style default.
        this(context, null, 0, 6, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.bounds = new Rect();
        // Read once at construction. Later padding changes made in onLayout do not alter this base
        // value.
        this.drawablePadding = getCompoundDrawablePadding();
    }

    /**
     * Arguments are in start, top, end, bottom order, matching both overridden setters. Only
     * intrinsic sizes are summed.
     */
    public final void updateDrawables(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        int i;
        int i2 = 0;
        if (drawable != null) {
            i = drawable.getIntrinsicWidth();
        } else {
            i = 0;
        }
        if (drawable3 != null) {
            i2 = drawable3.getIntrinsicWidth();
        }
        this.drawablesWidth = i + i2;
        this.drawablesHeight = (drawable2 != null ? drawable2.getIntrinsicHeight() : 0) + (drawable4 != null ? drawable4.getIntrinsicHeight() : 0);
        this.hasStartDrawable = drawable != null;
        this.hasTopDrawable = drawable2 != null;
        this.hasEndDrawable = drawable3 != null;
        this.hasBottomDrawable = drawable4 != null;
        // requestLayout makes onLayout recompute the padding from the new sizes.
        requestLayout();
    }

    /**
     * Result is 0, 1 or 2.
     */
    public final int horizontalDrawableCount() {
        int i = 0;
        if (this.hasStartDrawable) {
            i = 0 + 1;
        }
        return this.hasEndDrawable ? i + 1 : i;
    }

    public final int verticalDrawableCount() {
        int i = 0;
        if (this.hasTopDrawable) {
            i = 0 + 1;
        }
        return this.hasBottomDrawable ? i + 1 : i;
    }

    // Centers text and compound drawables together by moving the free space into the padding.
    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Any other gravity leaves the padding untouched.
        if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL || getGravity() == Gravity.CENTER_VERTICAL) {
            if (this.hasStartDrawable || this.hasEndDrawable || this.hasTopDrawable || this.hasBottomDrawable) {
                // Drawables on both axes at once are left to the normal TextView layout.
                if (this.hasStartDrawable || this.hasEndDrawable) {
                    if (this.hasTopDrawable || this.hasBottomDrawable) {
                        return;
                    }
                }
                String obj = getText().toString();
                // The bounds cover the whole text as a single line, even when it wraps.
                getPaint().getTextBounds(obj, 0, obj.length(), this.bounds);
                int width = this.bounds.width();
                int height = this.bounds.height();
                int paddingLeft = getPaddingLeft();
                int paddingTop = getPaddingTop();
                int paddingRight = getPaddingRight();
                int paddingBottom = getPaddingBottom();
                int i5 = paddingLeft;
                int i6 = paddingRight;
                if (this.hasStartDrawable || this.hasEndDrawable) {
                    // With CENTER_VERTICAL alone, left and right padding keep their current
                    // values.
                    if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL) {
                        int horizontalDrawableCount = this.drawablePadding * horizontalDrawableCount();
                        int i7 = this.drawablesWidth;
                        // Example: width 200, one 24px start drawable, padding 8, text 100 gives
                        // (200 - 132) / 2 = 34px on each side.
                        float width2 = ((float) (getWidth() - ((i7 + horizontalDrawableCount) + width))) / 2.0f;
                        i5 = (int) width2;
                        i6 = (int) width2;
                        setCompoundDrawablePadding(this.drawablePadding - horizontalDrawableCount);
                    }
                }
                int i8 = paddingTop;
                int i9 = paddingBottom;
                if (this.hasTopDrawable || this.hasBottomDrawable) {
                    if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_VERTICAL) {
                        int i10 = this.drawablePadding;
                        int i11 = this.drawablesHeight;
                        // Same split for height. Example: height 120, one 24px top drawable,
                        // padding 8, text 20 gives (120 - 52) / 2 = 34px top and bottom.
                        float height2 = ((float) (getHeight() - (i11 + (i10 * verticalDrawableCount()) + height))) / 2.0f;
                        int i12 = (int) height2;
                        i9 = (int) height2;
                        setCompoundDrawablePadding(i10);
                        i8 = i12;
                    }
                }
                setPadding(i5, i8, i6, i9);
            }
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
        updateDrawables(drawable, drawable2, drawable3, drawable4);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super.setCompoundDrawablesWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
        updateDrawables(drawable, drawable2, drawable3, drawable4);
    }

    // Default-argument constructor: bits 2 and 4 of the mask select the defaults for attributeSet and i.
    public DrawableCenterTextView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }
}
