/*
 * A RecyclerView ViewHolder that keeps its item view as containerView. Views found by id are
 * cached in a lazily created map, and Context and Resources are read from the item view.
 */
package com.lorvodex.redview.multiadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

/**
 * @desc ViewHolder基类
 */
public class KotlinViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    /**
     * Maps a view id (as an Integer) to the view found for it. It stays null until the first
     * lookup.
     */
    public HashMap _$_findViewCache;

    public final View containerView;

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing entry and a cached null look the same here. An id that matched no view is
        // searched again on every call.
        if (view == null) {
            View container = getContainerView();
            // If there is no container, null is returned and nothing is cached.
            if (container == null) {
                return null;
            }
            view = container.findViewById(id);
            // The result of findViewById is cached even when it is null.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View getContainerView() {
        return this.containerView;
    }

    /**
     * The context comes from itemView, which is the same view passed as containerView.
     */
    public final Context getContext() {
        View view = super.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        return context;
    }

    public final Resources getResources() {
        View view = super.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "itemView.context.resources");
        return resources;
    }

    public KotlinViewHolder(View view) {
        super(checkedView(view));
        // containerView and itemView refer to the same view.
        this.containerView = view;
    }

    private static View checkedView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "containerView");
        return view;
    }
}
