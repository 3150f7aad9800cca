/*
 * Visibility check for impression tracking. Given an item position and view, it ignores the
 * position and returns ImpressionUtils.isViewVisible for the view, with 0.5f and false as the
 * other arguments. CollectionView passes the single shared instance to withVisibleCheck.
 */
package app.feed.collection;

import android.view.View;

import app.impression.ImpressionUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionVisibility extends Lambda<Boolean> implements Function2<Integer, View, Boolean> {
    public static final ImpressionVisibility instance = new ImpressionVisibility();

    public ImpressionVisibility() {
        super(2);
    }

    @Override
    public Boolean invoke(Integer num, View view) {
        // Unboxes the position, so a null Integer throws NullPointerException here.
        return invoke(num.intValue(), view);
    }

    public final boolean invoke(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return ImpressionUtils.isViewVisible(view, 0.5f, false);
    }
}
