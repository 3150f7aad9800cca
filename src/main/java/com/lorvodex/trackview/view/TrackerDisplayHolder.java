/*
 * Holds one row's title, label and time views for TrackerDisplayAdapter. Each view is found
 * through a Kotlin lazy that wraps TitleViewLazy, LabelViewLazy or TimeViewLazy. The lookup runs
 * on the first getter call, and the cached view is returned after that. The static block builds
 * property references for the three delegated properties in title, label, time order. Each getter
 * reads its own entry: title index 0, label index 1, time index 2.
 */
package com.lorvodex.trackview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TrackerDisplayHolder extends RecyclerView.ViewHolder {
    /**
     * Entries are in the order title, label, time, so the indexes used by the getters must keep
     * matching this order.
     */
    public static final KProperty[] $$delegatedProperties;
    private final Lazy mTvTitle$delegate;
    private final Lazy mIvLabel$delegate;
    private final Lazy mTvTime$delegate;

    public final ImageView getLabelView() {
        Lazy lazy = this.mIvLabel$delegate;
        KProperty property = $$delegatedProperties[1];

        return (ImageView)lazy.getValue();
    }

    public final TextView getTitleView() {
        Lazy lazy = this.mTvTitle$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TextView)lazy.getValue();
    }

    public final TextView getTimeView() {
        Lazy lazy = this.mTvTime$delegate;
        KProperty property = $$delegatedProperties[2];

        return (TextView)lazy.getValue();
    }

    public TrackerDisplayHolder(View itemView) {
        super(itemView);
        // The three lazies are created per holder, but findViewById runs only when the matching
        // getter is first called.
        this.mTvTitle$delegate = LazyKt.lazy(new TitleViewLazy(itemView));
        this.mIvLabel$delegate = LazyKt.lazy(new LabelViewLazy(itemView));
        this.mTvTime$delegate = LazyKt.lazy(new TimeViewLazy(itemView));
    }

    static {
        PropertyReference1Impl titleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerDisplayHolder.class), "mTvTitle", "getMTvTitle()Landroid/widget/TextView;");
        Reflection.property1(titleProperty);
        PropertyReference1Impl labelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerDisplayHolder.class), "mIvLabel", "getMIvLabel()Landroid/widget/ImageView;");
        Reflection.property1(labelProperty);
        PropertyReference1Impl timeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerDisplayHolder.class), "mTvTime", "getMTvTime()Landroid/widget/TextView;");
        Reflection.property1(timeProperty);
        $$delegatedProperties = new KProperty[]{titleProperty, labelProperty, timeProperty};
    }
}
