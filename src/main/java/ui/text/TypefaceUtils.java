package ui.text;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's built-in text typeface in its normal and bold styles, made once for each style and kept.
 * getFontAvailable tells the React pages whether it has been made yet.
 */
public final class TypefaceUtils {

    private static final Typeface[] TYPEFACES = new Typeface[4];

    private TypefaceUtils() {
    }

    /** The built-in typeface in the given Typeface style (NORMAL, BOLD, ITALIC or BOLD_ITALIC). */
    public static Typeface getTypeface(Context context, int style) {
        int index = style & 3;
        synchronized (TYPEFACES) {
            if (TYPEFACES[index] == null) {
                TYPEFACES[index] = Typeface.create(Typeface.DEFAULT, index);
            }
            return TYPEFACES[index];
        }
    }

    /** True once the normal style has been made. */
    public static boolean getFontAvailable() {
        synchronized (TYPEFACES) {
            return TYPEFACES[Typeface.NORMAL] != null;
        }
    }
}
