/*
 * Extends LinearLayout with nothing but constructor defaults and a cache of child lookups by id.
 * The shorter constructors fill in their defaults through the masked one, and findCachedViewById
 * creates its cache on first use.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoVoteStickerStatisticsDialogView extends LinearLayout {
    public HashMap _$_findViewCache;

    public VideoVoteStickerStatisticsDialogView(@NotNull Context context) {
        // Mask 6 (2+4) replaces both the attribute set and the style with their defaults, null and
        // 0.
        this(context, null, 0, 6, null);
    }

    public VideoVoteStickerStatisticsDialogView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public VideoVoteStickerStatisticsDialogView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public VideoVoteStickerStatisticsDialogView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A miss is stored as null, and because a null hit falls through to findViewById again, an
     * absent id is searched on every call. Found views stay in the map, and this class never
     * clears it.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
