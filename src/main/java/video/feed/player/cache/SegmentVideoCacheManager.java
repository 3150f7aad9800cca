/*
 * Starts segment video caching through CacheManager. Every request is keyed by "segment-video-"
 * plus a url.
 */
package video.feed.player.cache;

import app.error.ErrorLogger;
import app.video.segment.SegmentVideoInfo;
import app.utils.rx.ViewClicks;
import video.cache.CacheManager;
import video.cache.SegmentCacheRequest;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.net.api.XhsApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Video segmentation cache manager
 */
public final class SegmentVideoCacheManager {
    public static final SegmentVideoCacheManager INSTANCE = new SegmentVideoCacheManager();

    /**
     * Caches a single segment video url, requested as given
     */
    public final void cacheSegmentVideo(String videoUrl) {
        String httpUrl;
        ErrorLogger.log("SegmentVideoCacheManager", "[cacheSegmentVideo] cache " + videoUrl);
        if (videoUrl.startsWith("https://")) {
            httpUrl = videoUrl.replace("https://", "http://");
        } else {
            httpUrl = videoUrl;
        }
        ErrorLogger.log("SegmentVideoCacheManager", "[cacheSegmentVideo] videoUrl =" + videoUrl);

        SegmentCacheRequest segmentCacheRequest = new SegmentCacheRequest(videoUrl, "segment-video-" + httpUrl);
        CacheManager.INSTANCE.cacheRequests(segmentCacheRequest);
    }

    /**
     * Fetches the segment list of a note and caches its first video
     */
    public final void prefetchSegmentVideos(String noteId, ScopeProvider scopeProvider) {
        // The list is delivered on the main thread. The subscription is tied to the given scope,
        // so it ends when that scope ends.
        Observable<List<SegmentVideoInfo>> observeOn = (XhsApi.INSTANCE.getEdithService(NoteDetailService.class).getSegmentVideoListInfo(noteId)).observeOn(AndroidSchedulers.mainThread());
        // CacheFirstUrlAction handles success and caches only the first url. Errors go to
        // ErrorLogger.e.
        ViewClicks.subscribe(observeOn, scopeProvider, CacheFirstUrlAction.INSTANCE, new ErrorHandlerRef(ErrorLogger.INSTANCE));
    }

    /**
     * Caches every url as given; the cache key keeps the url as given
     */
    public final void cacheVideoList(List<String> list) {
        ArrayList<SegmentCacheRequest> requests = new ArrayList<>();
        // Unlike cacheSegmentVideo, no https-to-http rewrite is done here. An https url therefore
        // gets a different key than a single cacheSegmentVideo call would give it.
        for (String next : list) {
            ErrorLogger.log("SegmentVideoCacheManager", "[cacheSegmentVideo] cache " + next);
            requests.add(new SegmentCacheRequest(next, "segment-video-" + next));
        }
        // All requests are handed over in one call. An empty list passes an empty request list.
        CacheManager.INSTANCE.cacheList(requests);
    }

}
