package app.log;

import android.util.Log;

/**
 * The level of a {@link LogBuilder} record; a record without one is written at info level.
 */
public enum LogLevel {
    ERROR(Log.ERROR);

    final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
