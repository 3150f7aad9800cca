/*
 * Draws a filled triangle with a rounded tip, pointing up or down, that spans the view's full
 * width and height in the current color. setColor and setGravity store the value and invalidate,
 * so onDraw rebuilds the path from scratch on each pass. The tip inset arrowSize is set once at
 * construction from 2dp.
 */
package com.lorvodex.redview.negativefeedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import app.utils.display.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TriangleView extends View {
    /**
     * Anti-aliasing smooths the slanted edges.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public int color;
    public int gravity;
    public int arrowSize;

    public final int getColor() {
        return this.color;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public TriangleView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.arrowSize = DensityUtils.dpToPx(2.0F);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        this.arrowSize = DensityUtils.dpToPx(2.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        this.paint.setColor(this.color);
        this.path.reset();
        // Only an exact Gravity.TOP or Gravity.BOTTOM value draws anything; any other gravity,
        // including combined flags, leaves the reset path empty and the view blank.
        if (this.gravity == Gravity.TOP) {
            this.path.moveTo(0.0F, (float) height);
            // With width 20 and arrowSize 4, the edge runs from (0,height) to (6,4). It curves
            // through control point (10,-2) to (14,4), then goes back down to (20,height), so the
            // control point 6px beyond the tip's corners rounds the tip.
            this.path.lineTo((float) (width >> 1) - arrowSize, (float) arrowSize);
            this.path.quadTo(
                    (float) (width >> 1),
                    (float) this.arrowSize - 6.0F,
                    (float) (width >> 1) + (float) this.arrowSize,
                    (float) this.arrowSize);
            this.path.lineTo((float) width, (float) height);
            this.path.close();
        } else if (this.gravity == Gravity.BOTTOM) {
            this.path.moveTo(0.0F, 0.0F);
            this.path.lineTo((float) width, 0.0F);
            this.path.lineTo(
                    (float) (width >> 1) + (float) this.arrowSize, (float) height - arrowSize);
            // Mirror of the top case: the curve's control point sits 6px below the corners at
            // height - arrowSize, rounding the downward tip.
            this.path.quadTo(
                    (float) (width >> 1),
                    (float) height - arrowSize + 6.0F,
                    (float) (width >> 1) - arrowSize,
                    (float) height - arrowSize);
            this.path.close();
        }

        canvas.drawPath(this.path, this.paint);
    }

    public final void setColor(int value) {
        this.color = value;
        this.invalidate();
    }

    public final void setGravity(int value) {
        this.gravity = value;
        this.invalidate();
    }
}
