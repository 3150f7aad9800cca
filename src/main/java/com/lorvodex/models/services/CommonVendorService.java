package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public abstract interface CommonVendorService
{
  @RequestMarker
  @FormUrlEncoded
  @POST("/api/store/v1/vendor/collection")
  public abstract Observable<NoteActionResult> follow(@Field("vendor_id") String vendorId);

  @RequestMarker
  @DELETE("/api/store/v1/vendor/collection")
  public abstract Observable<NoteActionResult> unfollow(@Query("vendor_id") String vendorId);
}
