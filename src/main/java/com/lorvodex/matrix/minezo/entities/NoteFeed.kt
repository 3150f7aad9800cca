package com.lorvodex.matrix.minezo.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lorvodex.matrix.v2.trend.entities.NoteVideoInfo
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.HashTagListBean
import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.entities.ShareInfoDetail
import com.lorvodex.entities.VideoInfo
import com.lorvodex.entities.ad.AdsInfo
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse
import trend.banner.event.TrendVideoAction

/**
 * One note of a feed (a video or an image note) with its author, counts, marks and the state the
 * feed keeps for it while it is shown (position, play position, click and impression times).
 */
data class NoteFeed(
    var id: String = "",
    @SerializedName("track_id") var trackId: String = "",
    var type: String = "",
    var title: String = "",
    var desc: String = "",
    var time: String = "",
    var link: String = "",
    @SerializedName("note_type") var noteType: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var liked: Boolean = false,
    @SerializedName("liked_count") var likedCount: Long = 0L,
    var collected: Boolean = false,
    @SerializedName("collected_count") var collectedCount: Long = 0L,
    @SerializedName("comments_count") var commentsCount: Long = 0L,
    @SerializedName("shared_count") var sharedCount: Long = 0L,
    var sticky: Boolean = false,
    var video: VideoInfo? = null,
    @SerializedName("image_list") var imageList: ArrayList<ImageBean> = ArrayList(),
    var ats: ArrayList<AtUserInfo> = ArrayList(),
    @SerializedName("hash_tag") var hashTag: ArrayList<HashTagListBean.HashTag> = ArrayList(),
    @SerializedName("video_mark") var videoMark: VideoMarkInfo = VideoMarkInfo(),
    @SerializedName("video_marks") var videoMarks: VideoMarksInfo? = null,
    @SerializedName("next_step") var nextStep: NoteNextStep? = null,
    @SerializedName("illegal_info") var illegalInfo: IllegalInfo = IllegalInfo(),
    var privacy: Privacy? = null,
    @SerializedName("collection_info") var collectionInfo: CollectionInfo? = null,
    @SerializedName("related_goods") var relatedGoods: RelatedGoods? = null,
    var ad: AdsInfo = AdsInfo(),
    @SerializedName("order_cooperate") var orderCooperate: OrderCooperate = OrderCooperate(),
    @SerializedName("debug_info") var debugInfo: String = "",
    @SerializedName("share_link") var shareLink: String = "",
    @SerializedName("lead_action") var leadAction: String = "",
    @SerializedName("lead_desc") var leadDesc: String = "",
    @SerializedName("follow_type") var followType: String = "",
    @SerializedName("video_finish_lead_time") var videoFinishLeadTime: Float = 0f,
    @SerializedName("cursor_score") var cursorScore: String? = null,
    @SerializedName("last_update_time") var lastUpdateTime: Long = 0L,
    @SerializedName("enable_bridge_cards") var enableBridgeCards: Boolean = false,
    @SerializedName("goods_list") var goodsList: MutableList<PurchaseGoodsResp.GoodsItem>? = null,
    @SerializedName("swan_goods_list") var swanGoodsList: MutableList<SwanGoods.SwanGoodsItems>? = null,
    @SerializedName("charts_info") var chartsInfo: VideoBoardInfo? = null,
    var music: Music? = null,
    @SerializedName("like_lottie") var likeLottie: String = "",
    var source: String = "",
    @SerializedName("source_id") var sourceId: String = "",
    @SerializedName("source_note_id") var sourceNoteId: String = "",
    @SerializedName("is_follow_page") var isFollowPage: Boolean = false,
    @SerializedName("is_from_single_follow") var isFromSingleFollow: Boolean = false,
    @SerializedName("is_nns_impression") var isNnsImpression: Boolean = false,
    @SerializedName("is_lottery_detail_first_click") var isLotteryDetailFirstClick: Boolean = true,
    var position: Int = 0,
    var ratio: Float = 0f,
    @SerializedName("current_video_position") var currentVideoPosition: Long = -1L,
    @SerializedName("click_time") var clickTime: Long = 0L,
    @SerializedName("impression_time") var impressionTime: Long = 0L,
    @SerializedName("video_holder_create_time") var videoHolderCreateTime: Long = 0L,
    @SerializedName("video_event") var videoEvent: TrendVideoAction? = null,
    @SerializedName("lottery_info") var lotteryResponse: LotteryResponse? = null,
    /** What the note is shared as (its page link, title and text), which the screenshot share's QR bar links to. */
    @SerializedName("share_info") var shareInfo: ShareInfoDetail? = null,
    /** The texts the dialog shows before a note of a brand's order is deleted (DeleteCooperateNoteDialog). */
    @SerializedName("delete_cooperate_note_dialog_info")
    var deleteCooperateNoteDialogInfo: NoteItemBean.DeleteCooperateNoteDialogInfo? = null
) : Parcelable {

    /** The note's ad, under the name the ad code reads it by. */
    val adsInfo: AdsInfo
        get() = ad

    /** The brands the note was made in cooperation with, in the order they are credited. */
    @SerializedName("cooperate_binds")
    var cooperateBinds: List<Brand>? = null

    /** The tags under the note: topics (type 1), places (2), cooperations (3), new products (4) and music (6). */
    @SerializedName("foot_tags")
    var footTags: List<FootTags> = ArrayList()

    /** The video of a note in a trend card, as the trend feed sends it. */
    @SerializedName("video_info")
    var videoInfo: NoteVideoInfo? = null

    /** The image stickers laid over the note's images once they are loaded (not part of the note's data). */
    @Transient
    var imageStickerList: ArrayList<com.lorvodex.tags.library.entity.ImageStickerData> = ArrayList()

    /** The counts as the feed card shows them ("1.2k"), set once when the page arrives. */
    @Transient
    var formatShareCount: String = ""

    @Transient
    var formatLikeCount: String = ""

    @Transient
    var formatCollectCount: String = ""

    @Transient
    var formatCommentCount: String = ""

    /** The title and text with their @-mentions and topics linked, made once for the feed card. */
    @Transient
    var richContent: CharSequence? = null

    /** The note's time and its last edit, as the card shows them. */
    @Transient
    var preParsedTimeStr: String = ""

    @Transient
    var preParsedLastUpdateTimeStr: String = ""

    /** The place the note was posted at; [link] opens its page. */
    var poi: Poi = Poi()

    data class Poi(var id: String = "", var name: String = "", var link: String = "")

    /** The state of the brand cooperation order behind the note (401 when it was cancelled). */
    data class OrderCooperate(var status: Int = 0)

    /** Height over width of the image at [index]; 0 when there is no such image or its size is unknown. */
    fun getImageActualRation(index: Int): Float {
        val image = imageList.getOrNull(index) ?: return 0f
        return if (image.width <= 0) 0f else image.height.toFloat() / image.width
    }

    /** Writes every field, nested objects included, as one JSON string. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GSON.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        private val GSON = Gson()

        @JvmField
        @SerializedName("creator") val CREATOR: Parcelable.Creator<NoteFeed> = object : Parcelable.Creator<NoteFeed> {
            override fun createFromParcel(source: Parcel): NoteFeed =
                GSON.fromJson(source.readString(), NoteFeed::class.java)

            override fun newArray(size: Int): Array<NoteFeed?> = arrayOfNulls(size)
        }
    }
}
