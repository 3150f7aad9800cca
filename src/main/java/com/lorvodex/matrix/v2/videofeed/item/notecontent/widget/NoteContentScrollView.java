/*
 * Implements a ScrollView whose measured height is capped at 55% of the screen width. It also
 * keeps its parent from intercepting touches while a finger is down or moving. The cap comes from
 * a Kotlin lazy delegate backed by MaxHeightProvider, so it is computed on the first read and
 * reused afterwards. dispatchTouchEvent sets the parent's intercept flag on each event, then hands
 * the event to normal ScrollView dispatch.
 */
package com.lorvodex.matrix.v2.videofeed.item.notecontent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewParent;
import android.widget.ScrollView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NoteContentScrollView extends ScrollView {
    public static final KProperty[] propertyRefs;
    /**
     * Evaluated once, on the first getMMaxHeight call, which normally happens in the first
     * onMeasure. Later reads return the same number even if the screen width changes.
     */
    public final Lazy maxHeight$delegate = LazyKt.lazy(MaxHeightProvider.INSTANCE);

    static {
        // Property reference for the delegated mMaxHeight property, stored in propertyRefs.
        PropertyReference1Impl maxHeightProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NoteContentScrollView.class), "mMaxHeight", "getMMaxHeight()I");
        Reflection.property1(maxHeightProperty);
        propertyRefs = new KProperty[]{maxHeightProperty};
    }

    public NoteContentScrollView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NoteContentScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops the attribute set, bit 4 the style attribute.
    public NoteContentScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final int getMMaxHeight() {
        Lazy lazy = this.maxHeight$delegate;
        KProperty property = propertyRefs[0];
        return ((Number) lazy.getValue()).intValue();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A null event skips the parent update and goes straight to ScrollView's dispatch.
        if (motionEvent != null) {
            int actionMasked = motionEvent.getActionMasked();
            // Down, move and extra-pointer-down events stop the parent from intercepting, so a
            // scrolling parent cannot take over the gesture while this view scrolls.
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_MOVE || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else {
                // Any other action, such as up, cancel or pointer up, hands interception back to
                // the parent.
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a limit above the cap is replaced, and then with AT_MOST. With a 594 cap, a 2000
        // EXACTLY spec becomes 594 AT_MOST, while a 400 spec passes unchanged in its original
        // mode.
        if (MeasureSpec.getSize(heightMeasureSpec) > getMMaxHeight()) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMMaxHeight(), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public NoteContentScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
