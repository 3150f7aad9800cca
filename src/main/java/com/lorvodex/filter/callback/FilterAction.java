/*
 * Callback for choosing a filter, with a factory that returns FilterActionImpl. FACTORY exposes
 * the singleton factory, and each createFilterAction call returns a new FilterActionImpl bound to
 * the given non-null context.
 */
package com.lorvodex.filter.callback;

import android.content.Context;

import com.lorvodex.entities.XhsFilterModel;

import kotlin.jvm.internal.Intrinsics;

public interface FilterAction {
    public static final FilterActionFactory FACTORY = FilterActionFactory.INSTANCE;

    void onFilterSelected(XhsFilterModel data, boolean isCollect, int position);

    public static final class FilterActionFactory {
        public static final FilterActionFactory INSTANCE = new FilterActionFactory();

        public final FilterAction createFilterAction(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new FilterActionImpl(context);
        }
    }
}
