/*
 * A full-size list view that forwards visibility changes into a replayable stream and paints its
 * background according to the current theme. dispatchVisibility pushes each flag into
 * visibleSubject, which, being a BehaviorSubject, hands the latest value to any later subscriber.
 * The constructor and refreshTheme both route through updateBackground, so the background is set
 * once on creation and again whenever the theme is refreshed.
 */
package com.lorvodex.matrix.v2.store.itembinder.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.app.matrix.v2.StoreCategoryCallback;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;
import lib.ui.theme.skin.api.ItemView;

public final class StoreCategoryView extends RecyclerView implements StoreCategoryCallback, ItemView {
    /**
     * Starts with no value, so a subscriber receives nothing until the first dispatchVisibility
     * call.
     */
    public final BehaviorSubject<Boolean> visibleSubject = BehaviorSubject.create();

    public StoreCategoryView(Context context) {
        // Mask 6 sets bits 2 and 4, so the default-argument constructor passes null attributes and
        // style 0 on to the three-argument constructor.
        this(context, null, 0, 6, null);
    }

    public StoreCategoryView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes but resets the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public StoreCategoryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Here -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        updateBackground();
    }

    // Default-argument constructor: mask bit 2 drops the attribute set, bit 4 resets the style attribute.
    public StoreCategoryView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void scrollToTop() {
        scrollToPosition(0);
    }

    public final BehaviorSubject<Boolean> getVisibleSubject() {
        return this.visibleSubject;
    }

    @Override
    public void dispatchVisibility(boolean visible) {
        this.visibleSubject.onNext(Boolean.valueOf(visible));
    }

    public void refreshTheme() {
        updateBackground();
    }

    public final void updateBackground() {
        // Either branch replaces the previous background, so repeated calls after a theme switch
        // leave only the new one.
        if (ThemeUtils.isDarkTheme()) {
            setBackground(ColorUtils.getDrawable(com.lorvodex.matrix.R.drawable.matrix_store_feed_white_gray_bg));
        } else {
            setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayPatch3));
        }
    }
}
