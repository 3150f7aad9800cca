/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.views.text;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Typefaces registered by family name and style, as React text views look them up. */
public final class ReactFontManager {
    private static final ReactFontManager INSTANCE = new ReactFontManager();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    private ReactFontManager() {
    }

    public static ReactFontManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTypeface(String fontFamilyName, int style, Typeface typeface) {
        typefaces.put(fontFamilyName + "/" + style, typeface);
    }

    public synchronized Typeface getTypeface(String fontFamilyName, int style) {
        return typefaces.get(fontFamilyName + "/" + style);
    }
}
