/*
 * Turns counts into short display text and reads such text back. formatCount shows counts up to
 * 9999 as digits with a trailing space and larger ones in units of 万. formatCountLocalized picks 万
 * or K by whether the default locale's language matches Chinese. Every non-positive count yields
 * the caller's defaultText, and the $default forms substitute an empty string when bit 1 of mask
 * is set. parseCount reverses either format, and every String-taking overload delegates to it.
 */
package app.ui.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class CountFormatter {

    /**
     * Bit 1 of mask means the caller omitted defaultText, so the passed value is replaced with an
     * empty string; otherwise it passes through unchanged.
     */
    public static String formatCount$default(int count, String defaultText, int mask, Object handler) {
        if ((mask & 1) != 0) {
            defaultText = "";
        }
        return formatCount(count, defaultText);
    }

    public static final String formatCount(int count, String defaultText) {
        // A null defaultText is rejected with an exception before any formatting.
        Intrinsics.checkParameterIsNotNull(defaultText, "default");
        // Widening to long lets the int form share one set of thresholds.
        return formatCount((long) count, defaultText);
    }

    public static String formatCount$default(long count, String defaultText, int mask, Object handler) {
        if ((mask & 1) != 0) {
            defaultText = "";
        }
        return formatCount(count, defaultText);
    }

    public static final String formatCount(long count, String defaultText) {
        Intrinsics.checkParameterIsNotNull(defaultText, "default");
        // Zero and negative counts both fall back to defaultText, so 0 and -5 show the same text.
        if (count <= 0) {
            return defaultText;
        }
        if (count <= 9999) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // The trailing space in the pattern stays in the result, e.g. 42 gives "42 ".
            String format = String.format("%d ", Arrays.copyOf(new Object[]{Long.valueOf(count)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            return format;
        } else if (count > 99999) {
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            String format2 = String.format("%.0f 万", Arrays.copyOf(new Object[]{Double.valueOf(count / 10000.0)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
            return format2;
        } else {
            StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
            // Between 10000 and 99999 one decimal is kept, e.g. 15000 gives "1.5 万". 99999 is
            // 9.9999, which rounds to 10.0 before the zero decimal is dropped, giving "10 万".
            String format3 = String.format("%.1f 万", Arrays.copyOf(new Object[]{Double.valueOf(count / 10000.0)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format3, "java.lang.String.format(format, *args)");
            // Drop a zero decimal, e.g. "1.0 万" becomes "1 万"
            return StringsKt.replace(format3, ".0", "", false);
        }
    }

    public static String formatCountLocalized$default(int count, String defaultText, int mask, Object handler) {
        if ((mask & 1) != 0) {
            defaultText = "";
        }
        return formatCountLocalized(count, defaultText);
    }

    public static final String formatCountLocalized(int count, String defaultText) {
        Intrinsics.checkParameterIsNotNull(defaultText, "default");
        return formatCountLocalized((long) count, defaultText);
    }

    public static String formatCountLocalized$default(long count, String defaultText, int mask, Object handler) {
        if ((mask & 1) != 0) {
            defaultText = "";
        }
        return formatCountLocalized(count, defaultText);
    }

    public static final String formatCountLocalized(long count, String defaultText) {
        Intrinsics.checkParameterIsNotNull(defaultText, "default");
        Locale l2 = Locale.getDefault();
        Locale zhLocale = Locale.CHINESE;
        Intrinsics.checkExpressionValueIsNotNull(zhLocale, "Locale.CHINESE");
        String language = zhLocale.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(l2, "l");
        // Chinese locales count in units of 万 (ten thousand), others in K
        if (TextUtils.equals(language, l2.getLanguage())) {
            if (count <= 0) {
                return defaultText;
            }
            if (count <= 9999) {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String format = String.format("%d", Arrays.copyOf(new Object[]{Long.valueOf(count)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                return format;
            } else if (count <= 99999) {
                StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                String format2 = String.format("%.1f万", Arrays.copyOf(new Object[]{Double.valueOf(count / 10000.0)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
                return format2;
            } else {
                StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
                // Integer division truncates rather than rounds: 129999 becomes 12 and prints
                // "12万".
                String format3 = String.format("%d万", Arrays.copyOf(new Object[]{Long.valueOf(count / ((long) 10000))}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format3, "java.lang.String.format(format, *args)");
                return format3;
            }
        } else if (count <= 0) {
            return defaultText;
        } else {
            // Outside Chinese the plain-digit range stops at 999 rather than 9999.
            if (count <= 999) {
                StringCompanionObject stringCompanionObject4 = StringCompanionObject.INSTANCE;
                String format4 = String.format("%d", Arrays.copyOf(new Object[]{Long.valueOf(count)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format4, "java.lang.String.format(format, *args)");
                return format4;
            } else if (count <= 99999) {
                StringCompanionObject stringCompanionObject5 = StringCompanionObject.INSTANCE;
                // 1234 / 1000.0 gives "1.2K"; 99999 rounds up to "100.0K".
                String format5 = String.format("%.1fK", Arrays.copyOf(new Object[]{Double.valueOf(count / 1000.0)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format5, "java.lang.String.format(format, *args)");
                return format5;
            } else {
                StringCompanionObject stringCompanionObject6 = StringCompanionObject.INSTANCE;
                // Truncating division again: 123456 gives "123K".
                String format6 = String.format("%dK", Arrays.copyOf(new Object[]{Long.valueOf(count / ((long) 1000))}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format6, "java.lang.String.format(format, *args)");
                return format6;
            }
        }
    }

    /**
     * Single-argument shortcuts use an empty string as defaultText, so 0 yields "".
     */
    public static String formatCount(int count) {
        return formatCount(count, "");
    }

    public static String formatCount(long count) {
        return formatCount(count, "");
    }

    /**
     * Callers that leave defaultText out reach the defaulting form under the plain name.
     */
    public static String formatCount(int count, String defaultText, int mask, Object handler) {
        return formatCount$default(count, defaultText, mask, handler);
    }

    /**
     * The long form mirrors the int one, reaching the long formatCount$default.
     */
    public static String formatCount(long count, String defaultText, int mask, Object handler) {
        return formatCount$default(count, defaultText, mask, handler);
    }

    public static String format(int count) {
        return formatCount(count, "");
    }

    public static String format(long count) {
        return formatCount(count, "");
    }

    /**
     * Reads a count back from the text formatCount gives: "1.2 万" is 12000, "1.5K" is 1500, "42 " is 42. Text that
     * holds no number gives 0.
     */
    public static int parseCount(String text) {
        // Null text counts as zero rather than failing.
        if (text == null) {
            return 0;
        }
        String trimmed = text.trim();
        double unit = 1;
        // Only one trailing unit is stripped; the remaining number may carry a decimal point.
        if (trimmed.endsWith("万")) {
            unit = 10000;
            trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
        } else if (trimmed.endsWith("K") || trimmed.endsWith("k")) {
            unit = 1000;
            trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
        }
        try {
            // Math.round rounds to nearest, so "1.25 万" gives 12500. Text the parser rejects,
            // including the empty string left after stripping a lone "万", falls to the catch.
            // Values from formatCount lose precision on the way back: 123456 prints as "12 万" and
            // reads back as 120000.
            return (int) Math.round(Double.parseDouble(trimmed) * unit);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fan counts that arrive as text ("1.2 万") are read back to a number for tracking.
     */
    public static int format(String text) {
        return parseCount(text);
    }

    public static int formatCount(String text) {
        return parseCount(text);
    }

    public static int normalizeCount(String text) {
        return parseCount(text);
    }
}
