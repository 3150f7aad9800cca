package lib.core.design.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * The app's text faces and the bold/normal styles that mark a selected or checked label.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** The app's face for numbers and labels: the system default family. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getTypeface(Context context, int style) {
        return Typeface.create(getTypeface(context), style);
    }

    /** Puts the app's face on the text view, keeping its bold or italic style. */
    public static void applyTypeface(TextView textView) {
        if (textView == null) {
            return;
        }
        Typeface current = textView.getTypeface();
        textView.setTypeface(getTypeface(textView.getContext()), current == null ? Typeface.NORMAL : current.getStyle());
    }

    public static void applyStyle(TextView textView) {
        applyTypeface(textView);
    }

    public static void applyTextStyle(TextView textView) {
        applyTypeface(textView);
    }

    public static void fixTypeface(TextView textView) {
        applyTypeface(textView);
    }

    public static void setSelectedStyle(TextView textView) {
        setStyle(textView, Typeface.BOLD);
    }

    public static void applyCheckedStyle(TextView textView) {
        setStyle(textView, Typeface.BOLD);
    }

    public static void applyTitleStyle(TextView textView) {
        setStyle(textView, Typeface.BOLD);
    }

    public static void setUnselectedStyle(TextView textView) {
        setStyle(textView, Typeface.NORMAL);
    }

    public static void applyUncheckedStyle(TextView textView) {
        setStyle(textView, Typeface.NORMAL);
    }

    public static void reset(TextView textView) {
        setStyle(textView, Typeface.NORMAL);
    }

    /** Lets the text shrink uniformly to fit its view. */
    public static void adjustTextSize(TextView textView) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    private static void setStyle(TextView textView, int style) {
        if (textView != null) {
            textView.setTypeface(getTypeface(textView.getContext(), style));
        }
    }
}
