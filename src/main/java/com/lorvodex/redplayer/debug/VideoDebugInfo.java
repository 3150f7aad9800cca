/*
 * Declares a Retrofit endpoint that fetches a note's debug information as an Observable string.
 */
package com.lorvodex.redplayer.debug;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VideoDebugInfo {
    @GET("/api/sns/v1/note/debug/{note_id}")
    Observable<String> getDebugInfo(@Path("note_id") String noteId);
}
