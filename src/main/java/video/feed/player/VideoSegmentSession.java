/*
 * Holds one note's segment playback state: the note, its outer feed data, and the player slot and
 * id, fixed at construction. It also holds a mutable start time and the last fetched segment list.
 * fetchSegmentList requests the note's segments by note id and wraps them with SegmentListMapper.
 * It stores each result on the session before delivering it on the Android main thread.
 */
package video.feed.player;

import app.video.segment.SegmentVideoEntity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.net.api.XhsApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class VideoSegmentSession {
    public long startTime;
    public SegmentVideoEntity segmentList;
    public long lastFetchTime;
    public final NoteFeed videoFeed;
    public final VideoFeedData outerData;
    public final int playerIndex;
    public final String playerId;

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Set segment list
     */
    public final void setSegmentList(SegmentVideoEntity segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * The check is strict. With lastFetchTime at 5000 ms, a call at 6000 gives 1000 and returns
     * false, while a call at 6001 returns true.
     */
    public final boolean isFetchExpired() {
        return System.currentTimeMillis() - lastFetchTime > 1000;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final SegmentVideoEntity getSegmentList() {
        return this.segmentList;
    }

    public final Observable<SegmentVideoEntity> fetchSegmentList() {
        // doOnNext runs before observeOn. The segment list is therefore stored on the thread that
        // emitted the response, and subscribers on the main thread already see it set.
        Observable observeOn = (XhsApi.INSTANCE.getEdithService(NoteDetailService.class).getSegmentVideoListInfo(videoFeed.getId())).map(SegmentListMapper.INSTANCE).doOnNext(new Consumer<SegmentVideoEntity>() {
            @Override
            public final void accept(SegmentVideoEntity it) {
                VideoSegmentSession.this.setSegmentList(it);
            }
        }).observeOn(AndroidSchedulers.mainThread());
        return observeOn;
    }

    public final VideoFeedData getOuterData() {
        return this.outerData;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    public final int getPlayerIndex() {
        return playerIndex;
    }

    public final NoteFeed getVideoFeed() {
        return videoFeed;
    }

    public VideoSegmentSession(NoteFeed videoFeed, VideoFeedData outerData, int playerIndex, String playerId) {
        this.videoFeed = videoFeed;
        this.outerData = outerData;
        this.playerIndex = playerIndex;
        this.playerId = playerId;
    }
}
