/*
 * Holds an image card with its size, tracking data and width-to-height ratio, and carries it
 * across Android Parcels. The Parcel constructor must read the fields in the order writeToParcel
 * writes them, with TrackData between the size and the ratio.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * If no ratio is passed, imageRatio is computed as width divided by height. For example, 1080 by
 * 720 gives 1.5. A zero width or height gives 1.0 instead of dividing by zero.
 */
data class NormalCardData(
    val id: String = "",
    val type: String = "",
    @SerializedName("business_type")
    val businessType: String = "",
    val image: String = "",
    val link: String = "",
    @SerializedName("image_height")
    val height: Int = 0,
    @SerializedName("image_width")
    val width: Int = 0,
    var trackData: TrackData = TrackData(),
    val imageRatio: Float = if (width == 0 || height == 0) 1.0f else width * 1f / height
) : Parcelable {

    /**
     * imageRatio is read back from the parcel rather than recomputed, so a ratio that was passed
     * in explicitly survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        TrackData.CREATOR.createFromParcel(parcel),
        parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(businessType)
        parcel.writeString(image)
        parcel.writeString(link)
        parcel.writeInt(height)
        parcel.writeInt(width)
        trackData.writeToParcel(parcel, 0)
        parcel.writeFloat(imageRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR, so it becomes the static CREATOR field that Android
     * uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<NormalCardData> {
        override fun createFromParcel(parcel: Parcel): NormalCardData {
            return NormalCardData(parcel)
        }

        override fun newArray(size: Int): Array<NormalCardData?> {
            return arrayOfNulls(size)
        }
    }
}
