/*
 * Marks a page builder as the video_feed page and sets its page id to the string captured at
 * construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedPageIdTrack extends Lambda<Unit> implements Function1<TrackPageBuilder, Unit> {
    public final String $pageId;

    public VideoFeedPageIdTrack(String str) {
        super(1);
        this.$pageId = str;
    }

    @Override
    public final Unit invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.video_feed);
        // The id is set unchanged, null included; these are the same two writes
        // VideoFeedStringTrack makes.
        trackPageBuilder.setPageId(this.$pageId);
        return Unit.INSTANCE;
    }
}
