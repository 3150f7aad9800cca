package com.lorvodex.matrix.store.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.modules.core.parse.ColorParser;

/**
 * The line of texts under a store banner, split by dividers: setColors paints its texts in the font colour and its
 * other children (the dividers) in the divider colour.
 */
public class BannerBottomTextLayout extends LinearLayout {
    public BannerBottomTextLayout(Context context) {
        this(context, null);
    }

    public BannerBottomTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours as the server writes them ("#RRGGBB" or "#AARRGGBB"). */
    public void setColors(String fontColor, String dividerColor) {
        int font = ColorParser.parse(fontColor);
        int divider = ColorParser.parse(dividerColor);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(font);
            } else {
                child.setBackgroundColor(divider);
            }
        }
    }
}
