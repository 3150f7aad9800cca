/*
 * Holds one price entry with its index, amount and type, mapped by Gson from matching keys and
 * carried as a Parcelable.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemPrice(
    @SerializedName("index")
    val index: Int = 0,
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName("type")
    val type: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int, double, string order must match createFromParcel, since a mismatch shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeDouble(price)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<ItemPrice> {
        override fun createFromParcel(parcel: Parcel): ItemPrice {
            // The !! throws if the type slot held a null string.
            return ItemPrice(parcel.readInt(), parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemPrice?> {
            return arrayOfNulls(size)
        }
    }
}
