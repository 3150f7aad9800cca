/*
 * Configures and controls the danmaku view of one video item. startDanmaku builds a new context
 * and attaches the draw callback and a click listener that republish engine events as
 * DanmakuActions. It then creates a parser from the loaded data, prepares the view and pauses or
 * resumes it based on the account setting. The other methods are thin controls over the same view,
 * and sendDanmaku depends on the context that an earlier startDanmaku created.
 */
package app.videofeed.danmaku.component;

import app.account.AccountManager;
import app.core.matrix.common.config.MatrixConfig;
import app.error.ErrorLogger;
import app.core.matrix.danmaku.model.DanmakuBuilder;
import app.core.matrix.danmaku.model.view.config.DanmakuConfigFactory;

import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku;
import com.lorvodex.matrix.videofeed.item.danmaku.VideoItemDanmakuView;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import master.flame.danmaku.danmaku.model.IDanmakus;
import app.framework.BasePresenter2;

public final class DanmakuPresenter extends BasePresenter2<VideoItemDanmakuView> {
    /**
     * Null until the first startDanmaku that runs with danmaku supported, and replaced on each
     * such call. sendDanmaku reads it to build new danmakus.
     */
    public master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    /**
     * Rebuilt from the loaded data on each start and handed to prepare together with the context.
     */
    public master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser;
    
    public final void startDanmaku(VideoFeedDanmaku data, Function0<Boolean> isPlayerPlaying, BehaviorSubject<DanmakuAction> danmakuBehavior) {
        Intrinsics.checkParameterIsNotNull(isPlayerPlaying, "isPlayerPlaying");
        Intrinsics.checkParameterIsNotNull(danmakuBehavior, "danmakuBehavior");
        // When danmaku is unsupported, nothing is configured and danmakuContext keeps its earlier
        // value. sendDanmaku then adds nothing if no earlier start created a context.
        if (!MatrixConfig.INSTANCE.isDanmakuSupported()) {
            return;
        }
        this.danmakuContext = DanmakuConfigFactory.INSTANCE.createDanmakuContext();
        VideoItemDanmakuView view = (VideoItemDanmakuView)this.getView();
        // A new callback replaces the previous one on every start and carries the current playing
        // check and output subject.
        view.setCallback(new DanmakuCallback(view, this, isPlayerPlaying, danmakuBehavior, data));
        view.setOnDanmakuClickListener(new master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener() {
            public boolean onViewClick(master.flame.danmaku.controller.IDanmakuView danmakuView) {
                return false;
            }

            public boolean onDanmakuClick(IDanmakus danmakus) {
                if (danmakus != null) {
                    // Of the danmakus hit by a tap, only the last in the collection is reported.
                    // The listener returns true after publishing Clicked and false when nothing
                    // was hit.
                    master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakus.last();
                    if (danmaku != null) {
                        danmakuBehavior.onNext(new DanmakuAction.Clicked(danmaku));
                        return true;
                    }
                }

                return false;
            }

            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }
        },  true);
        this.danmakuParser = DanmakuConfigFactory.INSTANCE.createParser(data);
        // The callback is attached before prepare, so it is already in place to receive prepared()
        // and start the view.
        view.prepare(this.danmakuParser, this.danmakuContext);
        // The account setting chooses between pause() and resume(), the same pair setPlaying uses for false
        // and true.
        if (!AccountManager.getUserInfo().isDanmakuOpened()) {
            view.pause();
        } else {
            view.resume();
        }
        
        // These rendering options are applied after prepare: the frame-rate display is turned off
        // and the drawing cache is turned on.
        view.showFPS(false);
        view.enableDanmakuDrawingCache(true);
    }
    
    public final void sendDanmaku(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext = this.danmakuContext;
        // For example, with the view at time 10000 the new danmaku is placed at 10400. The
        // controller adds the same 400 to getCurrentTime when it sends the text to the repository.
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext != null? DanmakuBuilder.createDanmaku(danmakuContext, content, ((VideoItemDanmakuView)this.getView()).getCurrentTime() + 400L):null;
        if (danmaku != null) {
            ((VideoItemDanmakuView)this.getView()).addDanmaku(danmaku);
        }
        
    }
    
    public final void seekTo(long seek) {
        // Like show, hide, pauseDanmaku and release, this acts only when danmaku is supported and
        // the view's isPrepared() returns true.
        if (MatrixConfig.INSTANCE.isDanmakuSupported() && ((VideoItemDanmakuView)this.getView()).isPrepared()) {
            ((VideoItemDanmakuView)this.getView()).seekTo(Long.valueOf(seek));
        }
        
    }
    
    /**
     * Unlike the other controls, this does not check danmaku support or the view's isPrepared().
     */
    public final void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            ((VideoItemDanmakuView)this.getView()).resume();
        } else {
            ((VideoItemDanmakuView)this.getView()).pause();
        }
    }
    
    public final void show() {
        if (MatrixConfig.INSTANCE.isDanmakuSupported() && ((VideoItemDanmakuView)this.getView()).isPrepared()) {
            ((VideoItemDanmakuView)this.getView()).show();
        }
        
    }
    
    public final void release() {
        // Reached from onDetach and from Reset events. It has no effect on a view that is not
        // prepared.
        if (MatrixConfig.INSTANCE.isDanmakuSupported() && ((VideoItemDanmakuView)this.getView()).isPrepared()) {
            ErrorLogger.log("danmakuView", "danmakuRelease ~~");
            ((VideoItemDanmakuView)this.getView()).clear();
            ((VideoItemDanmakuView)this.getView()).release();
        }
        
    }
    
    public final void hide() {
        if (MatrixConfig.INSTANCE.isDanmakuSupported() && ((VideoItemDanmakuView)this.getView()).isPrepared()) {
            ((VideoItemDanmakuView)this.getView()).hide();
        }
        
    }
    
    public final void pauseDanmaku() {
        if (MatrixConfig.INSTANCE.isDanmakuSupported() && ((VideoItemDanmakuView)this.getView()).isPrepared()) {
            ((VideoItemDanmakuView)this.getView()).pause();
        }
        
    }
    
    public DanmakuPresenter(VideoItemDanmakuView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }
}
