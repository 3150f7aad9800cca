/*
 * Clips its children to a rounded rectangle from its own outline provider; setRadius turns dp into
 * pixels, clips only for a positive radius and re-requests the outline.
 */
package com.lorvodex.matrix.base.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to a rectangle with rounded corners; the radius is given in
 * dp.
 */
public class RoundFrameLayout extends FrameLayout {
    /**
     * Read by the outline provider; 0 until setRadius, so nothing is clipped by default.
     */
    private float radiusPx;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the current size each time, so resizing keeps corners right.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
    }

    public void setRadius(float radiusDp) {
        // For example, 8 dp at density 2 gives 16 px.
        radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        setClipToOutline(radiusPx > 0f);
        // Without this, the old outline and radius stay.
        invalidateOutline();
    }
}
