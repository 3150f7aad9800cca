/*
 * A seek bar for feed videos that converts playback time to a 0..1000 progress value, keeps
 * touches for itself and unchecks itself after a delay. Touch events go first to a lazily built
 * TouchInterceptHelper, and the parent is asked not to intercept them. The dragging flag is set
 * from outside and guards the delayed uncheck, so a bar under the finger stays checked.
 */
package com.lorvodex.matrix.videofeed.item.progress.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.lorvodex.redview.seekbar.VideoSeekBarWithMarks;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.reactnative.video.touch.TouchInterceptHelper;
public final class VideoSeekBar extends VideoSeekBarWithMarks {
    public static final KProperty[] $$delegatedProperties;
    /**
     * The helper is built on first access, so a bar that is never touched never creates one.
     */
    public final Lazy mNestedChildCompat$delegate;
    public boolean dragging;
    /**
     * Posted by hideAfterDelay; removeHideCallbacks cancels it while it is pending.
     */
    public final Runnable resetCheckedRunnable;

    static {
        // Describes the delegated helper property; getMNestedChildCompat reads slot 0 of this
        // array.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoSeekBar.class), "mNestedChildCompat",
                "getMNestedChildCompat()Lcom/lorvodex/matrix/base/widgets/slidedrawer/TouchInterceptHelper;");
        Reflection.property1(propertyReference);
        $$delegatedProperties = new KProperty[]{propertyReference};
    }

    public VideoSeekBar(Context context) {
        this(context, null, 2, null);
    }

    public static void hideAfterDelay$default(VideoSeekBar videoSeekBar, long delay, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delay = -1;
        }
        videoSeekBar.hideAfterDelay(delay);
    }

    /**
     * A positive delay replaces any pending uncheck with a fresh one, so only the latest call
     * counts; a delay of zero or less unchecks synchronously on the caller's thread.
     */
    public final void hideAfterDelay(long delay) {
        if (delay > 0) {
            removeHideCallbacks();
            postDelayed(this.resetCheckedRunnable, delay);
            return;
        }
        this.resetCheckedRunnable.run();
    }

    public final void setProgressByTime(long position, long duration) {
        // Scales to 0..1000: position 30000 of duration 120000 gives 0.25 × 1000 = 250.
        setProgress((int) ((((float) position) * 1.0f) / ((float) duration) * 1000));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        getMNestedChildCompat().onTouchEvent(motionEvent);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final boolean getDragging() {
        return this.dragging;
    }

    public final void removeHideCallbacks() {
        removeCallbacks(this.resetCheckedRunnable);
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    private final TouchInterceptHelper getMNestedChildCompat() {
        Lazy lazy = this.mNestedChildCompat$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (TouchInterceptHelper) lazy.getValue();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The track is drawn whole under the thumb instead of being split around it.
        setSplitTrack(false);
        mNestedChildCompat$delegate = LazyKt.lazy(() -> new TouchInterceptHelper(this, 0));
        // Unchecks the bar once the hide delay has passed, unless it is being dragged.
        resetCheckedRunnable = new Runnable() {
            @Override
            public final void run() {
                // A drag in progress keeps the bar checked even after the delay expires.
                if (VideoSeekBar.this.isChecked() && !VideoSeekBar.this.getDragging()) {
                    VideoSeekBar.this.setChecked(false);
                }
            }
        };
    }

    /**
     * Bit 2 of mask nulls attributeSet; the one-argument constructor passes 2.
     */
    public VideoSeekBar(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
