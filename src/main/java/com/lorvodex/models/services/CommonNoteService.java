/*
 * Retrofit endpoints for liking or disliking a note by id and for removing notes from collections.
 */
package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

public abstract interface CommonNoteService
{
  /**
   * Without a leading slash, Retrofit resolves this path relative to the base URL's path, unlike
   * the absolute paths elsewhere.
   */
  @GET("api/sns/v1/note/dislike")
  public abstract Observable<NoteActionResult> dislike(@Query("oid") String oid);

  @GET("api/sns/v1/note/like")
  public abstract Observable<NoteActionResult> like(@Query("oid") String oid);

  @RequestMarker
  @DELETE("/api/sns/v1/note/collect")
  public abstract Observable<NoteActionResult> unCollectNote(@Query("notes_id") String notesId);
}
