/*
 * Wraps a fetched list of segment infos into one SegmentVideoEntity.
 */
package video.feed.player;

import app.video.segment.SegmentVideoEntity;
import app.video.segment.SegmentVideoInfo;
import io.reactivex.functions.Function;
import java.util.List;

public final class SegmentListMapper implements Function<List<SegmentVideoInfo>, SegmentVideoEntity> {
    /**
     * The function keeps no state, so this one shared instance serves every map call in
     * fetchSegmentList.
     */
    public static final SegmentListMapper INSTANCE = new SegmentListMapper();

    @Override
    public final SegmentVideoEntity apply(List<SegmentVideoInfo> it) {
        return new SegmentVideoEntity(it);
    }
}
