/*
 * Wraps a VideoItemComponents and exposes its subjects as streams, so feed code can watch item
 * events through one controller. The method names do not follow the subjects they return, so match
 * them by return type; observeVideoComplete, for example, returns the topic action subject.
 */
package app.minezo.noteclick;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.action.EngagesAction;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoItemTopicAction;
import app.feed.action.VideoStatusActions;
import feed.notecard.base.ItemComponentBinder;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class VideoFeedItemController extends ItemComponentBinder<NoteFeed> {
    public final VideoItemComponents item;

    public VideoFeedItemController(VideoItemComponents videoItemComponents) {
        super(videoItemComponents);
        Intrinsics.checkParameterIsNotNull(videoItemComponents, "item");
        this.item = videoItemComponents;
    }

    /**
     * Returned as a PublishSubject rather than an Observable, so callers can also push positions
     * into it.
     */
    public final PublishSubject<Integer> getPositionSubject() {
        return this.item.getPositionSubject();
    }

    public final Observable<VideoItemTopicAction> observeVideoComplete() {
        return this.item.getTopicActionSubject();
    }

    public final Observable<VideoActions> observeVideoError() {
        return this.item.getVideoActionSubject();
    }

    public final Observable<OtherActions> observeVideoPause() {
        return this.item.getOtherActionSubject();
    }

    /**
     * hide() wraps the subject so callers cannot cast it back and emit into it.
     */
    public final Observable<VideoStatusActions> observeVideoTrackEvents() {
        // Only the status stream is passed through hide() before being returned. The others are
        // returned directly.
        return ((Observable) this.item.getVideoStatusSubject()).hide();
    }

    public final Observable<EngagesAction> observeVideoStart() {
        return this.item.getEngageActionSubject();
    }
}
