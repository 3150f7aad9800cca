/*
 * Goods card data read by Gson through the serialized names, every field defaulted so a missing
 * key gives an empty value, and passed between components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, since the parcel holds values without names.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The goods of a store feed card: its picture, texts, prices and tags. */
data class ItemData(
    @SerializedName("id") var id: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("desc") var desc: String = "",
    @SerializedName("image") var image: String = "",
    @SerializedName("item_price") var itemPrice: ArrayList<ItemPrice> = ArrayList(),
    @SerializedName("tags") var tags: ArrayList<Tag> = ArrayList(),
    @SerializedName("link") var link: String = "",
    @SerializedName("track_data") var trackData: TrackData = TrackData(),
    @SerializedName("contains_more") var containsMore: Boolean = false,
    @SerializedName("has_recommended") var hasRecommended: Boolean = false,
    @SerializedName("recommend_reason") var recommendReason: RecommendReason = RecommendReason(),
    @SerializedName("image_width") var imageWidth: Int = 0,
    @SerializedName("image_height") var imageHeight: Int = 0
) : Parcelable {

    /** The picture's width over its height; 1 (square) when its size is not known. */
    fun imageRatio(): Float = if (imageWidth == 0 || imageHeight == 0) 1.0f else imageWidth * 1f / imageHeight

    /**
     * Fields go in declaration order; trackData and recommendReason write themselves inline, not
     * through writeParcelable, so no class name or null marker comes before them and the reader
     * must call their creators at the same spot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(image)
        parcel.writeTypedList(itemPrice)
        parcel.writeTypedList(tags)
        parcel.writeString(link)
        trackData.writeToParcel(parcel, 0)
        // Booleans go as ints, 1 for true and 0 for false, and are read back as == 1.
        parcel.writeInt(if (containsMore) 1 else 0)
        parcel.writeInt(if (hasRecommended) 1 else 0)
        recommendReason.writeToParcel(parcel, 0)
        parcel.writeInt(imageWidth)
        parcel.writeInt(imageHeight)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemData> {
        /**
         * Reads in exactly the write order; each !! turns a null string or list read into an
         * exception.
         */
        override fun createFromParcel(parcel: Parcel): ItemData = ItemData(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            desc = parcel.readString()!!,
            image = parcel.readString()!!,
            itemPrice = parcel.createTypedArrayList(ItemPrice.CREATOR)!!,
            tags = parcel.createTypedArrayList(Tag.CREATOR)!!,
            link = parcel.readString()!!,
            trackData = TrackData.createFromParcel(parcel),
            containsMore = parcel.readInt() == 1,
            hasRecommended = parcel.readInt() == 1,
            recommendReason = RecommendReason.CREATOR.createFromParcel(parcel),
            imageWidth = parcel.readInt(),
            imageHeight = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ItemData?> = arrayOfNulls(size)
    }
}
