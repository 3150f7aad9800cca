package app.feed.text;

import kotlin.ranges.IntRange;

/**
 * Measures and cuts names by display width: a Latin (ASCII) character takes one unit and any other character, such
 * as a CJK one, two. A null text has length 0.
 */
public final class TextEllipsizer {
    private TextEllipsizer() {
    }

    private static int width(int codePoint) {
        return codePoint < 0x80 ? 1 : 2;
    }

    public static int getDisplayLength(String text) {
        if (text == null) {
            return 0;
        }
        int units = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            units += width(cp);
            i += Character.charCount(cp);
        }
        return units;
    }

    public static int getTextLength(String text) {
        return getDisplayLength(text);
    }

    /**
     * Keeps the characters that lie wholly inside the range of units (inclusive at both ends) and adds the suffix
     * when any character was left out; a character that would straddle the range's end is left out.
     */
    public static String ellipsize(String text, IntRange range, String suffix) {
        if (text == null) {
            return "";
        }
        StringBuilder kept = new StringBuilder();
        int unit = 0;
        boolean cut = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            int end = unit + width(cp) - 1;
            if (unit >= range.getFirst() && end <= range.getLast()) {
                kept.appendCodePoint(cp);
            } else {
                cut = true;
            }
            unit = end + 1;
            i += Character.charCount(cp);
        }
        return cut ? kept.append(suffix).toString() : kept.toString();
    }

    public static String truncate(String text, IntRange range, String suffix) {
        return ellipsize(text, range, suffix);
    }
}
