package app.minezo.noteclick;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.action.EngagesAction;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoItemTopicAction;
import app.feed.action.VideoStatusActions;
import feed.notecard.base.ItemComponentBinder;
import p.z.c.n;
import o.a.r_2;
import o.a.q0.c;

/**
 * Exposes the event streams of the components passed in. Controllers built on the same components
 * object therefore observe the same streams.
 */
public final class VideoFeedItemController extends ItemComponentBinder<NoteFeed> {
    public final VideoItemComponents item;

    public VideoFeedItemController(VideoItemComponents videoItemComponents) {
        super(videoItemComponents);
        n.b(videoItemComponents, "item");
        this.item = videoItemComponents;
    }

    public final c<Integer> getPositionSubject() {
        return this.item.getPositionSubject();
    }

    public final r_2<VideoItemTopicAction> observeVideoComplete() {
        return this.item.getTopicActionSubject();
    }

    public final r_2<VideoActions> observeVideoError() {
        return this.item.getVideoActionSubject();
    }

    public final r_2<OtherActions> observeVideoPause() {
        return this.item.getOtherActionSubject();
    }

    public final r_2<VideoStatusActions> observeVideoTrackEvents() {
        // Only the status stream is passed through f() before being returned. The others are
        // returned directly.
        return ((r_2) this.item.getVideoStatusSubject()).f();
    }

    public final r_2<EngagesAction> observeVideoStart() {
        return this.item.getEngageActionSubject();
    }
}
