/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.danmaku.model.android;

/** The settings a danmaku layer is prepared with. */
public class DanmakuContext {
}
