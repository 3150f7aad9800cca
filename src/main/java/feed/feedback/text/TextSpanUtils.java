/*
 * Static helpers for feedback labels: wrapping a name in corner brackets and laying theme-colored
 * spans over a character range, with colors looked up through ColorUtils on each call.
 */
package feed.feedback.text;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.lorvodex.xhstheme.R;

import app.theme.ColorUtils;

import kotlin.text.StringsKt;

public final class TextSpanUtils {
    /**
     * Null, empty or whitespace-only input gives an empty string; otherwise the result is two
     * characters longer, e.g. "Ann" becomes "「Ann」".
     */
    public static final String wrapInBrackets(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('「');
        sb.append(str);
        sb.append('」');
        return sb.toString();
    }

    /**
     * A null string is ignored. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either end unstyled.
     */
    public static final void applyBoldGrayStyle(SpannableString spannableString, int start, int end) {
        if (spannableString != null) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spannableString != null) {
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Same null handling as applyBoldGrayStyle, but adds only a level 2 gray color with no bold
     * weight.
     */
    public static final void applyGrayLevel2Style(SpannableString spannableString, int start, int end) {
        if (spannableString != null) {
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel2)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
