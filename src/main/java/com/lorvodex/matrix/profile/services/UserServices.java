package com.lorvodex.matrix.profile.services;

import app.account.entities.UserInfoImpl;
import app.core.entities.NoteActionResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The user API of the profile page: another user's profile, and a change of one field of one's own. */
public interface UserServices {
    @GET("/api/sns/v3/user/info")
    Observable<UserInfoImpl> getUserInfo(@Query("user_id") String userId);

    @FormUrlEncoded
    @POST("/api/sns/v1/user/update_info")
    Observable<NoteActionResult> updateInfo(@Field("key") String key, @Field("value") String value);
}
