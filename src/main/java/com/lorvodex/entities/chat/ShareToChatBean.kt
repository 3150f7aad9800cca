/*
 * Passes a shared card through a Parcel as five strings, written by writeToParcel and read back by
 * CREATOR in the same order: title, content, type, image, link.
 */
package com.lorvodex.entities.chat

import android.os.Parcel
import android.os.Parcelable

/** A card shared into a chat: a title, a line of text, a picture and the link it opens. */
data class ShareToChatBean(
    val title: String = "",
    val content: String = "",
    val type: String = "",
    val image: String = "",
    val link: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(type)
        parcel.writeString(image)
        parcel.writeString(link)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareToChatBean> = object : Parcelable.Creator<ShareToChatBean> {
            // Arguments follow the write order by position. Since all five are strings, a swap
            // would not fail but would put values in the wrong fields. A null read turns into an
            // empty string.
            override fun createFromParcel(parcel: Parcel): ShareToChatBean = ShareToChatBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<ShareToChatBean?> = arrayOfNulls(size)
        }
    }
}
