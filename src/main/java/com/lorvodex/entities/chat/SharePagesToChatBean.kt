package com.lorvodex.entities.chat

import android.os.Parcel
import android.os.Parcelable

/** A page (a place, a brand) shared into a chat: its id, picture, name, a line about it and how many notes it has, and for goods the award
 * it ranks in; the link it opens. */
data class SharePagesToChatBean(
    var id: String = "",
    var image: String = "",
    var brandName: String = "",
    var desc: String = "",
    var noteNum: String = "",
    var rankTitle: String = "",
    var rankType: Int = 0,
    var ranking: Int = 0,
    var link: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(brandName)
        parcel.writeString(desc)
        parcel.writeString(noteNum)
        parcel.writeString(rankTitle)
        parcel.writeInt(rankType)
        parcel.writeInt(ranking)
        parcel.writeString(link)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePagesToChatBean> = object : Parcelable.Creator<SharePagesToChatBean> {
            override fun createFromParcel(parcel: Parcel): SharePagesToChatBean = SharePagesToChatBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<SharePagesToChatBean?> = arrayOfNulls(size)
        }
    }
}
