/*
 * Marks a page builder as the video_feed page with the page id captured at construction, making
 * the same writes as VideoFeedPageIdTrack.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedStringTrack extends Lambda<Unit> implements Function1<TrackPageBuilder, Unit> {
    public final String $pageId;

    public VideoFeedStringTrack(String str) {
        super(1);
        // Final, so one instance always reports the same id.
        this.$pageId = str;
    }

    @Override
    public final Unit invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.video_feed);
        trackPageBuilder.setPageId(this.$pageId);
        return Unit.INSTANCE;
    }
}
