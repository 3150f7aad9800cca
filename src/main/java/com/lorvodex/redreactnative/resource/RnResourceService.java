/*
 * Retrofit interface that issues a GET to a full caller-supplied URL with caller-supplied headers
 * and returns the raw response wrapped in an RxJava Observable.
 */
package com.lorvodex.redreactnative.resource;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;
import retrofit2.Response;

public interface RnResourceService {
    @GET
    Observable<Response<ResponseBody>> getResponseFromRn(@Url String url, @HeaderMap Map<String, String> map);
}
