package app.feed.monitor;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times how long a bound video takes to start playing: startTracking() marks when a video is bound to its player,
 * markPlayStart() when it starts to play, and report() logs the time between the two (tag "Playback") and
 * forgets both. A report before any binding logs nothing.
 */
public final class PlaybackTracker {
    public static final PlaybackTracker INSTANCE = new PlaybackTracker();
    private static final String TAG = "Playback";
    private static long boundAt = -1;
    private static long playAt = -1;

    private PlaybackTracker() {
    }

    public static synchronized void startTracking() {
        boundAt = SystemClock.elapsedRealtime();
        playAt = -1;
    }

    public static synchronized void markPlayStart() {
        if (boundAt >= 0 && playAt < 0) {
            playAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Logs and returns the ms from binding to the start of playback (to now, when it has not started yet), or -1
     * when nothing was bound.
     */
    public static synchronized long report() {
        if (boundAt < 0) {
            return -1;
        }
        long end = playAt >= 0 ? playAt : SystemClock.elapsedRealtime();
        long elapsed = end - boundAt;
        Log.i(TAG, (playAt >= 0 ? "bind to play " : "bind, not playing yet, ") + elapsed + "ms");
        boundAt = -1;
        playAt = -1;
        return elapsed;
    }
}
