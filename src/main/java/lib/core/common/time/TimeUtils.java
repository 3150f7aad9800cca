package lib.core.common.time;

/**
 * Splits a playing position in milliseconds into the whole minutes and the seconds past them that a time label
 * shows (TimeFormatter's formatMinutesSeconds).
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long toMinutes(long millis) {
        return millis / 60000L;
    }

    public static long toSeconds(long millis) {
        return millis / 1000L % 60L;
    }
}
