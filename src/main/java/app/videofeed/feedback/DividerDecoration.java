package app.videofeed.feedback;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.xhstheme.R;

import app.modules.matrix.base.widgets.recyclerview.divider.drawer.DividerDrawer;

/**
 * Gives the divider a start inset on every row except the one whose last argument is 0.
 */
public final class DividerDecoration extends DividerDrawer {
    public final RecyclerView recyclerView;

    // Replaces the first coordinate with a 15dp inset, or with 0 when the last argument is 0
    @Override
    public void drawDivider(Canvas canvas, int i, int i2, int i3, int i4, int i5) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // getDimension returns pixels as a float; for example 15dp at density 2.75 is 41.25, and
        // the int cast below makes it 41.
        float f = i5 == 0 ? 0.0f : ((ViewGroup) recyclerView).getResources().getDimension(R.dimen.xhs_theme_dimension_15);
        super.drawDivider(canvas, (int) f, i2, i3, i4, i5);
    }

    public DividerDecoration(RecyclerView recyclerView2, int i) {
        super(i);
        this.recyclerView = recyclerView2;
    }
}
