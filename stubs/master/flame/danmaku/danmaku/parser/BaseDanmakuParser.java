/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.danmaku.parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Gives a danmaku layer the danmakus it starts with. */
public abstract class BaseDanmakuParser {
    public abstract List<BaseDanmaku> parse();
}
