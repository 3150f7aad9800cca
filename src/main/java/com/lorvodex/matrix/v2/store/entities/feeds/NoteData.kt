/*
 * Note card data read by Gson with defaults for missing keys and sent across components as a
 * Parcelable, with the image, user and track data written inline in the same parcel.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The note of a store feed card, with its cover and like state. */
data class NoteData(
    @SerializedName("id") var id: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("image") var image: ImageBean = ImageBean(),
    @SerializedName("likes") var likes: Int = 0,
    @SerializedName("inlikes") var inlikes: Boolean = false,
    @SerializedName("user") var user: UserBean = UserBean(),
    @SerializedName("track_data") var trackData: TrackData = TrackData()
) : Parcelable {

    /** Width over height of the cover; 1 while its size is unknown. */
    fun imageRatio(): Float =
        if (image.width <= 0 || image.height <= 0) 1f else image.width.toFloat() / image.height

    /**
     * The order here, id, title, type, image, likes, inlikes, user, trackData, is the order
     * createFromParcel reads; inlikes travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(type)
        image.writeToParcel(parcel, 0)
        parcel.writeInt(likes)
        parcel.writeInt(if (inlikes) 1 else 0)
        user.writeToParcel(parcel, 0)
        trackData.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoteData> {
        /**
         * Nested beans are rebuilt by their own createFromParcel at the point they were written; a
         * null string read throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): NoteData = NoteData(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            type = parcel.readString()!!,
            image = ImageBean.createFromParcel(parcel),
            likes = parcel.readInt(),
            inlikes = parcel.readInt() == 1,
            user = UserBean.createFromParcel(parcel),
            trackData = TrackData.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<NoteData?> = arrayOfNulls(size)
    }
}
