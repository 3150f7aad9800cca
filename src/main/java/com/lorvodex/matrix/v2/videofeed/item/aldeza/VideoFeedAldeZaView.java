/*
 * Declares a LinearLayout subclass for a video feed item whose only code is constructor overloads,
 * all ending in the three-argument super constructor.
 */
package com.lorvodex.matrix.v2.videofeed.item.aldeza;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoFeedAldeZaView extends LinearLayout {
    public VideoFeedAldeZaView(Context context) {
        // Mask 6 defaults the attribute set to null and the style attribute to 0.
        this(context, null, 0, 6, null);
    }

    public VideoFeedAldeZaView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops the attribute set, bit 4 the style attribute.
    public VideoFeedAldeZaView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VideoFeedAldeZaView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
