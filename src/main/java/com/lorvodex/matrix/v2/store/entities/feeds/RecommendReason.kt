/*
 * Carries a recommendation reason's icon, name and integer type, and lets it cross Parcel
 * boundaries.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable

data class RecommendReason(
        var icon: String = "",
        var name: String = "",
        var type: Int = 0

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes icon, then name, then type, which is the exact order RecommendReasonCreator reads
     * them back in, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeInt(type)

    }

    class RecommendReasonCreator : Parcelable.Creator<RecommendReason> {
        override fun createFromParcel(parcel: Parcel): RecommendReason {
            return RecommendReason(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<RecommendReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendReason> = RecommendReasonCreator()
    }
}
