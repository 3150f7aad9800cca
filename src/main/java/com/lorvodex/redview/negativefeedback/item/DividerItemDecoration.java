/*
 * Draws a horizontal divider under every attached RecyclerView child and reserves bottom space
 * between rows. The constructor runs initDivider to build the paint and height, then stores the
 * margin rect. onDraw turns padding and margin into horizontal bounds once per pass and hands them
 * to drawDivider for each child index.
 */
package com.lorvodex.redview.negativefeedback.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public int mDividerHeight;
    public Paint mDividerPaint;
    public Rect margin;

    public final void initDivider(Context context, int color, int height) {
        this.mDividerPaint = new Paint();
        Paint paint = this.mDividerPaint;
        // The color is resolved through ColorUtils.getColor before being set; the height is kept
        // as given and added to child pixel coordinates by drawDivider.
        if (paint != null) {
            paint.setColor(ColorUtils.getColor(color));
            this.mDividerHeight = height;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDividerPaint");
            throw null;
        }
    }

    public final void drawDivider(
            RecyclerView parent, int index, Canvas c, int xMargin, int width) {
        View view = parent.getChildAt(index);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // The divider hangs below the child: a child whose bottom is 300 with mDividerHeight 2
        // gets the rect from 300 to 302.
        float top = (float) view.getBottom();
        float bottom = (float) view.getBottom() + (float) this.mDividerHeight;
        float left = (float) xMargin;
        float right = (float) width;
        Paint paint = this.mDividerPaint;
        if (paint != null) {
            c.drawRect(left, top, right, bottom, paint);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDividerPaint");
            throw null;
        }
    }

    /**
     * The last item gets no bottom offset and the others get a fixed 1dp,
     * independent of mDividerHeight. With no adapter, outRect is left
     * unchanged.
     */
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        RecyclerView.Adapter it = parent.getAdapter();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // The 1dp is scaled by the system display density and truncated, so at density 2.75
            // the offset is 2px.
            outRect.bottom =
                    position == it.getItemCount() - 1
                            ? 0
                            : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 1, Resources.getSystem().getDisplayMetrics());
        }
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        int childCount = parent.getChildCount();

        int leftMargins;
        // Only positive margins count; zero or negative values fall back to the padding edge
        // alone. With width 1080, padding 16 on each side and margin left 40, right 0, dividers
        // span 56 to 1064.
        if (this.margin.left > 0) {
            leftMargins = parent.getPaddingLeft() + margin.left;
        } else {
            leftMargins = parent.getPaddingLeft();
        }

        int rightMargins;
        if (this.margin.right > 0) {
            rightMargins = parent.getWidth() - parent.getPaddingRight();
            rightMargins -= margin.right;
        } else {
            rightMargins = parent.getWidth() - parent.getPaddingRight();
        }

        // Every child currently attached gets a divider, including the last, whatever its adapter
        // position.
        for (int i = 0; i < childCount; ++i) {
            this.drawDivider(parent, i, c, leftMargins, rightMargins);
        }
    }

    public DividerItemDecoration(Context context, int color, int height, Rect margin) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        Intrinsics.checkParameterIsNotNull(margin, "margin");
        // margin is checked non-null here because onDraw reads its left and right without any
        // check.
        this.initDivider(context, color, height);

        this.margin = margin;
    }
}
