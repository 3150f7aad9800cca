/*
 * A ViewFlipper that turns an IllegalArgumentException thrown while detaching from the window into
 * a stop of flipping, so detaching does not pass that exception on.
 */
package com.lorvodex.redview.negativefeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import kotlin.jvm.internal.Intrinsics;

public final class ContentViewFlipper extends ViewFlipper {
    public ContentViewFlipper(Context context) {
        // Delegates with null attributes, so both constructors run the same context check.
        this(context, null);
    }

    public ContentViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Detaching may throw IllegalArgumentException; flipping is stopped instead.
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }


}
