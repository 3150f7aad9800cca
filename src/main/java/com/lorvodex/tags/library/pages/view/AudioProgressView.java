/*
 * Draws a horizontal bar whose filled width follows a linear ValueAnimator, which counts from 0 to
 * duration over duration milliseconds, clipped to a pill shape with fully rounded ends.
 * setDuration builds the animator, so it must run before reset or restart, which use the animator
 * without a null check. On each animation frame, progress is updated and the view is invalidated,
 * and onDraw turns progress divided by duration into the fill fraction. The listener hears about
 * the start and the end of each run, and the end also zeroes progress.
 */
package com.lorvodex.tags.library.pages.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvodex.xhstheme.R;

import app.theme.ColorUtils;

public class AudioProgressView extends View {

    /**
     * Current animated value in milliseconds, from 0 to duration; before setDuration both are 0,
     * and 0/0 in onDraw gives NaN, which casts to a zero-width fill.
     */
    public int progress;
    public int duration;

    public AudioProgressListener listener;
    public Paint paint;
    public ValueAnimator animator;

    public AudioProgressView(Context context, AttributeSet set) {
        super(context, set);
        initPaint(context);
    }

    public final void setupAnimator() {
        // Using duration as both the end value and the length in milliseconds makes the value
        // equal to elapsed time, e.g. duration 3000 gives about 1500 after 1.5 s.
        animator = ValueAnimator.ofInt(0, duration);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                if (listener != null) {
                    listener.onProgressStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finishProgress();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // onAnimationEnd follows a cancel and runs finishProgress.
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            // Runs on end, which a cancelled ValueAnimator also reports, so the bar empties
            // either way.
            private void finishProgress() {
                progress = 0;
                invalidateView();
                if (listener != null) {
                    listener.onProgressEnd();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anima) {
                // An ofInt animator reports a boxed Integer, so the cast unboxes it.
                progress = (int) anima.getAnimatedValue();
                invalidateView();
            }
        });
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(ColorUtils.getColor(R.color.xhsTheme_colorWhitePatch1_alpha_10));
    }

    public final void invalidateView() {
        invalidate();
    }

    public void reset() {
        // Cancelling first lets the end callback run, which fires onProgressEnd, before progress
        // is zeroed here as well.
        if (animator.isRunning()) {
            animator.cancel();
        }
        progress = 0;
        invalidateView();
    }

    /**
     * A call while the animation runs only stops and empties the bar and does not start again, so
     * repeated calls alternate between stopping and starting.
     */
    public void restart() {
        if (animator.isRunning()) {
            reset();
            return;
        }
        reset();
        animator.start();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // A corner radius of half the height gives semicircular ends.
        int round = height / 2;
        // Example: progress 1500 and duration 3000 give a rate of 0.5, so on a 400-pixel-wide view
        // the fill is 200 pixels wide.
        float rate = Float.parseFloat(progress + "") / duration;

        Path path = new Path();
        Path overlayPath = new Path();

        // The fill has square corners; it gets its rounded left end only from the clip below.
        path.addRoundRect(new RectF(0, 0, (int) (width * rate), height),
                new float[]{0, 0, 0, 0, 0, 0, 0, 0}, Path.Direction.CW);

        overlayPath.addRoundRect(new RectF(0, 0, width, height),
                new float[]{round, round, round, round, round, round, round, round}, Path.Direction.CW);

        canvas.clipPath(overlayPath);
        canvas.drawPath(path, paint);
    }

    public AudioProgressListener getAudioProgressListener() {
        return listener;
    }

    public void setAudioProgressListener(AudioProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Cancelling the old animator fires its end callback (and so onProgressEnd) before a new
     * animator replaces it.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.cancel();
        }
        setupAnimator();
    }

    /**
     * Callbacks for the start of a run and for its end, whether it finished or was cancelled.
     */
    public interface AudioProgressListener {
        void onProgressStart();

        void onProgressEnd();
    }
}
