/*
 * Circular progress ring: a track circle with a progress arc drawn over it, starting at the top
 * and sweeping clockwise. Radius and stroke width start at 20 dp and 6 dp. onMeasure refits the
 * radius to the smaller of the resolved width and height. onDraw places both shapes from radius,
 * stroke width and mProgress, which is read as a percent. setProgress stores the value and
 * redraws, while setMProgress only stores it.
 */
package com.lorvodex.redview.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvodex.xhstheme.R;

/**
 * 圆形进度条
 */
public final class RoundProgressView extends View {
    /**
     * One paint is shared by track and arc; onDraw sets color and stroke width before each shape.
     */
    public final Paint paint = new Paint();
    public int radius;
    public int reachedWidth;
    public int mProgress;


    public RoundProgressView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }


    public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources system = Resources.getSystem();
        // Converted with system display metrics, e.g. 20 dp becomes 40 px at density 2.0.
        this.radius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, system.getDisplayMetrics());
        system = Resources.getSystem();
        this.reachedWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, system.getDisplayMetrics());
        this.initPaint();
    }


    public final void initPaint() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void setReachedWidth(int reachedWidth) {
        this.reachedWidth = reachedWidth;
    }

    public final int getReachedWidth() {
        return this.reachedWidth;
    }

    public final int getMProgress() {
        return this.mProgress;
    }

    public final void setMProgress(int progress) {
        this.mProgress = progress;
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        synchronized(this) {
            canvas.save();
            // Shifting by half the stroke keeps the stroke's outer edge inside the padding, since
            // a stroke is centered on its path.
            canvas.translate((float)this.getPaddingLeft() + (float)this.reachedWidth / 2.0F, (float)this.getPaddingTop() + (float)this.reachedWidth / 2.0F);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.getResources().getColor(TRACK_COLOR));
            this.paint.setStrokeWidth((float)this.reachedWidth);
            // Centered at (radius, radius) so the track shares the bounds of the arc's rectangle
            // below.
            canvas.drawCircle(1.0F * (float)this.radius, 1.0F * (float)this.radius, (float)this.radius * 1.0F, this.paint);
            this.paint.setColor(this.getResources().getColor(PROGRESS_COLOR));
            this.paint.setStrokeWidth((float)this.reachedWidth);
            // Percent to fraction, e.g. 25 gives 0.25 and so a 90-degree sweep.
            float sweepAngle = 1.0F * (float)this.mProgress / (float)100;
            RectF rectF = new RectF(0.0F, 0.0F, (float)this.radius * 2.0F, (float)this.radius * 2.0F);
            // In Canvas angles 270 degrees is the top of the circle, and a positive sweep runs
            // clockwise.
            canvas.drawArc(rectF, (float)270, sweepAngle * (float)360, false, this.paint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        synchronized(this) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Desired size is the diameter plus one stroke width (half on each side) plus
            // horizontal padding; e.g. radius 40, stroke 12 and no padding give 92.
            int paintPadding = 2 * this.radius + this.reachedWidth + this.getPaddingLeft() + this.getPaddingRight();
            widthMeasureSpec = View.resolveSize(paintPadding, widthMeasureSpec);
            heightMeasureSpec = View.resolveSize(paintPadding, heightMeasureSpec);
            paintPadding = Math.min(widthMeasureSpec, heightMeasureSpec);
            // The radius is recomputed from the smaller side so the ring fits the square; e.g.
            // resolved 92 by 80 with stroke 12 and no padding gives (80 - 12) / 2 = 34.
            this.radius = (paintPadding - this.getPaddingLeft() - this.getPaddingRight() - this.reachedWidth) / 2;
            this.setMeasuredDimension(paintPadding, heightMeasureSpec);
        }
    }


    public final void setProgress(int value) {
        this.mProgress = value;
        this.invalidate();
    }

    /**
     * Color resource ids, resolved to colors on every draw.
     */
    public static final int PROGRESS_COLOR = R.color.xhsTheme_colorWhite;

    public static final int TRACK_COLOR = com.lorvodex.redview.R.color.capa_white_alpha_40;
}
