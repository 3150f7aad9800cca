/*
 * Declares a Retrofit GET for one page of a user's liked notes, picked by an offset string and a
 * count, returned as an RxJava Observable.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes;

import com.lorvodex.entities.NoteItemBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserLikedServers {
    @GET("/api/sns/v1/note/{user_id}/liked")
    Observable<List<NoteItemBean>> loadUserLikedNotes(@Path("user_id") String userId, @Query("offset") String offset, @Query("num") int num);
}
