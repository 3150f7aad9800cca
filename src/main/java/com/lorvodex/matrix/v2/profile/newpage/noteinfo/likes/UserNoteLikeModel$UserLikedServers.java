package com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes;

import com.lorvodex.entities.NoteItemBean;

import java.util.List;

import o.a.Observable;

import z.a0.GET;
import z.a0.Path;
import z.a0.Query;

public interface UserNoteLikeModel$UserLikedServers {
    /**
     * Pages through a user's liked notes. The offset is sent as a string query value and num as
     * the page size.
     */
    @GET("/api/sns/v1/note/{user_id}/liked")
    Observable<List<NoteItemBean>> loadUserLikedNotes(@Path("user_id") String userId, @Query("offset") String offset, @Query("num") int num);
}
