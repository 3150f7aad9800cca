/*
 * Rx success handler that caches the first segment's video url.
 */
package video.feed.player.cache;

import app.video.segment.SegmentVideoInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheFirstUrlAction extends Lambda implements Function1 {
    public static final CacheFirstUrlAction INSTANCE = new CacheFirstUrlAction();

    public CacheFirstUrlAction() {
        super(1);
    }

    @Override
    public Object invoke(Object list) {
        invoke((List<SegmentVideoInfo>) list);
        return Unit.INSTANCE;
    }

    public final void invoke(List<SegmentVideoInfo> it) {
        SegmentVideoCacheManager segmentVideoCacheManager = SegmentVideoCacheManager.INSTANCE;

        // For an empty list, or a first entry with a null url, the empty string is passed on to
        // the cache manager.
        SegmentVideoInfo segmentVideoInfo = it.isEmpty() ? null : it.get(0);
        String url;
        if (segmentVideoInfo != null) {
            url = segmentVideoInfo.getUrl();
        } else {
            url = null;
        }
        segmentVideoCacheManager.cacheSegmentVideo(url != null ? url : "");
    }
}
