/*
 * Retrofit interface for the update backend: a no-argument lookup of in-house build info returned
 * as a Single, and an update check whose query string is built from a caller-supplied map; both
 * endpoints carry the NoCommonParams marker.
 */
package com.lorvodex.update.components.checker;

import com.lorvodex.update.AppUpdateResp;
import com.lorvodex.update.inhouse.InhouseInfo;

import java.util.Map;

import net.brilelio.NoCommonParams;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UpdateService {

    // check inhouse information
    @NoCommonParams
    @GET("/api/sns/v1/system_service/dogfood")
    Single<InhouseInfo> checkInhouseUpdate();

    /**
     * Returns an Observable rather than a Single, and Retrofit turns each entry of the map into
     * one query parameter of the GET request.
     */
    @NoCommonParams
    @GET("/api/nike/v2/update/check")
    Observable<AppUpdateResp> checkUpdateNew(@QueryMap Map<String, String> map);
}
