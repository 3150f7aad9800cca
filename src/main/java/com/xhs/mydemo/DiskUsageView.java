package com.xhs.mydemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of the phone's storage: the whole width is the total space, the part taken by everything is drawn over the
 * grey track, and this app's share over that.
 */
public class DiskUsageView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint occupiedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint appPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float appShare;
    private float occupiedShare;

    public DiskUsageView(Context context) {
        this(context, null);
    }

    public DiskUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
        occupiedPaint.setColor(0xFF999999);
        appPaint.setColor(0xFFFF2442);
    }

    /**
     * Shares of the total space, each between 0 and 1: what this app uses and what is occupied in all.
     */
    public void setUsage(float appShare, float occupiedShare) {
        this.appShare = clamp(appShare);
        this.occupiedShare = clamp(occupiedShare);
        invalidate();
    }

    public float getAppShare() {
        return appShare;
    }

    public float getOccupiedShare() {
        return occupiedShare;
    }

    private static float clamp(float share) {
        return Float.isNaN(share) ? 0f : Math.max(0f, Math.min(1f, share));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0f, 0f, width, height, trackPaint);
        canvas.drawRect(0f, 0f, width * occupiedShare, height, occupiedPaint);
        canvas.drawRect(0f, 0f, width * appShare, height, appPaint);
    }
}
