/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the callback a danmaku layer reports its progress to. */
public class DrawHandler {
    public interface Callback {
        /** The layer is prepared and may start. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        /** A danmaku came on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
