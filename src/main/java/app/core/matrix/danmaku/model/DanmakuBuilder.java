package app.core.matrix.danmaku.model;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/** Makes the danmakus a danmaku layer shows. */
public final class DanmakuBuilder {

    private DanmakuBuilder() {
    }

    /** A danmaku of the text, due at the play time (ms), for a layer prepared with the context. */
    public static BaseDanmaku createDanmaku(DanmakuContext context, String content, long timeMilSec) {
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = content;
        danmaku.time = timeMilSec;
        return danmaku;
    }
}
