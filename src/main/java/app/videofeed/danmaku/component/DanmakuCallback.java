/*
 * Receives draw callbacks from the danmaku engine for one item view. Each danmaku that is shown is
 * republished as a Dispatched action on the shared subject. When the engine reports that it is
 * prepared, the view is started only if the player is already playing. Timer updates and
 * drawing-finished callbacks do nothing. DanmakuPresenter.startDanmaku creates a new instance on
 * each start and attaches it to the view.
 */
package app.videofeed.danmaku.component;

import app.error.ErrorLogger;

import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku;
import com.lorvodex.matrix.videofeed.item.danmaku.VideoItemDanmakuView;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function0;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuCallback implements master.flame.danmaku.controller.DrawHandler.Callback {
    public final VideoItemDanmakuView view;
    /**
     * This is queried only in prepared(), and its result decides whether rendering starts at once.
     */
    public final Function0 isPlayerPlaying;
    public final BehaviorSubject danmakuBehavior;

    public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {
    }

    public void drawingFinished() {
    }

    public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
        // Null danmakus are dropped here because Dispatched would reject them.
        if (danmaku != null) {
            this.danmakuBehavior.onNext(new DanmakuAction.Dispatched(danmaku));
        }

    }

    public void prepared() {
        ErrorLogger.log("danmakuView", "danmakuView is Prepared");
        // start() runs only if the player is already playing. A null result from isPlayerPlaying
        // throws on unboxing. The cast needs the view to be a DanmakuView, otherwise it throws
        // ClassCastException.
        if ((Boolean)this.isPlayerPlaying.invoke()) {
            ErrorLogger.log("danmakuView", "danmakuView is Prepared then start");
            ((DanmakuView)this.view).start();
        }

    }

    public DanmakuCallback(VideoItemDanmakuView view, DanmakuPresenter presenter, Function0 isPlayerPlaying, BehaviorSubject danmakuBehavior, VideoFeedDanmaku danmaku) {
        this.view = view;
        this.isPlayerPlaying = isPlayerPlaying;
        this.danmakuBehavior = danmakuBehavior;
    }
}
