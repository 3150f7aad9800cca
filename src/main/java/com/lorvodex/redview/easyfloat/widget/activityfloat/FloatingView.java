/*
 * A draggable floating view built on AbstractDragFloatingView whose layout comes from a
 * FloatConfig supplied after construction. setFloatConfig stores the config, builds the layout
 * from it and requests a layout pass. getLayoutId reads the layout id from whatever config is
 * current.
 */
package com.lorvodex.redview.easyfloat.widget.activityfloat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.common.widgets.floating.config.FloatConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingView extends AbstractDragFloatingView {
    @Override
    public void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public Integer getLayoutId() {
        return getConfig().getLayoutId();
    }

    public final void setFloatConfig(FloatConfig config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        // The config must be stored before initLayout, since building the layout goes through
        // getLayoutId, which reads this config.
        setConfig(config);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        initLayout(context);
        requestLayout();
    }

    public FloatingView(Context context, AttributeSet attributeSet) {
        // The third argument passes 0 as the default style attribute.
        super(checkContext(context), attributeSet, 0);
    }

    // Default-argument constructor: bit 2 of the mask means the attribute set was omitted
    public FloatingView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * This static helper is called in the super argument list so the null check runs before the
     * superclass constructor.
     */
    private static Context checkContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context;
    }
}
