/*
 * Holds one store bubble, read by Gson from the type, content and end_time keys and passed between
 * Android components as a Parcelable.
 */
package com.lorvodex.matrix.v2.store.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreBubble(
    @SerializedName("type")
    val type: Int = -1,
    @SerializedName("content")
    val content: String = "",
    @SerializedName("end_time")
    val endTime: Int = 0) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order type, content, endTime must match the reads in createFromParcel.
        parcel.writeInt(type)
        parcel.writeString(content)
        parcel.writeInt(endTime)
    }

    companion object CREATOR : Parcelable.Creator<StoreBubble> {
        override fun createFromParcel(parcel: Parcel): StoreBubble {
            // The !! throws if the parcel holds a null string in the content slot.
            return StoreBubble(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<StoreBubble?> {
            return arrayOfNulls(size)
        }
    }
}
