package com.lorvodex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A small red badge (a dot, or a count) for a target view. It is placed beside the target in the target's parent when
 * first shown, and hidden again with {@link #hide()}.
 */
public class BadgeView extends TextView {
    private final View target;
    private int marginHorizontal;
    private int marginVertical;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setVisibility(GONE);
        setOvalShape(4);
    }

    /** Draws the badge as a red oval at least {@code radiusDp} dp in radius. */
    public void setOvalShape(int radiusDp) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(Color.RED);
        int size = dp(radiusDp * 2);
        oval.setSize(size, size);
        setMinWidth(size);
        setMinHeight(size);
        setBackground(oval);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        marginHorizontal = dp(horizontal);
        marginVertical = dp(vertical);
    }

    public void show() {
        if (getParent() == null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
            parent.addView(this, parent.indexOfChild(target) + 1, params);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
