/*
 * Draws dividers between RecyclerView children in a linear list and reserves room for them. A
 * Builder collects the size, margins, first/last flags, excluded positions, an optional filter and
 * a ShapeDrawer. build() hands that same Builder object to the decoration, which reads its fields
 * on every layout and draw pass, so later changes to the Builder take effect on the next pass.
 * getItemOffsets sets the gap after each item, and before item 0 when drawFirst is set. onDraw
 * then paints into those gaps, calling drawHorizontal for a vertical list or drawVertical for a
 * horizontal one.
 */
package com.lorvodex.redview.widgets.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import app.text.cache.shape.ShapeDrawer;
import app.text.style.IntClamp;

/**
 * A divider decoration for {@link androidx.recyclerview.widget.LinearLayoutManager}.
 * <p>
 * You can set the divider size and drawer, configure start/end margins
 * and add beginning/ending dividers by {@link Builder}.
 */
public class RVLinearDivider extends RecyclerView.ItemDecoration {

    /**
     * Shared, not copied: the decoration reads this Builder's current field values each time it
     * measures or draws.
     */
    public final Builder mBuilder;

    /**
     * Decides whether dividers are drawn for the item at the given adapter position.
     */
    public interface ItemFilter {
        /**
         * It is consulted only while drawing; the reserved offsets come from excludedPositions and
         * the first/last flags.
         */
        boolean shouldDraw(int position);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final class Builder {

        // Compared with RecyclerView.VERTICAL, and any other value is treated as horizontal; there
        // is no setter, so it is assigned directly.
        public int orientation;

        public int dividerSize;
        public int marginStart;
        public int marginEnd;

        public boolean drawFirst;
        public boolean drawLast;
        public ShapeDrawer drawer;

        // Layout positions listed here get no trailing divider and no trailing offset, though
        // child 0 can still get its leading divider; it is filled directly because there is no
        // setter.
        public final Set<Integer> excludedPositions = new HashSet<>();
        // Optional; when null, no child is skipped by filtering.
        public ItemFilter filter;

        // Defaults to a vertical list with zero size and margins, no first/last dividers and no
        // drawer, so nothing is painted until setDrawer is called.
        public Builder() {
            orientation = RecyclerView.VERTICAL;
            dividerSize = 0;
            marginStart = 0;
            marginEnd = 0;
            drawFirst = false;
            drawLast = false;
            drawer = null;
            filter = null;
        }

        /**
         * Set the divider size.
         *
         * @param size divider size
         */
        public Builder setDividerSize(int size) {
            dividerSize = IntClamp.clampNonNegative(size);
            return this;
        }

        /**
         * Set the drawer which draws divider
         */
        public Builder setDrawer(ShapeDrawer shapeDrawer) {
            drawer = shapeDrawer;
            return this;
        }

        /**
         * Set if draw the first divider.
         *
         * @param draw set true to draw the first divider
         */
        public Builder setDrawFirst(boolean draw) {
            drawFirst = draw;
            return this;
        }

        /**
         * Build the configured {@link RVLinearDivider}.
         */
        public RVLinearDivider build() {
            return new RVLinearDivider(this);
        }

        /**
         * Configure the ending margin.
         */
        public Builder setMarginEnd(int margin) {
            marginEnd = IntClamp.clampNonNegative(margin);
            return this;
        }

        /**
         * Set if draw the last divider.
         *
         * @param draw set true to draw the last divider
         */
        public Builder setDrawLast(boolean draw) {
            drawLast = draw;
            return this;
        }

        /**
         * Insets the dividers from both ends of the list by the same margin.
         */
        public Builder setOffset(int offset) {
            // Example: setOffset(12) sets marginStart and marginEnd both to 12 through their own
            // setters, so both values get the same processing.
            return setMarginStart(offset).setMarginEnd(offset);
        }

        /**
         * Configure the starting margin.
         */
        public Builder setMarginStart(int margin) {
            marginStart = IntClamp.clampNonNegative(margin);
            return this;
        }
    }

    /**
     * Rejects a null builder up front so that every later field read can assume it exists.
     */
    public RVLinearDivider(Builder builder) {
        if (builder == null) {
            throw new NullPointerException("LinearLayoutDivider: mBuilder can't be null.");
        }

        mBuilder = builder;
    }

    /**
     * Paints vertical bars for a horizontal list. Each bar spans the parent's padded height,
     * shortened by marginStart at the top and marginEnd at the bottom, and sits just right of its
     * child's right margin. It expects a non-null drawer, which onDraw checks.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int dividerTop = parent.getPaddingTop() + mBuilder.marginStart;
        final int dividerBottom = parent.getHeight() - parent.getPaddingBottom() - mBuilder.marginEnd;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = parent.getChildLayoutPosition(child);
            // A filtered-out child gets neither its trailing bar nor, when it is child 0, the
            // leading bar.
            if (mBuilder.filter != null && !mBuilder.filter.shouldDraw(position)) continue;

            final int dividerLeft = child.getRight() + lp.rightMargin;
            final int dividerRight = dividerLeft + mBuilder.dividerSize;

            // i is the index among attached children, so the last attached child gets a bar only
            // when drawLast is set; excluded layout positions never get the trailing bar.
            if ((i < childCount - 1 || mBuilder.drawLast)
                    && !mBuilder.excludedPositions.contains(position)) {
                mBuilder.drawer.draw(c, dividerLeft, dividerTop, dividerRight, dividerBottom, i);
            }
            if (i == 0 && mBuilder.drawFirst) {
                // The leading bar ends at the first attached child's left edge minus its left
                // margin and extends dividerSize to the left of it.
                final int firstDividerRight = child.getLeft() - lp.leftMargin;
                final int firstDividerLeft = firstDividerRight - mBuilder.dividerSize;
                mBuilder.drawer.draw(c, firstDividerLeft, dividerTop, firstDividerRight, dividerBottom, i);
            }
        }
    }

    /**
     * Paints horizontal lines for a vertical list, mirroring drawVertical but taking left and
     * right from the parent's width.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        // Example: paddingLeft 16 and marginStart 8 give dividerLeft 24; a width of 400 with
        // paddingRight 16 and marginEnd 8 gives dividerRight 376.
        final int dividerLeft = parent.getPaddingLeft() + mBuilder.marginStart;
        final int dividerRight = parent.getWidth() - parent.getPaddingRight() - mBuilder.marginEnd;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = parent.getChildLayoutPosition(child);
            if (mBuilder.filter != null && !mBuilder.filter.shouldDraw(position)) continue;

            // Example: a child whose bottom is 100, with bottomMargin 4 and dividerSize 2, gets a
            // line from y 104 to 106.
            final int dividerTop = child.getBottom() + lp.bottomMargin;
            final int dividerBottom = dividerTop + mBuilder.dividerSize;

            if ((i < childCount - 1 || mBuilder.drawLast)
                    && !mBuilder.excludedPositions.contains(position)) {
                mBuilder.drawer.draw(c, dividerLeft, dividerTop, dividerRight, dividerBottom, i);
            }
            if (i == 0 && mBuilder.drawFirst) {
                // The leading line sits directly above the first attached child's top margin and
                // is dividerSize tall.
                final int firstDividerBottom = child.getTop() - lp.topMargin;
                final int firstDividerTop = firstDividerBottom - mBuilder.dividerSize;
                mBuilder.drawer.draw(c, dividerLeft, firstDividerTop, dividerRight, firstDividerBottom, i);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildLayoutPosition(view);
        // count is the last adapter index. With 5 items it is 4, so position 4 gets no trailing
        // space unless drawLast is set.
        int count = state.getItemCount() - 1;

        if (mBuilder.orientation == RecyclerView.VERTICAL) {
            if (position == 0 && mBuilder.drawFirst) {
                outRect.top = mBuilder.dividerSize;
            }
            if (position != count || mBuilder.drawLast) {
                if (!mBuilder.excludedPositions.contains(position)) {
                    outRect.bottom = mBuilder.dividerSize;
                    return;
                }
            }
            // Reached for the last item without drawLast, or for an excluded position; that item
            // gets no trailing space.
            outRect.bottom = 0;
        } else {
            if (position == 0 && mBuilder.drawFirst) {
                outRect.left = mBuilder.dividerSize;
            }
            if (position != count || mBuilder.drawLast) {
                if (!mBuilder.excludedPositions.contains(position)) {
                    outRect.right = mBuilder.dividerSize;
                    return;
                }
            }
            outRect.right = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Without a drawer nothing is painted, but getItemOffsets still reserves the space.
        if (mBuilder.drawer == null) {
            return;
        }

        if (mBuilder.orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
