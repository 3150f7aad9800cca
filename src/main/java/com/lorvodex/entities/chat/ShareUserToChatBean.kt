/*
 * Sends a shared user profile through a Parcel: writeToParcel puts the eleven fields out in
 * declaration order, and CREATOR rebuilds them by position through the constructor, so both lists
 * must keep the same order and types. Two ints, officialVerifyType and notes, sit among the
 * strings, and fans stays a string while notes is an int.
 */
package com.lorvodex.entities.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * A user profile shared into a chat: the avatar, name, description, red number and id, the official badge, the
 * profile's link, fans and notes counts and the banner shown behind the card.
 */
data class ShareUserToChatBean(
    var avatar: String = "",
    var userName: String = "",
    var desc: String = "",
    var redNumber: String = "",
    var userId: String = "",
    var officialVerifyType: Int = 0,
    var link: String = "",
    var fans: String = "",
    var background: String = "",
    var notes: Int = 0,
    var officialVerifyContent: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(userName)
        parcel.writeString(desc)
        parcel.writeString(redNumber)
        parcel.writeString(userId)
        // This is the sixth value and an int, so the reader must call readInt at exactly this
        // spot, or every later field is read from the wrong bytes.
        parcel.writeInt(officialVerifyType)
        parcel.writeString(link)
        parcel.writeString(fans)
        parcel.writeString(background)
        parcel.writeInt(notes)
        parcel.writeString(officialVerifyContent)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareUserToChatBean> = object : Parcelable.Creator<ShareUserToChatBean> {
            // Each string read falls back to an empty string on null, so a rebuilt profile never
            // carries null text.
            override fun createFromParcel(parcel: Parcel): ShareUserToChatBean = ShareUserToChatBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<ShareUserToChatBean?> = arrayOfNulls(size)
        }
    }
}
