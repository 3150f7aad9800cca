/*
 * A ViewHolder that carries an extra ComponentsViewHolder reference. The field starts as null and
 * is only set through setComponentsHolder, so callers of getComponentsHolder must allow for null.
 */
package com.lorvodex.redview.multiadapter.arch.itembinder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feed.component.ComponentsViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 提供一种Component的holder
 */
public class CVH extends RecyclerView.ViewHolder {
    /**
     * This is public and mutable, so it can also be assigned directly, bypassing the setter.
     */
    public ComponentsViewHolder componentsHolder;

    public final ComponentsViewHolder getComponentsHolder() {
        return this.componentsHolder;
    }

    public final void setComponentsHolder(ComponentsViewHolder componentsViewHolder) {
        this.componentsHolder = componentsViewHolder;
    }

    public CVH(View view) {
        super(checkedView(view));
    }

    /**
     * This static helper runs the null check on the view before the superclass constructor, since
     * Java allows no statements before super().
     */
    private static View checkedView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        return view;
    }
}
