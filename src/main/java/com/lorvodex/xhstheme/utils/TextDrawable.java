package com.lorvodex.xhstheme.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with an icon drawn before its text at a given size.
 */
public class TextDrawable extends AppCompatTextView {
    public TextDrawable(Context context) {
        super(context);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the icon at the start of the text, sized to width by height pixels; null removes it. */
    public void setDrawable(Drawable icon, int width, int height) {
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
        setCompoundDrawablesRelative(icon, null, null, null);
    }
}
