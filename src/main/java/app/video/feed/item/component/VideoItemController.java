/*
 * Drives one video feed item. Once its fields are injected, onAttach subscribes to four streams.
 * Feed updates switch between portrait and landscape layouts. A DETACHED lifecycle event clears
 * landscape mode. Single clicks and seek bar dragging reach the presenter only while isLandscape
 * is true. So isLandscape is the shared state that gates click and drag handling.
 */
package app.video.feed.item.component;

import android.os.Bundle;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.item.FeedSourceEvent;
import app.feed.operate.VideoFeedRepository;
import app.minezo.noteclick.VideoFeedPayload;
import app.feed.controls.ScreenOrientation;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.error.ErrorLogger;
import lorvodex.lifecycle.HolderEvent;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 总的控制类，接收横竖屏、生命周期、点击与拖拽事件并驱动 presenter
 */
public final class VideoItemController extends BaseController<
        VideoItemPresenter,
        VideoItemController,
        VideoItemRouter> {
    /**
     * The five dependency fields are public so that ControllerInjector can assign them. They stay
     * null until injection, and onAttach dereferences them, so injection must happen before
     * attach.
     */
    public Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDateObservable;

    public Observable<Pair<HolderEvent, Integer>> lifecycleObservable;

    public VideoFeedRepository repo;

    /**
     * 用户交互相关
     */
    public Observable<FeedSourceEvent> clickEventsObservable;

    public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusObservable;

    /**
     * Set true by both landscape events and false by portrait and by DETACHED.
     * LANDSCAPE_NORMAL_SCREEN does not change it.
     */
    public boolean isLandscape;

    public VideoItemController() {
        // 构造一个默认的 NoteFeed，结果未被保存
        new NoteFeed();
    }

    /**
     * 当 updateDateObservable 的事件来了触发
     */
    public final void handleFeedUpdate(Function0<Integer> callback, NoteFeed note, Object event) {
        // Events are compared by identity against VideoFeedPayload constants. Any other event,
        // including null, changes nothing.
        if (event == null) return;
        // The left and right branches differ only in the ScreenOrientation passed to
        // showLandscape. Both then show all controls for 3000 ms.
        if (event == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) {
            isLandscape = true;
            getPresenter().showLandscape(note,
                    ScreenOrientation.SCREEN_LANDSCAPE_LEFT);
            getPresenter().onLandscapeEntered();
        } else if (event == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT) {
            isLandscape = true;
            getPresenter().showLandscape(note,
                    ScreenOrientation.SCREEN_LANDSCAPE_RIGHT);
            getPresenter().onLandscapeEntered();
        } else if (event == VideoFeedPayload.ORIENTATION_PORTRAIT) {
            // Going back to portrait also removes any pending auto-hide, so controls shown in
            // landscape are not hidden later by a stale callback.
            isLandscape = false;
            getPresenter().showPortrait(note);
            getPresenter().cancelHideCallbacks();
        } else if (event == VideoFeedPayload.LANDSCAPE_NORMAL_SCREEN) {
            // Shows the controls for 3000 ms, leaving isLandscape and the layout unchanged.
            getPresenter().onLandscapeEntered();
            //先不做其他操作
        }
    }

    public final VideoFeedRepository getRepo() {
        return repo;
    }

    /**
     * Clears the flag whatever the position is.
     */
    public final void resetLandscape(int position) {
        isLandscape = false;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        ViewClicks.subscribe(
                updateDateObservable,
                this,
                e -> {
                    // The callback in the triple's first part is passed on, but handleFeedUpdate
                    // never calls it.
                    handleFeedUpdate(e.getFirst(), e.getSecond(), e.getThird());
                    return Unit.INSTANCE;
                }
        );
        ViewClicks.subscribe(lifecycleObservable, this, pair -> {
            // Only DETACHED has a case; every other HolderEvent falls through to return Unit.
            switch (pair.getFirst()) {
                case DETACHED:
                    resetLandscape(pair.getSecond());
                    break;
            }
            return Unit.INSTANCE;
        });
        // && short-circuits left to right, so in portrait the repository is never asked. A
        // SINGLE_CLICK passes only when isLandscape is true and isClickExpired() returns true;
        // other event types are dropped.
        Observable<FeedSourceEvent> singleClickObservable = clickEventsObservable.filter(it -> isLandscape && getRepo().isClickExpired() && it == FeedSourceEvent.SINGLE_CLICK);
        // Only this subscription gets an explicit error handler; errors go to ErrorLogger through
        // LogErrorReference.
        ViewClicks.subscribe(singleClickObservable, this,
                it -> {
                    getPresenter().onSingleClick();
                    return Unit.INSTANCE;
                }, new LogErrorReference(ErrorLogger.INSTANCE)
        );

        // Dragging statuses reach the handler only in landscape. The
        // BehaviorSubject replays the last status on subscribe.
        Observable<SeekBarDraggingStatus> draggingObservable =
                seekBarDraggingStatusObservable.filter(it -> isLandscape);
        ViewClicks.subscribe(draggingObservable, this,
                (dragging) -> {
            // The filter has just checked isLandscape, so showAll is true and all controls are
            // shown unless the flag changed in between.
            getPresenter().applyControlsVisibility(isLandscape);
                            if (dragging.getDragging()) {
                                //这样，拖拽时，进度条不会被隐藏
                                getPresenter().removeHideCallbacks();
                            } else {
                                //延迟隐藏
                                getPresenter().showControlsFor(3000L, true);
                            }
                    return Unit.INSTANCE;
                }
        );
    }
}
