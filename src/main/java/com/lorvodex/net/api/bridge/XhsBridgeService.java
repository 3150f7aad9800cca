package com.lorvodex.net.api.bridge;

import java.util.Map;

import io.reactivex.Observable;

import net.miveren.ArgumentsUtil;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * The bridge's plain HTTP calls: the url is absolute, the headers and body are sent as given, and
 * the ArgumentsUtil tag keeps the common arguments from being added (see ArgumentsInterceptor).
 */
public interface XhsBridgeService {
    @GET
    Observable<Response<ResponseBody>> get(@Url String url, @HeaderMap Map<String, String> headers,
            @Tag ArgumentsUtil tag);

    @POST
    Observable<Response<ResponseBody>> post(@Url String url, @HeaderMap Map<String, String> headers,
            @Body RequestBody body, @Tag ArgumentsUtil tag);

    @PUT
    Observable<Response<ResponseBody>> put(@Url String url, @HeaderMap Map<String, String> headers,
            @Body RequestBody body, @Tag ArgumentsUtil tag);

    @DELETE
    Observable<Response<ResponseBody>> delete(@Url String url, @HeaderMap Map<String, String> headers,
            @Tag ArgumentsUtil tag);
}
