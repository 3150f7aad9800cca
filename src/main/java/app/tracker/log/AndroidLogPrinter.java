/*
 * Maps Logger's numeric levels onto the matching android.util.Log calls under one fixed tag;
 * Logger's own level check decides beforehand whether a message arrives here.
 */
package app.tracker.log;

import android.util.Log;

/**
 * Prints the agent's log to the Android log under the tag "Tracker".
 */
public class AndroidLogPrinter {
    private static final String TAG = "Tracker";

    public void print(int level, String message) {
        switch (level) {
            case Logger.ERROR:
                Log.e(TAG, message);
                break;
            case Logger.WARN:
                Log.w(TAG, message);
                break;
            case Logger.INFO:
                Log.i(TAG, message);
                break;
            case Logger.DEBUG:
                Log.d(TAG, message);
                break;
            // Any other level, VERBOSE (5) or an out-of-range value, prints as verbose.
            default:
                Log.v(TAG, message);
                break;
        }
    }
}
