package com.lorvodex.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A board (a named collection of notes) with its owner, cover and how many follow it. */
data class WishBoardDetail(
    var id: String = "",
    var name: String = "",
    var desc: String = "",
    var image: String = "",
    @SerializedName("cover_image") var coverImage: String = "",
    @SerializedName("share_link") var shareLink: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var fans: Int = 0,
    var likes: Int = 0,
    var total: Int = 0,
    var isFollowed: Boolean = false
) : Serializable, Parcelable, Cloneable {
    /** A shallow copy, for a list's diff that keeps the shown board as it was. */
    public override fun clone(): Any = copy()

    /** A board goes into a Parcel whole, as its serialized form (it is handed to the share-to-chat page so). */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishBoardDetail> {
            override fun createFromParcel(source: Parcel): WishBoardDetail = source.readSerializable() as WishBoardDetail

            override fun newArray(size: Int): Array<WishBoardDetail?> = arrayOfNulls(size)
        }
    }
}
