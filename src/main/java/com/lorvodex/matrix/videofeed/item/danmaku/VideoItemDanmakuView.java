/*
 * A danmaku view for video feed items that adds only constructors to DanmakuView; the shorter
 * forms pass through a masked one that fills in defaults, and a non-null context is required.
 */
package com.lorvodex.matrix.videofeed.item.danmaku;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoItemDanmakuView extends DanmakuView {
    public VideoItemDanmakuView(Context context) {
        this(context, null, 0, 6, null);
    }

    public VideoItemDanmakuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public VideoItemDanmakuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Bit 2 of mask nulls attributeSet and bit 4 zeroes defStyleAttr, so the one-argument form
     * (mask 6) defaults both and the two-argument form (mask 4) defaults only the style.
     */
    public VideoItemDanmakuView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
