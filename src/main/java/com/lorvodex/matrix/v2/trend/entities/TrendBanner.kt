/*
 * Trend banner data passed as a Parcelable; the JvmName lets Java call isCache() on the flag.
 */
package com.lorvodex.matrix.v2.trend.entities

import android.os.Parcel
import android.os.Parcelable

/** A banner at the top of the trend feed; [cache] when it was restored from the cache. */
data class TrendBanner(
    val id: String = "",
    val image: String = "",
    val link: String = "",
    @get:JvmName("isCache") var cache: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(link)
        parcel.writeInt(if (cache) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendBanner> = object : Parcelable.Creator<TrendBanner> {
            // Reads id, image, link and the cache flag in write order; a null string becomes empty
            // instead of throwing, and the flag is true only for 1.
            override fun createFromParcel(p: Parcel): TrendBanner =
                TrendBanner(p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readInt() == 1)

            override fun newArray(size: Int): Array<TrendBanner?> = arrayOfNulls(size)
        }
    }
}
