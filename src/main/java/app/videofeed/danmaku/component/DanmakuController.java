/*
 * Drives the danmaku of one video feed item. onAttach subscribes to three streams. Note updates
 * store the new note and restart paging from time 0 when they carry no payload. Inbound
 * DanmakuEvents are turned into presenter calls. Slide events from the parent layout turn their
 * end time into a seek. Each page is handled by DanmakuPageHandler, which keeps requesting from
 * each page's next start time; on the last page it emits Finished and hands that page to the
 * presenter. A load error starts the presenter with null data instead.
 */
package app.videofeed.danmaku.component;

import android.os.Bundle;

import app.framework.BaseController;
import app.modules.matrix.common.slide.SlideTimeEvent;
import app.error.ErrorLogger;
import app.core.matrix.danmaku.model.repo.DanmakuRepository;
import app.core.matrix.danmaku.model.repo.util.DanmakuUtils;
import app.utils.rx.ViewClicks;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the danmakus of the current note and forwards danmaku events to the presenter.
 */
public final class DanmakuController extends BaseController<DanmakuPresenter, DanmakuController, DanmakuRouter> {
    /**
     * Each item carries a position supplier, the new note and an optional payload.
     * NoteUpdateConsumer unpacks them into updateNote.
     */
    public Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable;
    
    /**
     * Throws UninitializedPropertyAccessException while the field is still null, so it may only be
     * called after injection.
     */
    public final BehaviorSubject<DanmakuAction> getDanmakuOutBehavior() {
        BehaviorSubject<DanmakuAction> danmakuOutBehavior = this.danmakuOutBehavior;
        if (danmakuOutBehavior != null) {
            return danmakuOutBehavior;
        }
        Intrinsics.throwUninitializedPropertyAccessException("danmakuOutBehavior");
        throw null;
    }
    
    /**
     * The same null check applies here, but the exception names the property isPlayerPlaying, not
     * playerPlaying.
     */
    public final Function0<Boolean> getPlayerPlaying() {
        Function0<Boolean> playerPlaying = this.playerPlaying;
        if (playerPlaying != null) {
            return playerPlaying;
        }
        Intrinsics.throwUninitializedPropertyAccessException("isPlayerPlaying");
        throw null;
    }
    
    public DanmakuRepository repo;
    public BehaviorSubject<DanmakuAction> danmakuOutBehavior;
    public BehaviorSubject<DanmakuEvent> danmakuInBehavior;
    public Function0<Boolean> playerPlaying;
    public VideoFeedConstraintLayoutV2 videoFeedConstraintLayout;
    /**
     * A freshly built NoteFeed until the first update replaces it. Each loadDanmakuPage call reads
     * the id of whichever note is current at that moment.
     */
    public NoteFeed note = new NoteFeed();

    // Loads one page of danmakus; further pages are requested until the last one arrives, then rendering starts.
    public final void loadDanmakuPage(long startTime) {
        DanmakuRepository repo = this.repo;
        if (repo != null) {
            // Successful pages go to DanmakuPageHandler and failures to LoadErrorHandler. Because
            // the page handler calls back into this method, a note with three pages leads to three
            // calls: first at startTime 0, then at the first and second pages' next begin times.
            ViewClicks.subscribeWithErrorHandler(DanmakuRepository.loadDanmakus$default(repo, this.note.getId(), startTime, 0, 0, 12, null), this, new DanmakuPageHandler(), new LoadErrorHandler());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }
    
    public final void updateNote(Function0<Integer> positionGetter, NoteFeed feedWithDiff, Object payload) {
        this.note = feedWithDiff;
        // With a non-null payload the note is still swapped but the danmakus are not reloaded.
        // With a null payload, paging starts again at time 0.
        if (payload == null) {
            this.loadDanmakuPage(0L);
        }
        
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // The subscriptions are made in a fixed order. If a later field is missing, the earlier
        // subscriptions are already active when the exception is thrown.
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable = this.updateObservable;
        if (updateObservable != null) {
            ViewClicks.subscribeWithProvider(updateObservable, this, new NoteUpdateConsumer());
            BehaviorSubject<DanmakuEvent> danmakuInBehavior = this.danmakuInBehavior;
            if (danmakuInBehavior != null) {
                ViewClicks.subscribeWithProvider(danmakuInBehavior, this, new DanmakuEventConsumer());
                VideoFeedConstraintLayoutV2 videoFeedConstraintLayout = this.videoFeedConstraintLayout;
                if (videoFeedConstraintLayout != null) {
                    // Errors on the slide stream are handed to ErrorLogger.logError through
                    // LogErrorFunction.
                    ViewClicks.subscribeWithErrorHandler(videoFeedConstraintLayout.getSlideTimeSubject(), this, new SlideEventConsumer(), new LogErrorFunction(ErrorLogger.INSTANCE));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoFeedConstraintLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("danmakuInBehavior");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("updateObservable");
        throw null;
    }

    @Override
    public void onDetach() {
        ((DanmakuPresenter)this.getPresenter()).release();
        // The presenter's release runs before the base detach. It does nothing unless danmaku is
        // supported and the view is prepared.
        super.onDetach();
    }
    
    public DanmakuController() {
        DefaultTimeSupplier defaultTimeSupplier = DefaultTimeSupplier.INSTANCE;
    }
    
    final class SlideEventConsumer extends Lambda<Unit> implements Function1<SlideTimeEvent, Unit> {
        SlideEventConsumer() {
            super(1);
        }
        
        /**
         * Only SlideEnd has an effect: its end time goes to presenter.seekTo, which ignores it
         * until the view is prepared. SlideProgress returns early, and SlideStart or any other
         * type leads to no call.
         */
        public final void accept(SlideTimeEvent it) {
            if (it instanceof SlideTimeEvent.SlideEnd) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).seekTo(((SlideTimeEvent.SlideEnd)it).getEndTime());
            } else {
                if (it instanceof SlideTimeEvent.SlideProgress) {
                    return;
                }
                
                boolean isBegin = it instanceof SlideTimeEvent.SlideStart;
            }
            
        }

        /**
         * This is the Function1 entry point that the subscription helpers call. It delegates to
         * accept and returns Unit, as do the other consumers in this class.
         */
        @Override
        public Unit invoke(SlideTimeEvent it) {
            this.accept(it);
            return Unit.INSTANCE;
        }
    }
    
    final class DanmakuEventConsumer extends Lambda<Unit> implements Function1<DanmakuEvent, Unit> {
        DanmakuEventConsumer() {
            super(1);
        }
        
        /**
         * Each event is matched by type in a fixed order, and an event of no listed type is
         * ignored. Only SendText reaches both the presenter and the repository.
         */
        public final void accept(DanmakuEvent type) {
            if (type instanceof DanmakuEvent.PlayState) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).setPlaying(((DanmakuEvent.PlayState)type).isPlaying());
            } else if (type instanceof DanmakuEvent.Hide) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).pauseDanmaku();
            } else if (type instanceof DanmakuEvent.Show) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).hide();
            } else if (type instanceof DanmakuEvent.Release) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).show();
            } else if (type instanceof DanmakuEvent.Seek) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).seekTo(((DanmakuEvent.Seek)type).getPosition());
            } else if (type instanceof DanmakuEvent.SendText) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).sendDanmaku(((DanmakuEvent.SendText)type).getContent());
                // The sent danmaku also goes to the back end, at the play time the presenter showed it at.
                ViewClicks.subscribeWithErrorHandler(repo.sendDanmaku(note.getId(), ((DanmakuEvent.SendText)type).getContent(), ((DanmakuPresenter)getPresenter()).getView().getCurrentTime() + 400L), DanmakuController.this, sent -> Unit.INSTANCE, new LogErrorFunction(ErrorLogger.INSTANCE));
            } else if (type instanceof DanmakuEvent.Reset) {
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).release();
            }

        }

        @Override
        public Unit invoke(DanmakuEvent type) {
            this.accept(type);
            return Unit.INSTANCE;
        }
    }
    
    final class NoteUpdateConsumer extends Lambda<Unit> implements Function1<Triple<? extends Function0<? extends Integer>, ? extends NoteFeed, ?>, Unit> {
        NoteUpdateConsumer() {
            super(1);
        }
        
        public final void accept(Triple<? extends Function0<? extends Integer>, ? extends NoteFeed, ?> update) {
            Intrinsics.checkParameterIsNotNull(update, "it");
            DanmakuController.this.updateNote((Function0<Integer>)update.getFirst(), (NoteFeed)update.getSecond(), update.getThird());
        }

        @Override
        public Unit invoke(Triple<? extends Function0<? extends Integer>, ? extends NoteFeed, ?> update) {
            this.accept(update);
            return Unit.INSTANCE;
        }
    }
    
    final class DanmakuPageHandler extends Lambda<Unit> implements Function1<VideoFeedDanmaku, Unit> {
        DanmakuPageHandler() {
            super(1);
        }
        
        public final void accept(VideoFeedDanmaku danmaku) {
            Intrinsics.checkParameterIsNotNull(danmaku, "it");
            // When hasNextPageDanmakus is true, the next request starts at getNextBeginMilSec and
            // this page is not given to the presenter. Only the page for which it returns false
            // reaches startDanmaku.
            if (DanmakuUtils.hasNextPageDanmakus(danmaku)) {
                loadDanmakuPage(danmaku.getNextBeginMilSec());
            } else {
                // Finished is emitted before startDanmaku is called, so subscribers receive it
                // before this load's callback and click listener are attached.
                getDanmakuOutBehavior().onNext(DanmakuAction.Finished.INSTANCE);
                ((DanmakuPresenter)DanmakuController.this.getPresenter()).startDanmaku(danmaku, getPlayerPlaying(), getDanmakuOutBehavior());
            }
        }

        @Override
        public Unit invoke(VideoFeedDanmaku danmaku) {
            this.accept(danmaku);
            return Unit.INSTANCE;
        }
    }
    
    final class LoadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        LoadErrorHandler() {
            super(1);
        }
        
        public final void accept(Throwable it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // startDanmaku still runs after the error is logged and passes null as the data that
            // reaches the parser factory. No Finished action is emitted on this path.
            ErrorLogger.logError(it);
            ((DanmakuPresenter)DanmakuController.this.getPresenter()).startDanmaku((VideoFeedDanmaku)null, getPlayerPlaying(), getDanmakuOutBehavior());
        }

        @Override
        public Unit invoke(Throwable it) {
            this.accept(it);
            return Unit.INSTANCE;
        }
    }
}
