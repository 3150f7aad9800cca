/*
 * Supplies a rounded-rectangle outline that covers the view's full width and height with a fixed
 * corner radius; CardLayout.setRadius installs it for clipping.
 */
package com.lorvodex.tangram.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(outline, "outline");
        // The width and height are read on each call, so the outline follows the view when its
        // size changes.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
