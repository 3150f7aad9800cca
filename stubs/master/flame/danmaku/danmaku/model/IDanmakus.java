/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.danmaku.model;

/** The danmakus a tap hit, in the order they show. */
public interface IDanmakus {
    /** The last of them, or null when there is none. */
    BaseDanmaku last();
}
