/*
 * Retrofit definition of one GET that returns a user's at-me page as an AtMeBean Observable, with
 * the user id in the path and page number and page size as query parameters.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme;

import lib.base.matrix.data.bean.AtMeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AtServers {
    @GET("/api/sns/v1/note/user/{user_id}/atme")
    Observable<AtMeBean> loadAtMe(@Path("user_id") String userId, @Query("page") int page, @Query("page_size") int pageSize);
}
