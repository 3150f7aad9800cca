/*
 * Draws a one-pixel line under each attached list row, inset by a fixed margin from both padded
 * edges, and reserves one pixel below every row for it. showLastDivider decides whether the last
 * attached child also gets a line, and the one-argument constructor turns it off.
 */
package com.lorvodex.swan.impl.map.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.util.SwanAppUIUtils;

public class LocationItemDecoration extends RecyclerView.ItemDecoration {

    public ColorDrawable divider;
    /**
     * 15dp converted to pixels once, when the class loads.
     */
    public static final int DIVIDER_MARGIN =  SwanAppUIUtils.dp2px(15.0F);

    public boolean showLastDivider = true;

    public LocationItemDecoration(Context context) {
        this(context, false);
    }

    public LocationItemDecoration(Context context, boolean showLastDivider) {
        divider = new ColorDrawable(context.getResources().getColor(R.color.aiapps_location_item_bg_pressed));
        this.showLastDivider = showLastDivider;
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + DIVIDER_MARGIN;
        final int right = parent.getWidth() - parent.getPaddingRight() - DIVIDER_MARGIN;

        // With 5 children and showLastDivider false, lines are drawn under children 0 to 3; with
        // no children the count is -1 and nothing is drawn.
        final int childCount = showLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin puts the line in the one-pixel gap that
            // getItemOffsets reserves.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + 1;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last included, gets the one-pixel gap even when no line is drawn in it.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }
}
