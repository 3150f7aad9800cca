package com.lorvodex.widgets.recyclerviewwidget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gives a list its layout: a plain vertical column, or a vertical staggered grid of the given number of columns.
 */
public final class RVUtils {
    private RVUtils() {
    }

    public static void initLinearLayoutManagerVerticalNormal(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.VERTICAL, false));
    }

    public static void applyDefaults(RecyclerView list) {
        initLinearLayoutManagerVerticalNormal(list);
    }

    public static void setStaggeredLayoutManager(RecyclerView list, int columns) {
        list.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
    }

    public static void setupStaggeredGrid(RecyclerView list, int columns) {
        setStaggeredLayoutManager(list, columns);
    }
}
