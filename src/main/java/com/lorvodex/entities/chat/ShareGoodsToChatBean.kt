/*
 * Carries a shared goods card between Android components as a Parcel, and also maps from JSON
 * through Gson, where brand_name fills brandName. writeToParcel and CREATOR form a pair: the
 * fields go out and come back in one fixed order, so the two lists must change together.
 */
package com.lorvodex.entities.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A goods item shared into a chat: its brand, picture, description, price and link. */
data class ShareGoodsToChatBean(
    val type: String = "",
    val avatar: String = "",
    val image: String = "",
    @SerializedName("brand_name") val brandName: String = "",
    val desc: String = "",
    val price: Int = 0,
    val link: String = "",
    val id: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(avatar)
        parcel.writeString(image)
        parcel.writeString(brandName)
        parcel.writeString(desc)
        // price is an int between strings, so the reader must call readInt at exactly this point
        // or every later field shifts.
        parcel.writeInt(price)
        parcel.writeString(link)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareGoodsToChatBean> = object : Parcelable.Creator<ShareGoodsToChatBean> {
            // A null string read back becomes an empty string, matching the constructor defaults.
            override fun createFromParcel(parcel: Parcel): ShareGoodsToChatBean = ShareGoodsToChatBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<ShareGoodsToChatBean?> = arrayOfNulls(size)
        }
    }
}
