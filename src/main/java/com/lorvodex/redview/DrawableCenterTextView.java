/*
 * Keeps a text view's text and its compound drawables centered as one group when gravity is
 * exactly center, center-horizontal or center-vertical. Both intrinsic-bounds setters are
 * overridden to record, through updateDrawables, which sides hold a drawable and the summed
 * drawable widths and heights, and then to request layout. onLayout reads those fields together
 * with the text's painted bounds. It then rewrites the padding so the free space is split evenly
 * on both sides. Only one axis is handled at a time; drawables on both axes leave the padding
 * unchanged.
 */
package com.lorvodex.redview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableCenterTextView extends AppCompatTextView {
    /**
     * Reused on every layout pass to receive the text's painted bounds.
     */
    public final Rect bounds;
    /**
     * Read once at construction. onLayout computes from this value even after it has changed the
     * view's own compound padding.
     */
    public final int drawablePadding;
    /**
     * Set by updateDrawables: the height is the sum of the top and bottom intrinsic heights, and
     * the width is the sum of the start and end intrinsic widths. A missing drawable adds 0.
     */
    public int drawablesHeight;
    public int drawablesWidth;
    public boolean hasBottomDrawable;
    public boolean hasEndDrawable;
    public boolean hasStartDrawable;
    public boolean hasTopDrawable;

    public DrawableCenterTextView(Context context) {
        // Mask 6 is 2+4, so the default-argument constructor replaces the attribute set with null
        // and the style with 0.
        this(context, null, 0, 6, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and sets only defStyleAttr to its default of 0.
        this(context, attributeSet, 0, 4, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.bounds = new Rect();
        this.drawablePadding = getCompoundDrawablePadding();
    }

    /**
     * Runs after the superclass has stored the drawables. requestLayout makes onLayout recompute
     * the padding from the new sizes.
     */
    public final void updateDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        int startWidth;
        int endWidth = 0;
        if (start != null) {
            startWidth = start.getIntrinsicWidth();
        } else {
            startWidth = 0;
        }
        if (end != null) {
            endWidth = end.getIntrinsicWidth();
        }
        this.drawablesWidth = startWidth + endWidth;
        this.drawablesHeight = (top != null ? top.getIntrinsicHeight() : 0) + (bottom != null ? bottom.getIntrinsicHeight() : 0);
        this.hasStartDrawable = start != null;
        this.hasTopDrawable = top != null;
        this.hasEndDrawable = end != null;
        this.hasBottomDrawable = bottom != null;
        requestLayout();
    }

    /**
     * Returns 0, 1 or 2, the number of side drawables present; onLayout multiplies it by
     * drawablePadding.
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
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Any other gravity leaves the padding untouched.
        if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL || getGravity() == Gravity.CENTER_VERTICAL) {
            if (this.hasStartDrawable || this.hasEndDrawable || this.hasTopDrawable || this.hasBottomDrawable) {
                // Drawables on both axes end the layout here, with the padding left unchanged.
                if (this.hasStartDrawable || this.hasEndDrawable) {
                    if (this.hasTopDrawable || this.hasBottomDrawable) {
                        return;
                    }
                }
                String text = getText().toString();
                // The bounds cover the whole text measured as one run, with no line breaking.
                getPaint().getTextBounds(text, 0, text.length(), this.bounds);
                int width = this.bounds.width();
                int height = this.bounds.height();
                int paddingLeft = getPaddingLeft();
                int paddingTop = getPaddingTop();
                int paddingRight = getPaddingRight();
                int paddingBottom = getPaddingBottom();
                int newLeft = paddingLeft;
                int newRight = paddingRight;
                if (this.hasStartDrawable || this.hasEndDrawable) {
                    if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL) {
                        int horizontalDrawableCount = this.drawablePadding * horizontalDrawableCount();
                        // Example: width 300, one start drawable 40 wide, drawablePadding 8, and
                        // text 100 wide give (300 - (40 + 8 + 100)) / 2 = 76 px of padding on each
                        // side.
                        float horizontalPadding = ((float) (getWidth() - ((this.drawablesWidth + horizontalDrawableCount) + width))) / 2.0f;
                        newLeft = (int) horizontalPadding;
                        newRight = (int) horizontalPadding;
                        // The compound padding becomes drawablePadding minus the summed padding,
                        // which is 0 in the one-drawable example.
                        setCompoundDrawablePadding(this.drawablePadding - horizontalDrawableCount);
                    }
                }
                int newTop = paddingTop;
                int newBottom = paddingBottom;
                if (this.hasTopDrawable || this.hasBottomDrawable) {
                    if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_VERTICAL) {
                        // Example: height 200, one top drawable 30 high, drawablePadding 8, and
                        // text 20 high give (200 - 58) / 2 = 71 px of padding at top and bottom.
                        float verticalPadding = ((float) (getHeight() - (this.drawablesHeight + (this.drawablePadding * verticalDrawableCount()) + height))) / 2.0f;
                        newTop = (int) verticalPadding;
                        newBottom = (int) verticalPadding;
                        // The vertical case resets the compound padding to the value captured at
                        // construction.
                        setCompoundDrawablePadding(this.drawablePadding);
                    }
                }
                // Sides that were not recomputed keep their current padding.
                setPadding(newLeft, newTop, newRight, newBottom);
            }
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // The superclass runs first, so the drawables are in place before their sizes are
        // recorded.
        updateDrawables(start, top, end, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        updateDrawables(left, top, right, bottom);
    }

    // Default-argument constructor: bits 2 and 4 of the mask select the defaults for attributeSet and defStyleAttr.
    public DrawableCenterTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
