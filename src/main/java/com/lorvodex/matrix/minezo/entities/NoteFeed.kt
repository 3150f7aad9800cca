package com.lorvodex.matrix.minezo.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.HashTagListBean
import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.VideoInfo
import com.lorvodex.entities.ad.AdsInfo
import trend.banner.event.TrendVideoAction

/**
 * One note of a feed (a video or an image note) with its author, counts, marks and the state the
 * feed keeps for it while it is shown (position, play position, click and impression times).
 */
data class NoteFeed(
    var id: String = "",
    var trackId: String = "",
    var type: String = "",
    var title: String = "",
    var desc: String = "",
    var time: String = "",
    var link: String = "",
    var noteType: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var liked: Boolean = false,
    var likedCount: Long = 0L,
    var collected: Boolean = false,
    var collectedCount: Long = 0L,
    var commentsCount: Long = 0L,
    var video: VideoInfo? = null,
    var imageList: ArrayList<ImageBean> = ArrayList(),
    var ats: ArrayList<AtUserInfo> = ArrayList(),
    var hashTag: ArrayList<HashTagListBean.HashTag> = ArrayList(),
    var videoMark: VideoMarkInfo = VideoMarkInfo(),
    var videoMarks: VideoMarksInfo? = null,
    var nextStep: NoteNextStep? = null,
    var illegalInfo: IllegalInfo = IllegalInfo(),
    var privacy: Privacy? = null,
    var collectionInfo: CollectionInfo? = null,
    var relatedGoods: RelatedGoods? = null,
    var ad: AdsInfo = AdsInfo(),
    var leadAction: String = "",
    var leadDesc: String = "",
    var followType: String = "",
    var videoFinishLeadTime: Int = 0,
    var cursorScore: String? = null,
    var lastUpdateTime: Long = 0L,
    var enableBridgeCards: Boolean = false,
    var source: String = "",
    var sourceId: String = "",
    var sourceNoteId: String = "",
    var isFollowPage: Boolean = false,
    var isFromSingleFollow: Boolean = false,
    var isNnsImpression: Boolean = false,
    var isLotteryDetailFirstClick: Boolean = true,
    var position: Int = 0,
    var ratio: Float = 0f,
    var currentVideoPosition: Long = -1L,
    var clickTime: Long = 0L,
    var impressionTime: Long = 0L,
    var videoHolderCreateTime: Long = 0L,
    var videoEvent: TrendVideoAction? = null
) : Parcelable {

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
        val CREATOR: Parcelable.Creator<NoteFeed> = object : Parcelable.Creator<NoteFeed> {
            override fun createFromParcel(source: Parcel): NoteFeed =
                GSON.fromJson(source.readString(), NoteFeed::class.java)

            override fun newArray(size: Int): Array<NoteFeed?> = arrayOfNulls(size)
        }
    }
}
