package app.trend.api;

import com.lorvodex.matrix.minezo.entities.FriendPostFeed;
import com.lorvodex.matrix.v2.trend.entities.TrendTopBean;
import com.lorvodex.matrix.v2.trend.service.TrendService;
import com.lorvodex.net.api.XhsApi;

import java.util.List;

import trend.banner.event.QuabeToResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public final class TrendApi {

    /**
     * Resolves TrendService on every call and returns its stream without extra operators.
     */
    public Observable<TrendTopBean> fetchTrendTop() {
        return XhsApi.INSTANCE.getMainService(TrendService.class).loadTrendTop();
    }

    /**
     * 获取帖子列表
     */
    public Observable<QuabeToResponse> loadQuabeTo(String title, int tagId, int pageNum) {
        // the service takes the page number before the tag id
        return XhsApi.INSTANCE.getMainService(TrendService.class).loadQuabeTo(title, pageNum, tagId);
    }

    /**
     * 获取帖子tag列表
     */
    public Observable<List<FriendPostFeed>> fetchTrendTagFeed(
            @NotNull String tagId,
            @NotNull String cursor,
            int page,
            @NotNull String pinNoteId,
            @NotNull String pinNoteIds) {
        // Arguments pass through in declared order; here tagId is a String, while loadQuabeTo
        // takes an int.
        return XhsApi.INSTANCE.getMainService(TrendService.class).loadTrendTagFeed(tagId, cursor, page, pinNoteId, pinNoteIds);
    }
}
