/*
 * Holds process-wide player settings and per-session start times as static state behind a
 * singleton, and starts DNS warm-up. init posts WarmupRunner to run when the main thread is idle.
 * That runner calls prewarmDns, which hands DnsPrewarmAction to the player thread, where each
 * entry of dnsHosts is resolved.
 */
package app.player.core;

import android.util.SparseArray;
import common.app.AppContextHolder;
import app.player.util.MainThread;

public final class VideoPlayerManager {
    // Hosts whose DNS entries are resolved ahead of playback.
    public static final String[] dnsHosts;
    public static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private static final SparseArray<Long> sessionStartTimes = new SparseArray();
    /**
     * -1 means no recognized mode; setPlayMode stores only 0, 1 or 2 and maps anything else to -1.
     */
    private static int playMode = -1;
    private static boolean debugEnabled = true;
    private static boolean preloadEnabled;
    /** Turned off for good once a video had to fall back to a lower quality. */
    private static boolean highQualityEnabled = true;

    /**
     * Ignores the manager argument and returns the shared static array itself.
     */
    public static final String[] getDnsHosts(VideoPlayerManager manager) {
        return dnsHosts;
    }

    /**
     * Bridge that WarmupRunner uses to reach prewarmDns on the given manager.
     */
    public static final void prewarmDnsFor(VideoPlayerManager manager) {
        manager.prewarmDns();
    }

    public final boolean isMatchParentMode() {
        // True only after setPlayMode(2).
        return playMode == 2;
    }

   static {
      // Entries mix http, https and scheme-less forms; each is passed unchanged to readDns.
      String[] strArr = new String[7];
      strArr[0] = "http://v.video-host.example";
      strArr[1] = "http://sns-video-qc.media-cdn.example";
      strArr[2] = "http://sns-video-hw.media-cdn.example";
      strArr[3] = "http://sns-video-qn.media-cdn.example";
      strArr[4] = "https://store.video-host.example";
      strArr[5] = "hey-video.media-cdn.example";
      strArr[6] = "https://vi.video-host.example";
      dnsHosts = strArr;
      // This block runs after the field declarations above, so preloadEnabled starts true despite
      // its false default.
      preloadEnabled = true;
      debugEnabled = true;
   }

   public final void setPlayMode(int mode) {
      // Example: setPlayMode(5) stores -1, while setPlayMode(2) makes isMatchParentMode return
      // true.
      switch (mode) {
         case 0:
            mode = 0;
            break;
         case 1:
            mode = 1;
            break;
         case 2:
            mode = 2;
            break;
         default:
            mode = -1;
            break;
      }
      playMode = mode;
   }

   public final void init(android.content.Context app) {
      // Initializes Chromium's base ContextUtils with the context from AppContextHolder, then
      // defers DNS warm-up until the main thread is idle.
      org.chromium.base.ContextUtils.initApplicationContext(AppContextHolder.INSTANCE.getAppContext());
      MainThread.INSTANCE.postIdle(WarmupRunner.INSTANCE);
   }

   public final void removeSessionStart(VideoViewSession session) {
      // Entries are keyed by the hash code of the session id, so two sessions whose ids share a
      // hash code share one entry.
      sessionStartTimes.remove(session.getSessionId().hashCode());
   }

   public final long getSessionStart(VideoViewSession session) {
      // Returns 0 when no start time is recorded for the session.
      return sessionStartTimes.get(session.getSessionId().hashCode(), 0L);
   }

   public final void recordSessionStart(VideoViewSession session, long startTimeMs) {
      // Non-positive times are ignored, so an earlier recorded value stays in place and lookups
      // still return it.
      if (startTimeMs > 0) {
         sessionStartTimes.put(session.getSessionId().hashCode(), Long.valueOf(startTimeMs));
      }
   }

   public final void setHighQualityEnabled(boolean enabled) {
      highQualityEnabled = enabled;
   }

   public final void setDebugEnabled(boolean enabled) {
      debugEnabled = enabled;
   }

   public final boolean isDebugEnabled() {
      return debugEnabled;
   }

   public final void setPreloadEnabled(boolean enabled) {
      preloadEnabled = enabled;
   }

   public final boolean isPreloadEnabled() {
      return preloadEnabled;
   }

   public final void prewarmDns() {
      // Returns at once; the hosts are resolved later on the player thread.
      MainThread.INSTANCE.postToPlayerThread(DnsPrewarmAction.INSTANCE);
   }
}
