package app.core.matrix.danmaku.model.repo;

import com.lorvodex.matrix.v2.danmaku.model.entities.DanmakuBean;
import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku;
import com.lorvodex.net.api.XhsApi;

import java.util.ArrayList;
import java.util.List;

import app.entities.CommonResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A video note's danmakus from the back end, page by page, and the danmakus the viewer sends. It keeps the pages
 * of the note it loads, so each page it hands on holds every danmaku from the note's start up to that page's end.
 */
public class DanmakuRepository {
    public static final int DEFAULT_NUM = 50;
    public static final int DEFAULT_SPAN_MIL_SEC = 5 * 60 * 1000;

    /** The back end's danmaku endpoints. */
    interface DanmakuService {
        /** Up to num danmakus whose play time lies in [begin, begin + span). */
        @GET("/api/sns/v1/note/danmaku/list")
        Observable<VideoFeedDanmaku> list(@Query("note_id") String noteId, @Query("begin_mil_sec") long beginMilSec,
                @Query("num") int num, @Query("span_mil_sec") int spanMilSec);

        @FormUrlEncoded
        @POST("/api/sns/v1/note/danmaku/send")
        Observable<CommonResult> send(@Field("note_id") String noteId, @Field("content") String content,
                @Field("time_mil_sec") long timeMilSec);
    }

    private final List<DanmakuBean> loaded = new ArrayList<>();
    private String loadedNoteId = "";

    /**
     * The page of the note's danmakus that begins at beginMilSec. A page from 0, or of another note, starts the
     * kept list over.
     */
    public Observable<VideoFeedDanmaku> loadDanmakus(final String noteId, final long beginMilSec, int num, int spanMilSec) {
        return XhsApi.getEdithService(DanmakuService.class).list(noteId, beginMilSec, num, spanMilSec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(page -> {
                    if (beginMilSec == 0 || !noteId.equals(loadedNoteId)) {
                        loaded.clear();
                        loadedNoteId = noteId;
                    }
                    loaded.addAll(page.getDanmakus());
                    return new VideoFeedDanmaku(new ArrayList<>(loaded), page.getHasNext(), page.getNextBeginMilSec());
                });
    }

    /** loadDanmakus with the page size and span left out (bits 4 and 8 of mask) taking their defaults. */
    public static Observable<VideoFeedDanmaku> loadDanmakus$default(DanmakuRepository repo, String noteId,
            long beginMilSec, int num, int spanMilSec, int mask, Object marker) {
        return repo.loadDanmakus(noteId, beginMilSec, (mask & 4) != 0 ? DEFAULT_NUM : num,
                (mask & 8) != 0 ? DEFAULT_SPAN_MIL_SEC : spanMilSec);
    }

    /** Posts a danmaku at the given play time of the note's video. */
    public Observable<CommonResult> sendDanmaku(String noteId, String content, long timeMilSec) {
        return XhsApi.getEdithService(DanmakuService.class).send(noteId, content, timeMilSec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
