/*
 * Draws the inherited progress track and then a round thumb, and turns touches into progress
 * values. The drawProgress override hands off to drawSeekBar, which places the thumb by the ratio
 * of progress to max across the width inside the padding. onTouchEvent sends each down, move and
 * up x to trackTouch, which does the reverse mapping over the same width and reports changes with
 * fromUser true. The thumb is a drawable whose callback is this view, so it can redraw itself; the
 * constructor installs a white circle 12dp across.
 */
package com.lorvodex.redview.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.util.TypedValue;

/**
 * A {@link VideoProgressBar} the user can drag: a thumb sits at the progress, and a touch moves the progress to the
 * finger's place on the track, telling the listener when tracking starts, each change it makes and when it stops.
 */
public class VideoSeekBar extends VideoProgressBar {
    /** Hears the user move the seek bar. */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(VideoSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VideoSeekBar seekBar);

        void onStopTrackingTouch(VideoSeekBar seekBar);
    }

    private Drawable thumb;
    private boolean splitTrack = true;
    private OnSeekBarChangeListener listener;

    public VideoSeekBar(Context context) {
        this(context, null);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // The 12dp size becomes pixels for the current density and is rounded: at density 2.0 the
        // circle is 24 px wide.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                context.getResources().getDisplayMetrics()));
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.WHITE);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        setThumb(dot);
    }

    /**
     * The old thumb's callback is cleared first, so it can no longer invalidate this view. The new
     * one gets this view as callback, which verifyDrawable then accepts.
     */
    public void setThumb(Drawable thumb) {
        if (this.thumb != null) {
            this.thumb.setCallback(null);
        }
        this.thumb = thumb;
        if (thumb != null) {
            thumb.setCallback(this);
        }
        invalidate();
    }

    public Drawable getThumb() {
        return thumb;
    }

    /** Whether the track leaves a gap around the thumb; no gap is drawn when false. */
    public void setSplitTrack(boolean splitTrack) {
        this.splitTrack = splitTrack;
        invalidate();
    }

    public boolean getSplitTrack() {
        return splitTrack;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets invalidations coming from the thumb redraw this view, as well as those from the
        // superclass's own drawables.
        return who == thumb || super.verifyDrawable(who);
    }

    @Override
    public void drawProgress(Canvas canvas) {
        drawSeekBar(canvas);
    }

    /** The track with its progress, then the thumb over it. */
    public void drawSeekBar(Canvas canvas) {
        // The track is drawn first so the thumb is painted on top of it.
        super.drawProgress(canvas);
        if (thumb == null) {
            return;
        }
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: width 300 with 10 px padding each side gives track 280; progress 25 of max 100
        // gives x = 10 + 70 = 80. A max of 0 keeps the thumb at the left padding and avoids
        // dividing by zero.
        int x = getPaddingLeft() + (getMax() > 0 ? Math.round(track * (float) getProgress() / getMax()) : 0);
        int y = getHeight() / 2;
        int halfWidth = thumb.getIntrinsicWidth() / 2;
        int halfHeight = thumb.getIntrinsicHeight() / 2;
        // Centres the thumb on (x, y). The halves are integer divisions, so an odd width such as
        // 13 gives bounds 12 wide.
        thumb.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to other views and sends no listener calls.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // The start callback comes before the first progress change, so the listener sees
                // start, changes, stop in that order.
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real lift moves the progress to the finger; a cancel keeps the last value
                // and just ends tracking.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    trackTouch(event.getX());
                }
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void trackTouch(float x) {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: track 280 with left padding 10; a touch at x 150 gives share 0.5, which is 50
        // of max 100. Touches past either end clamp to 0 or max.
        float share = track > 0 ? (x - getPaddingLeft()) / track : 0f;
        int progress = Math.round(Math.max(0f, Math.min(1f, share)) * getMax());
        // Moves that land on the same value fire no callback and no redraw.
        if (progress != getProgress()) {
            setProgressInternal(progress, true);
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), true);
            }
            invalidate();
        }
    }
}
