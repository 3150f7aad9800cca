/*
 * Draws a recording ring whose arc and seconds label come from the same getRecordDuration() value
 * in each draw. startProgress stamps the start time and invalidates. onDraw then redraws every 100
 * ms until the maximum is reached. The ring fills only once setMaxRecordDuration has given a
 * positive maximum.
 */
package com.lorvodex.capacore.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.utils.display.DensityUtils;

/**
 * The recording ring: from startProgress it fills clockwise over the maximum duration and shows the
 * seconds recorded; getRecordDuration gives the milliseconds recorded so far, at most the maximum.
 */
public class AudioProgressWidget extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private long maxRecordDuration;
    private long startedAt;

    public AudioProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(4f));
        ringPaint.setColor(Color.parseColor("#FF2442"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dpToPx(20f));
    }

    public void setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
    }

    public void startProgress() {
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public int getRecordDuration() {
        // A start time of 0 means startProgress has not run yet.
        if (startedAt == 0) {
            return 0;
        }
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        // A maximum of 0 or less means no cap. For example, a maximum of 15000 with a start 20000
        // ms ago gives 15000.
        return (int) (maxRecordDuration > 0 ? Math.min(elapsed, maxRecordDuration) : elapsed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) DensityUtils.dpToPx(120f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke inside the view's bounds.
        float inset = ringPaint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        int duration = getRecordDuration();
        // The fraction of the maximum becomes degrees, drawn clockwise from the top (-90). For
        // example, 7500 of 15000 ms sweeps 180.
        float sweep = maxRecordDuration > 0 ? 360f * duration / maxRecordDuration : 0f;
        canvas.drawArc(ring, -90f, sweep, false, ringPaint);
        // Integer division shows whole seconds, so 7999 ms reads 7s. A third of the text size
        // lowers the baseline toward the middle.
        canvas.drawText(duration / 1000 + "s", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
        if (startedAt != 0 && duration < maxRecordDuration && isShown()) {
            postInvalidateDelayed(100);
        }
    }
}
