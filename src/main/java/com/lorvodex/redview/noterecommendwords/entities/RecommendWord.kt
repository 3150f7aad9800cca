/*
 * Lets a recommended word (id, name, link) travel inside Android Parcels; the CREATOR reads the
 * three strings back in the same order writeToParcel writes them.
 */
package com.lorvodex.redview.noterecommendwords.entities

import android.os.Parcel
import android.os.Parcelable

data class RecommendWord(
    val id: String? = "", val name: String, var link: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendWord> {
        override fun createFromParcel(parcel: Parcel): RecommendWord {
            // Reads id, name and link in write order; name is asserted non-null, matching its
            // non-null constructor type.
            return RecommendWord(parcel.readString(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendWord?> {
            return arrayOfNulls(size)
        }
    }

}
