/*
 * A SurfaceView that, once a video size is given, measures itself to exactly that pixel size and
 * fixes its drawing buffer to match. Until then it measures like a plain SurfaceView.
 */
package com.lorvodex.matrix.v2.redscanner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public final class ResizableSurfaceView extends SurfaceView {

    /**
     * video 宽度.
     */
    public int videoWidth = -1;
    /**
     * video 高度.
     */
    public int videoHeight = -1;

    public ResizableSurfaceView(Context context) {
        super(context);
    }

    public ResizableSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ResizableSurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        // The fixed size sets the surface buffer's dimensions, and requestLayout makes onMeasure
        // run again with the new values.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // A value of -1 on either side means no size has been set, so the parent's specs apply.
        // Otherwise the specs are ignored: 1280x720 measures as 1280x720 whatever the space
        // available.
        if (-1 == this.videoWidth || -1 == this.videoHeight) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            setMeasuredDimension(this.videoWidth, this.videoHeight);
        }
    }
}
