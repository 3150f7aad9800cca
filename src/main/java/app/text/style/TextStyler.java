/*
 * Applies an optional text size, letter spacing, line spacing and rich-text refresh to a TextView,
 * where 0 in any of them leaves that setting alone. It also maps integer codes to PorterDuff
 * modes. applyStyle$default is the default-argument entry: it zeroes the masked values and then
 * calls applyStyle.
 */
package app.text.style;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.text.span.tag.SpanTextParser;

public final class TextStyler {

    public static final TextStyler INSTANCE = new TextStyler();

    // Default-argument entry point: every masked parameter falls back to 0
    public static void applyStyle$default(TextStyler textStyler,
                                          TextView contentText,
                                          SpannableStringBuilder currentRichText,
                                          float textSize,
                                          float letterSpacing,
                                          float lineSpacing,
                                          float refreshRichText,
                                          int mask,
                                          Object marker
    ) {
        // Bits 4 to 0x20 map to the four floats in order. For example, mask 0x30 zeroes
        // lineSpacing and refreshRichText, so only size and letter spacing can change.
        if ((mask & 4) != 0) {
            textSize = 0.0f;
        }
        if ((mask & 8) != 0) {
            letterSpacing = 0.0f;
        }
        if ((mask & 0x10) != 0) {
            lineSpacing = 0.0f;
        }
        if ((mask & 0x20) != 0) {
            refreshRichText = 0.0f;
        }
        textStyler.applyStyle(contentText, currentRichText, textSize, letterSpacing, lineSpacing, refreshRichText);
    }

    public final void applyStyle(TextView contentText,
                                 SpannableStringBuilder currentRichText,
                                 float textSize,
                                 float letterSpacing,
                                 float lineSpacing,
                                 float refreshRichText
    ) {
        // Because 0 means skip, this method can never set a size or spacing of 0.
        // setTextSize(float) takes sp units.
        if (textSize != 0.0f) {
            contentText.setTextSize(textSize);
        }
        if (letterSpacing != 0.0f) {
            contentText.setLetterSpacing(letterSpacing);
        }
        if (lineSpacing != 0.0f) {
            // Adds no extra spacing and uses lineSpacing as the multiplier, so 1.5 gives one and a
            // half times the normal line height.
            contentText.setLineSpacing(0.0f, lineSpacing);
        }
        if (refreshRichText != 0.0f) {
            // Any non-zero refreshRichText rebuilds the text by running currentRichText through a
            // SpanTextParser built on the view's context.
            SpanTextParser spanTextParser = new SpanTextParser(contentText.getContext());
            contentText.setText(spanTextParser.replaceSpans(currentRichText));
        }
    }

    public final android.graphics.PorterDuff.Mode toPorterDuffMode(int mode, android.graphics.PorterDuff.Mode fallback) {
        // Only these six codes map to a mode, and any other value returns fallback as given.
        switch (mode) {
            case 3:
                return android.graphics.PorterDuff.Mode.SRC_OVER;
            case 5:
                return android.graphics.PorterDuff.Mode.SRC_IN;
            case 9:
                return android.graphics.PorterDuff.Mode.SRC_ATOP;
            case 14:
                return android.graphics.PorterDuff.Mode.MULTIPLY;
            case 15:
                return android.graphics.PorterDuff.Mode.SCREEN;
            case 16:
                return android.graphics.PorterDuff.Mode.ADD;
        }
        return fallback;
    }
}
