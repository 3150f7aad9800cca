package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.CapaTag;
import tracker.data.model.event.TrackPage;

public final class VideoFeedStringTrack extends Lambda<Unit> implements Function1<TrackPage.Builder, Unit> {
    public final String $pageId;

    public VideoFeedStringTrack(String str) {
        super(1);
        this.$pageId = str;
    }

    @Override
    public final Unit invoke(TrackPage.Builder trackPageBuilder) {
        // The page is always video_feed. Only the page id varies, and it comes from the string
        // captured at construction.
        trackPageBuilder.setPage(CapaTag.video_feed);
        trackPageBuilder.setPageId(this.$pageId);
        return Unit.INSTANCE;
    }
}
