/*
 * Draws the feedback list's row dividers through DividerDrawer, keeping its colour and the other
 * coordinates but moving each divider's start coordinate before delegating the actual drawing to
 * the superclass.
 */
package app.videofeed.feedback;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.xhstheme.R;

import app.modules.matrix.base.widgets.recyclerview.divider.drawer.DividerDrawer;

public final class DividerDecoration extends DividerDrawer {
    public final RecyclerView recyclerView;

    // Replaces the first coordinate with a 15dp inset, or with 0 when the last argument is 0
    @Override
    public void drawDivider(Canvas canvas, int left, int top, int right, int bottom, int offset) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // getDimension returns pixels as a float, and the cast below truncates it, so a value such
        // as 44.6 becomes 44; the RecyclerView is cast to ViewGroup only to reach its resources.
        float inset = offset == 0 ? 0.0f : ((ViewGroup) recyclerView).getResources().getDimension(R.dimen.xhs_theme_dimension_15);
        super.drawDivider(canvas, (int) inset, top, right, bottom, offset);
    }

    public DividerDecoration(RecyclerView recyclerView, int color) {
        super(color);
        this.recyclerView = recyclerView;
    }
}
