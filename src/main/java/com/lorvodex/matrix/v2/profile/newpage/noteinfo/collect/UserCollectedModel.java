/*
 * Network access for a user's collection page. Each load method builds the nested Retrofit
 * interface through XhsApi, calls one endpoint with its paging arguments, and switches delivery of
 * results to the Android main thread, so subscribers can touch views directly.
 * loadCollectedCommonTab uses the Edith service; the three other loaders use the main service.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.net.api.XhsApi;

import java.util.List;

import matrix.base.entities.CollectItem;
import lib.base.matrix.data.bean.CollectedUserBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class UserCollectedModel {

    /**
     * Filters and tags page by page number, common tabs by page index and tag type, and notes by a
     * cursor.
     */
    public interface ColletedServers {
        @GET("/api/sns/v1/filter/faved/filters")
        Observable<List<XhsFilterModel>> loadUserCollectFilter(@Query("page") int page, @Query("page_size") int pageSize);

        @GET("/api/sns/v1/page/get_collected_tag")
        Observable<List<CollectItem>> loadUserCollectedCommonTab(@Query("user_id") String userId, @Query("tag_type") int tagType, @Query("page_index") int pageIndex, @Query("page_size") int pageSize);

        /**
         * offset carries the id of the last note already loaded, not a count.
         */
        @GET("/api/sns/v1/note/{userId}/faved")
        Observable<List<NoteItemBean>> loadUserCollectedNotes(@Path("userId") String userId, @Query("offset") String offset, @Query("num") int num);

        @GET("/api/sns/v1/tag/user/{user_id}/collected")
        Observable<List<CollectedUserBean>> loadUserCollectedTags(@Path("user_id") String userId, @Query("page") int page, @Query("page_size") int pageSize);
    }

    public final Observable<List<XhsFilterModel>> loadCollectFilters(int page, int pageSize) {
        // observeOn changes only where results are observed, not where the request runs.
        Observable<List<XhsFilterModel>> observable = XhsApi.INSTANCE.getMainService(ColletedServers.class).loadUserCollectFilter(page, pageSize).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getJarvisApi(Coll\u2026dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<CollectedUserBean>> loadCollectedTags(String userId, int page, int pageSize) {
        // A null userId throws before any request is made.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Observable<List<CollectedUserBean>> observable = XhsApi.INSTANCE.getMainService(ColletedServers.class).loadUserCollectedTags(userId, page, pageSize).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getJarvisApi(Coll\u2026dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<CollectItem>> loadCollectedCommonTab(String userId, int tagType, int pageIndex, int pageSize) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Built from the Edith service, unlike the other loaders.
        Observable<List<CollectItem>> observable = XhsApi.INSTANCE.getEdithService(ColletedServers.class).loadUserCollectedCommonTab(userId, tagType, pageIndex, pageSize).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getEdithApi(Colle\u2026dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<NoteItemBean>> loadCollectedNotes(String userId, String lastNoteId, int num) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // lastNoteId is required and is sent as the offset query value.
        Intrinsics.checkParameterIsNotNull(lastNoteId, "lastNoteId");
        Observable<List<NoteItemBean>> observable = XhsApi.INSTANCE.getMainService(ColletedServers.class).loadUserCollectedNotes(userId, lastNoteId, num).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "XhsApi.getJarvisApi(Coll\u2026dSchedulers.mainThread())");
        return observable;
    }
}
