/*
 * Holds one live-stream card whose fields Gson fills from the snake_case keys named in the
 * annotations, and carries it across Android Parcels. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order: seven strings, two ints, a string, the item
 * count, each ItemData, then TrackData. A field added to the card must be written and read at the
 * same position, or every later value is read from the wrong bytes.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** 直播卡片信息 */
data class LiveCard(
    @SerializedName("live_data")
    val liveData: String = "",
    @SerializedName("live_tag")
    val liveTag: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("room_id")
    val roomId: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("live_title")
    val liveTitle: String = "",
    @SerializedName("live_cover")
    val liveCover: String = "",
    @SerializedName("live_status")
    val liveStatus: Int = 0,
    @SerializedName("member_count")
    val memberCount: Int = 0,
    @SerializedName("member_info")
    val memberInfo: String = "",
    @SerializedName("items_info")
    val itemsInfo: List<ItemData> = emptyList(),
    var trackData: TrackData = TrackData()
) : Parcelable {

    /**
     * The with(dest) block runs every write call on the parcel. Each nested item and the TrackData
     * write their own layout with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(liveData)
        writeString(liveTag)
        writeString(userId)
        writeString(roomId)
        writeString(link)
        writeString(liveTitle)
        writeString(liveCover)
        writeInt(liveStatus)
        writeInt(memberCount)
        writeString(memberInfo)
        // The size goes first so the reader knows how many items follow. For example, two items
        // are written as 2, then two ItemData blocks.
        writeInt(itemsInfo.size)
        itemsInfo.forEach { it.writeToParcel(this, 0) }
        trackData.writeToParcel(this, 0)
    }

    override fun describeContents() = 0

    companion object {
        const val LIVE_CATEGORY_ID = "live"
        @JvmField
        val CREATOR: Parcelable.Creator<LiveCard> = object : Parcelable.Creator<LiveCard> {
            override fun createFromParcel(source: Parcel): LiveCard {
                // Each string is non-null asserted to fit the non-null String fields, so a null
                // string in the parcel throws NullPointerException here.
                val liveData = source.readString()!!
                val liveTag = source.readString()!!
                val userId = source.readString()!!
                val roomId = source.readString()!!
                val link = source.readString()!!
                val liveTitle = source.readString()!!
                val liveCover = source.readString()!!
                val liveStatus = source.readInt()
                val memberCount = source.readInt()
                val memberInfo = source.readString()!!
                // items are written as a count followed by each item's own data
                var count = source.readInt()
                val itemsInfo = ArrayList<ItemData>(count)
                // The loop counts down once per item. A count of 0 leaves the list empty, and a
                // count of 3 reads three items and then stops.
                while (count != 0) {
                    itemsInfo.add(ItemData.CREATOR.createFromParcel(source))
                    count--
                }
                // TrackData is read inside the argument list, after the items, because
                // writeToParcel writes it last.
                return LiveCard(
                    liveData,
                    liveTag,
                    userId,
                    roomId,
                    link,
                    liveTitle,
                    liveCover,
                    liveStatus,
                    memberCount,
                    memberInfo,
                    itemsInfo,
                    TrackData.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<LiveCard?> = arrayOfNulls(size)
        }
    }
}
