/*
 * Holds one picked media item's size, source and output URI strings, type and duration, serialised
 * by Gson under the names originPath, path and type, and passed between Android components as a
 * Parcelable. Equality and hashing rest only on the origin URI string, so two items with different
 * output paths or sizes still count as the same pick.
 */
package com.lorvodex.reactnative.plugin.album.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectedItem(var width: Int = 0,
                        var height: Int = 0,
                        @SerializedName("originPath")
                        var originPathUriString: String = "",
                        @SerializedName("path")
                        var pathUriString: String = "",
                        @SerializedName("type")
                        var type: String = "",
                        var duration: Int = 0) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Compares origin URI strings only, so width, height, path, type and duration are ignored,
     * which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is SelectedItem) {
            if (originPathUriString == other.originPathUriString) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int = originPathUriString.hashCode()


    override fun toString(): String {
        return "SelectedItem(width=$width, height=$height, originPathUriString=$originPathUriString, pathUriString=$pathUriString, type=$type, duration=$duration)"
    }

    /**
     * The write order here must match the constructor argument order read back in
     * createFromParcel, or values are silently swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(originPathUriString)
        parcel.writeString(pathUriString)
        parcel.writeString(type)
        parcel.writeInt(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedItem> = object : Parcelable.Creator<SelectedItem> {
            override fun newArray(size: Int): Array<SelectedItem?> {
                return arrayOfNulls<SelectedItem>(size)
            }

            override fun createFromParcel(parcel: Parcel): SelectedItem {
                // Reads in write order, and the !! turns a null string from the parcel into a
                // NullPointerException.
                return SelectedItem(parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt())
            }
        }
    }
}
