/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.danmaku.model;

/** One danmaku: its text and the play time (ms) it shows at. */
public class BaseDanmaku {
    public CharSequence text;
    public long time;
}
