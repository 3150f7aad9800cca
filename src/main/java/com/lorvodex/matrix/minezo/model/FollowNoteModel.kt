package com.lorvodex.matrix.minezo.model

import com.app.matrix.followfeed.model.result.FollowResult
import com.lorvodex.matrix.notedetail.r10.entities.NewBridgeGoods
import com.lorvodex.net.api.XhsApi
import com.lorvodex.tags.library.entity.ImageStickerData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The goods a note links to below it, and putting goods in the cart. */
object FollowNoteModel {

    private interface FollowNoteService {
        @FormUrlEncoded
        @POST("api/store/v1/cart/items")
        fun addToCart(@Field("item_id") itemId: String, @Field("num") num: String,
                      @Field("price") price: Int): Observable<FollowResult>

        @GET("api/sns/v1/note/{note_id}/bridge_goods")
        fun bridgeGoods(@Path("note_id") noteId: String, @Query("source") source: String,
                        @Query("track_id") trackId: String): Observable<NewBridgeGoods>

        @GET("api/sns/v1/note/{note_id}/image_stickers")
        fun imageStickers(@Path("note_id") noteId: String): Observable<List<ImageStickerData>>
    }

    private fun service() = XhsApi.getMainService(FollowNoteService::class.java)

    /** Puts [num] of the goods item [itemId] in the cart at [price], in hundredths. */
    @JvmStatic
    fun requestFollow(itemId: String, num: String, price: Int): Observable<FollowResult> =
            service().addToCart(itemId, num, price).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun getBridgeGoods(noteId: String, source: String, trackId: String): Observable<NewBridgeGoods> =
            service().bridgeGoods(noteId, source, trackId).observeOn(AndroidSchedulers.mainThread())

    /** The stickers laid over a note's images, each naming its image by fileid. */
    @JvmStatic
    fun getNoteImageStickers(noteId: String): Observable<List<ImageStickerData>> = service().imageStickers(noteId)

    @JvmStatic
    fun fetchBridgeGoods(noteId: String, source: String, trackId: String): Observable<NewBridgeGoods> =
            getBridgeGoods(noteId, source, trackId)
}
