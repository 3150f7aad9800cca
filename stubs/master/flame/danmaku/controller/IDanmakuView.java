/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** A danmaku layer, as its click listener sees it. */
public interface IDanmakuView {
    interface OnDanmakuClickListener {
        /** Danmakus tapped; true when the tap is handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** The layer tapped where no danmaku is; true when the tap is handled. */
        boolean onViewClick(IDanmakuView view);
    }
}
