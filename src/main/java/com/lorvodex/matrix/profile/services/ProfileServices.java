package com.lorvodex.matrix.profile.services;

import app.base.matrix.profile.entities.CompilationItem;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The profile API of the notes tab: a user's compilations. */
public interface ProfileServices {
    @GET("/api/sns/v1/note/compilation/list")
    Observable<List<CompilationItem>> getProfileCompilationList(@Query("user_id") String userId,
            @Query("cursor") String cursor, @Query("mode") String mode);
}
