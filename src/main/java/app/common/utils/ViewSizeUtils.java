package app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.widgets.XYImageView;

import java.util.function.Consumer;

/**
 * Sets a view's size, margins and padding in pixels, spaces the children of a LinearLayout or the items of a
 * RecyclerView, and finds the Activity behind a context.
 */
public final class ViewSizeUtils {
    private ViewSizeUtils() {
    }

    public static void setWidth(View view, int px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = px;
            view.setLayoutParams(lp);
        }
    }

    public static void setHeight(View view, int px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = px;
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginTop(View view, int px) {
        updateMargins(view, lp -> lp.topMargin = px);
    }

    public static void setTopMargin(View view, int px) {
        setMarginTop(view, px);
    }

    public static void setBottomMargin(View view, int px) {
        updateMargins(view, lp -> lp.bottomMargin = px);
    }

    public static void setMarginLeft(View view, int px) {
        updateMargins(view, lp -> lp.leftMargin = px);
    }

    public static void setTopPadding(View view, int px) {
        view.setPadding(view.getPaddingLeft(), px, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Puts a gap of the given width between the layout's children (not before the first or after the last). */
    public static void setHorizontalSpacing(LinearLayout layout, int px) {
        GradientDrawable gap = new GradientDrawable();
        gap.setSize(px, 0);
        layout.setDividerDrawable(gap);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /** Puts a gap of the given height between the layout's children (not before the first or after the last). */
    public static void setVerticalSpacing(LinearLayout layout, int px) {
        GradientDrawable gap = new GradientDrawable();
        gap.setSize(0, px);
        layout.setDividerDrawable(gap);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public static void setVerticalSpacing(LinearLayout layout, float px) {
        setVerticalSpacing(layout, (int) px);
    }

    /** Leaves a gap of the given size after every item of the list but the last, along its layout's direction. */
    public static void applyOffset(RecyclerView list, final int px) {
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                    return;
                }
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                if (lm != null && lm.canScrollVertically()) {
                    outRect.bottom = px;
                } else {
                    outRect.right = px;
                }
            }
        });
    }

    public static void setCornerRadius(XYImageView view, float radius) {
        view.setCornerRadius(radius);
    }

    /** The Activity the context is or wraps, else null. */
    public static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    /** Applies the change to the view's margins and lays it out again; a view without margins is left alone. */
    public static void updateMargins(View view, Consumer<ViewGroup.MarginLayoutParams> change) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            change.accept(lp);
            view.setLayoutParams(lp);
        }
    }
}
