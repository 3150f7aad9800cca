/*
 * Moves a hey album through a Parcel: the whole list of heys is written as one Serializable value,
 * and the other three fields go as plain int and strings, read back in the same order.
 */
package com.lorvodex.entities.hey

import android.os.Parcel
import android.os.Parcelable

/** An album of heys on a profile, with its cover and name; [view_type] picks how it is drawn. */
data class HeyList(
    var hey_list: ArrayList<HeyItem> = ArrayList(),
    var view_type: Int = 0,
    var cover_image: String = "",
    var album_name: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(hey_list)
        parcel.writeInt(view_type)
        parcel.writeString(cover_image)
        parcel.writeString(album_name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeyList> = object : Parcelable.Creator<HeyList> {
            // When the serialized value does not come back as an ArrayList, the album gets an
            // empty list rather than failing. The unchecked cast does not check the element type.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HeyList = HeyList(
                parcel.readSerializable() as? ArrayList<HeyItem> ?: ArrayList(),
                parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<HeyList?> = arrayOfNulls(size)
        }
    }
}
