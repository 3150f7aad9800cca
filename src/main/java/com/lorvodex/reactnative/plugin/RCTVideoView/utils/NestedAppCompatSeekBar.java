/*
 * A SeekBar for nested touch layouts that keeps ancestors from taking its drag and, while the
 * thumb is pressed, draws a caption above the thumb. Every touch event goes first to a
 * TouchInterceptHelper created on first use, then the parent is told not to intercept, then normal
 * SeekBar handling runs. Callers set the caption with setThumbText. onDraw paints it in white at
 * 15dp text size, near the thumb, but only when the bar is enabled and the thumb drawable reports
 * the pressed state.
 */
package com.lorvodex.reactnative.plugin.RCTVideoView.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.utils.display.DensityUtils;
import app.reactnative.video.touch.TouchInterceptHelper;

public class NestedAppCompatSeekBar extends AppCompatSeekBar {

    /**
     * Holds the single Kotlin property reference created in the static initializer below.
     */
    public static final KProperty[] delegatedProperties;

    public NestedAppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final TextPaint textPaint = new TextPaint();

    /**
     * Converted to pixels once, when the instance is built, so a later density change is not
     * picked up.
     */
    public final float thumbTextOffsetY = DensityUtils.dpToPx(10.0F);

    public String thumbText = "";

    /**
     * Nothing is redrawn here, so the new caption appears at the next draw of the bar.
     */
    public final void setThumbText(String text) {
        thumbText = text;
    }

    {
        // Instance initializers run after super() returns and in textual order, so this block must
        // stay below the textPaint field that it configures.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dpToPx(15f));
    }

    /**
     * The helper is created on the first touch event rather than in the constructor.
     */
    public final Lazy<TouchInterceptHelper> nestedChildCompat = LazyKt.lazy(new Function0<TouchInterceptHelper>() {
        @Override
        public final TouchInterceptHelper invoke() {
            return new TouchInterceptHelper(NestedAppCompatSeekBar.this, 0);
        }
    });

    private final TouchInterceptHelper getMNestedChildCompat() {
        return nestedChildCompat.getValue();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        TouchInterceptHelper helper = this.getMNestedChildCompat();
        helper.onTouchEvent(event);
        ViewParent parent = this.getParent();
        if (parent != null) {
            // This is called on every event, ACTION_DOWN included, because a ViewGroup clears the
            // disallow flag when a new gesture starts; without it, a scrolling parent could take
            // over the drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Drawable thumb = this.getThumb();
            int[] states = thumb.getState();

            // The thumb counts as pressed when one of its states is the pressed state
            boolean pressed = false;
            for (int state : states) {
                // The first entry of View.PRESSED_STATE_SET is the pressed state attribute, so the
                // loop stops at the first state equal to it.
                pressed = state == getPressedStateSet()[0];
                if (pressed) {
                    break;
                }
            }

            if (this.isEnabled() && pressed) {
                Drawable currentThumb = this.getThumb();
                float centerX = currentThumb.getBounds().exactCenterX();
                float offsetX = DensityUtils.dpToPx(17.0f);
                float y = -this.thumbTextOffsetY;
                // The x position is the thumb's centre minus 17dp, and the baseline sits
                // thumbTextOffsetY above the canvas top. For example, at density 2 with the thumb
                // centre at 200px, the text starts at x=166 with its baseline at y=-20.
                canvas.drawText(thumbText, centerX - offsetX, y, textPaint);
            }

        }
    }

    public static final int[] getPressedStateSet() {
        return View.PRESSED_STATE_SET;
    }

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NestedAppCompatSeekBar.class),
                "mNestedChildCompat",
                "getMNestedChildCompat()Lcom/lorvodex/reactnative/plugin/RCTVideoView/utils/NestedChildCompat;");
        Reflection.property1(property);
        delegatedProperties = new KProperty[]{property};
    }

}
