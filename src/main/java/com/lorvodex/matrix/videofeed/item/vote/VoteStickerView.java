/*
 * Pads a FrameLayout so that its content lines up with a video frame whose aspect ratio callers
 * set through setCurrentVideoAspectRatio. Each layout pass picks a branch by the view's shape. A
 * view taller than wide gets top padding, and any other view gets left padding, with the frame
 * sized from the smaller screen side. The ratio defaults to 1.0 and must be set before layout for
 * the padding to match.
 */
package com.lorvodex.matrix.videofeed.item.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.error.ErrorLogger;
import app.utils.display.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VoteStickerView extends FrameLayout {
    /**
     * The smaller screen dimension, read once when the view is built.
     */
    public final int minScreenSide = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    public float currentVideoAspectRatio = 1.0F;

    public final void updatePaddingForAspectRatio() {
        float aspectRatio = this.currentVideoAspectRatio;
        // Ratios below 0.58 remove all padding, and a zero ratio also lands here, so the division
        // below never sees zero. Otherwise the frame height is minScreenSide / ratio, and half the
        // leftover height becomes top padding. For example, side 1080, ratio 1.0 and measured
        // height 1920 give 420.
        if(aspectRatio < (float) 0.58) {
            this.setPadding(0, 0, 0, 0);
        } else {
            int realWidth = (int)((float)this.minScreenSide / aspectRatio);
            this.setPadding(0, (this.getMeasuredHeight() - realWidth) / 2, 0, 0);
        }

    }

    public final float getCurrentVideoAspectRatio() {
        return this.currentVideoAspectRatio;
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        ErrorLogger.log("VoteStickerView", "onLayout changed = " + changed + ", l = " + l + ", t = " + t + ", r = " + r + ", b = " + b + ", ");
        if(b - t > r - l) {
            this.updatePaddingForAspectRatio();
        } else {
            // When the view is not taller than wide, the frame width is minScreenSide * ratio. For
            // example, side 1080 and ratio 16/9 give 1920, so a measured width of 2340 yields a
            // left padding of 210.
            int realWidth = (int)((float)this.minScreenSide * this.currentVideoAspectRatio);
            this.setPadding((this.getMeasuredWidth() - realWidth) / 2, 0, 0, 0);
        }

        // Padding is set before super.onLayout so that the children are placed inside the new
        // padding in this same pass.
        super.onLayout(changed, l, t, r, b);
    }

    public final void setCurrentVideoAspectRatio(float aspectRatio) {
        this.currentVideoAspectRatio = aspectRatio;
    }

    public VoteStickerView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public VoteStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public VoteStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits of mask mark the arguments that fall back to their defaults
    public VoteStickerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor resets both attrs and defStyleAttr. Mask 4 from
        // the two-argument one keeps attrs and resets only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
