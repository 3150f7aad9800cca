/*
 * Draws one filled, translucent circle whose radius can be animated. setupRippleAnimation builds
 * an endlessly repeating animator that sets the radius by property name. Each set invalidates the
 * view, and onDraw repaints the circle at the stored center. startRipple and stopRipple do nothing
 * until that setup has run, and detaching from the window ends the animation.
 */
package com.lorvodex.tags.library.capacommon.widget.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.marker.GuideMarker;
import app.core.tags.common.widget.guide.Direction;

public class RippleGuideView extends View implements GuideMarker {
    public Paint paint = new Paint();
    public Direction direction;
    public int radius;
    public int centerX;
    public int centerY;
    public AnimatorSet animatorSet;

    public int alpha;

    public RippleGuideView(Context context) {
        this(context, null);
    }

    public RippleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#333333"));
        // Alpha 66 of 255 is reapplied in every onDraw, so it overrides whatever alpha the color
        // from setBackGroundColor carried.
        alpha = 66;
    }

    public void startRipple() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void setupRippleAnimation(int begin, int end) {
        // "RippleRadius" drives setRippleRadius(int) through reflection
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "RippleRadius", new int[]{begin, end});
        // REVERSE with INFINITE makes the radius swing back and forth: for begin 10 and end 30 it
        // climbs from 10 to 30 over 700 ms, falls back over the next 700 ms, and repeats.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(700);
        animator.setStartDelay(0);

        this.animatorSet = new AnimatorSet();

        animatorSet.playTogether(animator);
        // The set's duration overrides the child's, so changing only the animator's 700 would not
        // change the speed.
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public void stopRipple() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    public void setRippleCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending here stops the animator from calling setRippleRadius and invalidating a view that
        // is no longer attached.
        stopRipple();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(alpha);
        // The center stays at 0,0 until setRippleCenter is called, and that call does not
        // invalidate, so a new center shows only at the next redraw.
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void setBackGroundColor(int colorResId) {
        // The argument is looked up as a color resource, so passing a raw color int instead of an
        // id makes the lookup fail.
        int color = getResources().getColor(colorResId);
        paint.setColor(color);
    }


    @Override
    public void setDirection(Direction direction) {
        this.direction = direction;
    }


    public void setRippleAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public void setRippleRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
