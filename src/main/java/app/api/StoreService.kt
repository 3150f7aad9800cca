package app.api

import app.feed.banner.IndexStoreBanners
import app.store.popup.model.PopupBean
import com.lorvodex.matrix.v2.store.entities.StoreBubble
import com.lorvodex.matrix.v2.store.entities.feeds.RecommendCard
import com.lorvodex.matrix.v2.store.entities.feeds.StoreFeedGoodsCard
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The store tab's endpoints: its index (banners, tabs, page settings), category feeds, bubble and popup. */
interface StoreService {

    @GET("api/store/v1/index")
    fun loadIndexStoreBanners(): Observable<IndexStoreBanners>

    /** One page of a category's feed; [cursorScore] is the last card's cursor, "" for the first page. */
    @GET("api/store/v2/homefeed")
    fun loadStoreFeedsV2(@Query("category_id") categoryId: String, @Query("cursor_score") cursorScore: String,
                         @Query("page") page: Int): Observable<List<StoreFeedGoodsCard>>

    @GET("api/store/v1/homefeed/recommend")
    fun loadStoreFeedsRecommend(@Query("item_id") itemId: String, @Query("source") source: String): Observable<RecommendCard>

    @GET("api/store/v1/bubble")
    fun loadStoreBubble(@Query("show_guide") showGuide: Boolean): Observable<StoreBubble>

    /** The popup to show on the store, or an empty body when there is none. */
    @GET("api/store/v1/popup")
    fun loadStorePopup(): Observable<Response<PopupBean>>
}
