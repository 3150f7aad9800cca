/*
 * Describes a brand with area, ename, icon and name strings, mapped by Gson from keys of the same
 * names and carried between components as a Parcelable.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Brand(@SerializedName("area") val area: String = "",
                 @SerializedName("ename") val ename: String = "",
                 @SerializedName("icon") val icon: String = "",
                 @SerializedName("name") val name: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four fields are strings, so a change in order would not fail but would silently swap
     * values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(ename)
        parcel.writeString(icon)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            // Reads in write order; each !! throws if that slot held a null string.
            return Brand(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
