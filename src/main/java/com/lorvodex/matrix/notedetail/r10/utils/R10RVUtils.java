package com.lorvodex.matrix.notedetail.r10.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lays out the note lists: a single row or column in the given orientation (RecyclerView.HORIZONTAL 0 or VERTICAL 1),
 * or a vertical staggered grid of the given number of columns.
 */
public final class R10RVUtils {
    private R10RVUtils() {
    }

    public static void setup(RecyclerView list, int orientation) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), orientation, false));
    }

    public static void configure(RecyclerView list, int orientation) {
        setup(list, orientation);
    }

    public static void initRecyclerView(RecyclerView list, int orientation) {
        setup(list, orientation);
    }

    /** Lays the list out in the orientation and rebinds changed items in place, without the change animation. */
    public static void disableChangeAnimations(RecyclerView list, int orientation) {
        setup(list, orientation);
        if (list.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public static void initStaggeredGridLayout(RecyclerView list, int columns) {
        list.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
    }

    public static void applyStaggeredLayout(RecyclerView list, int columns) {
        initStaggeredGridLayout(list, columns);
    }
}
