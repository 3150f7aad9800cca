/*
 * Formats byte sizes, durations and minute:second pairs as display strings. Sizes and durations
 * use Locale.US and build fresh strings. formatMinutesSeconds instead writes through one static
 * Formatter wrapped around a static StringBuilder; both are created in the static initializer with
 * the default locale, and the builder is cleared before each use. The static methods forward to
 * the Companion instance.
 */
package app.player.util;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimeFormatter {
    /**
     * Shared output buffer behind formatter; formatMinutesSeconds empties it before every format
     * so earlier output is not kept.
     */
    public static final StringBuilder builder = new StringBuilder();

    public static final Formatter formatter;
    public static final TimeFormatter.Companion Companion;

    public TimeFormatter() {

    }

    public static final Formatter getFormatter() {
        return formatter;
    }

    public static final StringBuilder getBuilder() {
        return builder;
    }

    static {
        Companion = new TimeFormatter.Companion((DefaultConstructorMarker) null);
        Formatter sharedFormatter = new Formatter(builder, Locale.getDefault());
        formatter = sharedFormatter;
    }

    /** Kotlin callers reach the Companion's formatters through these (Kotlin takes TimeFormatter.Companion for the class). */
    public static String formatMinutesSeconds(long minutes, long seconds) {
        return Companion.formatMinutesSeconds(minutes, seconds);
    }

    public static String formatDuration(long timeStamp) {
        return Companion.formatDuration(timeStamp);
    }

    public static String formatSize(long length) {
        return Companion.formatSize(length);
    }

    public static final class Companion {
        public Companion() {
        }

        //大小格式化
        public final String formatSize(long length) {
            // Units are decimal: 250000 gives 0.25 MB, 1500 gives 1.5 KB and 99 gives 99 B. Sizes
            // switch to MB from 100000 up, so 100000 shows as 0.10 MB. Negative lengths fall to
            // the byte branch.
            if (length >= 100000L) {
                Locale us = Locale.US;
                float value = (float) length / 1000.0F / 1000.0F;
                return String.format(us, "%.2f MB", Arrays.copyOf(new Object[]{value}, 1));
            } else if (length >= 100L) {
                Locale us2 = Locale.US;
                float value3 = (float) length / 1000.0F;
                return String.format(us2, "%.1f KB", Arrays.copyOf(new Object[]{value3}, 1));
            } else {
                Locale us3 = Locale.US;
                return String.format(us3, "%d B", Arrays.copyOf(new Object[]{length}, 1));
            }
        }

        //时长格式化
        public final String formatDuration(long timeStamp) {
            String result;
            // 1500 gives 1.50 sec and 999 gives 999 msec; negative values take the msec branch.
            if (timeStamp >= 1000L) {
                Locale us = Locale.US;
                float value = (float) timeStamp / 1000.0F;
                result = String.format(us, "%.2f sec", Arrays.copyOf(new Object[]{value}, 1));
                return result;
            } else {
                Locale us2 = Locale.US;
                Long millis = timeStamp;
                result = String.format(us2, "%d msec", Arrays.copyOf(new Object[]{millis}, 1));
                return result;
            }
        }

        //按%d:%02d进行格式化
        public final String formatMinutesSeconds(long minutes, long seconds) {
            // Without this reset the Formatter would append to the text left by the previous call.
            // For example, 3 and 7 give 3:07; seconds are zero-padded to two digits but not
            // capped, so 75 stays 75.
            TimeFormatter.getBuilder().setLength(0);
            String result = TimeFormatter.getFormatter().format("%d:%02d", minutes, seconds).toString();
            return result;
        }

        /**
         * Delegates to the no-argument constructor; the static initializer passes null for the
         * marker.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
