package com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.net.api.XhsApi;

import java.util.List;

import lib.base.matrix.data.bean.CollectItem;
import lib.base.matrix.data.bean.CollectedUserBean;

import o.a.Observable;
import o.a.f0.c.AndroidSchedulers;

import p.z.c.Intrinsics;

import z.a0.f;
import z.a0.s;
import z.a0.t;

/**
 * A wrapper over ColletedServers. Every method passes AndroidSchedulers.mainThread() to the
 * returned Observable before handing it back.
 */
public final class UserCollectedModel {

    public interface ColletedServers {
        @f("/api/sns/v1/filter/faved/filters")
        Observable<List<XhsFilterModel>> loadUserCollectFilter(@t("page") int page, @t("page_size") int pageSize);

        @f("/api/sns/v1/page/get_collected_tag")
        Observable<List<CollectItem>> loadUserCollectedCommonTab(@t("user_id") String userId, @t("tag_type") int tagType, @t("page_index") int pageIndex, @t("page_size") int pageSize);

        /**
         * Notes are paged by an offset string and a count, not by page number.
         */
        @f("/api/sns/v1/note/{userId}/faved")
        Observable<List<NoteItemBean>> loadUserCollectedNotes(@s("userId") String userId, @t("offset") String offset, @t("num") int num);

        @f("/api/sns/v1/tag/user/{user_id}/collected")
        Observable<List<CollectedUserBean>> loadUserCollectedTags(@s("user_id") String userId, @t("page") int page, @t("page_size") int pageSize);
    }

    public final Observable<List<XhsFilterModel>> loadCollectFilters(int page, int pageSize) {
        Observable<List<XhsFilterModel>> observable = XhsApi.INSTANCE.getMainService(ColletedServers.class).loadUserCollectFilter(page, pageSize).a(AndroidSchedulers.mainThread());
        Intrinsics.a((Object) observable, "XhsApi.getJarvisApi(Coll\u2026dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<CollectedUserBean>> loadCollectedTags(String userId, int page, int pageSize) {
        Intrinsics.b(userId, "userId");
        Observable<List<CollectedUserBean>> observable = XhsApi.INSTANCE.getMainService(ColletedServers.class).loadUserCollectedTags(userId, page, pageSize).a(AndroidSchedulers.mainThread());
        Intrinsics.a((Object) observable, "XhsApi.getJarvisApi(Coll\u2026dSchedulers.mainThread())");
        return observable;
    }

    public final Observable<List<CollectItem>> loadCollectedCommonTab(String userId, int tagType, int pageIndex, int pageSize) {
        Intrinsics.b(userId, "userId");
        // Only this call goes through getEdithApi. The others use getJarvisApi, so moving an
        // endpoint between them changes which client serves it.
        Observable<List<CollectItem>> observable = XhsApi.INSTANCE.getEdithService(ColletedServers.class).loadUserCollectedCommonTab(userId, tagType, pageIndex, pageSize).a(AndroidSchedulers.mainThread());
        Intrinsics.a((Object) observable, "XhsApi.getEdithApi(Colle\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * lastNoteId is sent as the offset query value and must not be null.
     */
    public final Observable<List<NoteItemBean>> loadCollectedNotes(String userId, String lastNoteId, int num) {
        Intrinsics.b(userId, "userId");
        Intrinsics.b(lastNoteId, "lastNoteId");
        Observable<List<NoteItemBean>> observable = XhsApi.INSTANCE.getMainService(ColletedServers.class).loadUserCollectedNotes(userId, lastNoteId, num).a(AndroidSchedulers.mainThread());
        Intrinsics.a((Object) observable, "XhsApi.getJarvisApi(Coll\u2026dSchedulers.mainThread())");
        return observable;
    }
}
