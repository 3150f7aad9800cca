/*
 * Retrofit interface for generic HTTP calls from the React Native bridge, one method per verb,
 * each taking a full URL and a string map of parameters. GET and DELETE send the map as a query
 * string, while POST and PUT send it as form-encoded fields. Every call adds the _requestFrom
 * header and returns the whole Response, so callers get status and headers along with the raw
 * body.
 */
package com.lorvodex.redreactnative.bridge;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RnBridgeService {

    @Headers({"_requestFrom:ReactBridge"})
    @GET
    Observable<Response<ResponseBody>> getCall(@Url HttpUrl httpUrl, @QueryMap Map<String, String> param);

    @FormUrlEncoded
    @Headers({"_requestFrom:ReactBridge"})
    @POST
    Observable<Response<ResponseBody>> postCall(@Url HttpUrl httpUrl, @FieldMap Map<String, String> param);


    @FormUrlEncoded
    @Headers({"_requestFrom:ReactBridge"})
    @PUT
    Observable<Response<ResponseBody>> putCall(@Url HttpUrl url, @FieldMap Map<String, String> param);

    @DELETE
    @Headers({"_requestFrom:ReactBridge"})
    Observable<Response<ResponseBody>> deleteCall(@Url HttpUrl url,
                                           @QueryMap Map<String, String> param);
}
