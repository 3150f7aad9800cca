package com.app.matrix.store.model

import app.profile.response.GoodsResponse
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The goods a user sells, a page at a time, for the goods tab of their profile. */
class GoodsModel {

    private interface GoodsService {
        @GET("api/store/v1/user/{user_id}/goods")
        fun userGoods(@Path("user_id") userId: String, @Query("page") page: Int): Observable<GoodsResponse>
    }

    /** Page [page] of [userId]'s goods; pages count from 1. */
    fun loadGoods(userId: String, page: Int): Observable<GoodsResponse> =
            XhsApi.getMainService(GoodsService::class.java).userGoods(userId, page)
                    .observeOn(AndroidSchedulers.mainThread())
}
