/*
 * Retrofit interface for the React Native resource service. Two POST calls fetch a single bundle
 * record and a diff of the newest resources, and a GET downloads a bundle from any full URL as a
 * raw body.
 */
package com.lorvodex.redreactnative;

import app.net.annotations.NoUnwrap;
import app.net.client.model.ApiResult;
import app.preload.config.BundleRequest;
import app.preload.config.NewestResourceRequest;
import app.preload.config.ResourceEntry;
import app.preload.config.WebResources;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReactService {
    /**
     * react 资源服务接口
     */

    // 加载接口时同时初始化 Holder
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    @NoUnwrap
    @POST("https://rn-resource-app.example/api/v1/record/simpleGet")
    Observable<ApiResult<ResourceEntry>> fetchReactBundleV1(@Body BundleRequest bundleRequest);

    @NoUnwrap
    @POST("https://rn-resource-app.example/api/v4/records/diff")
    Observable<ApiResult<WebResources>> newestResourceList(@Body NewestResourceRequest newestResourceRequest);

    @GET
    Observable<ResponseBody> getReactBundle(@Url String bundle_url);

    final class Holder {
        public static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
