/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.danmaku.model;

/** The danmaku layer's play clock. */
public class DanmakuTimer {
    public long currMillisecond;
}
