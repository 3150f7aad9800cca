/*
 * Tracking strings for a feed card, mapped from JSON by Gson and parcelled as three strings in
 * declaration order; StoreFeedGoodsCard writes and reads it inline inside its own parcel.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackData(
    @SerializedName("cursor_score") val cursorScore: String = "",
    @SerializedName("model_type") val modelType: String = "",
    @SerializedName("track_id") val trackId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cursorScore)
        parcel.writeString(modelType)
        parcel.writeString(trackId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackData> {
        override fun createFromParcel(parcel: Parcel): TrackData {
            // Each read throws if the parcel holds a null string at that slot, so all three fields
            // come back non-null.
            return TrackData(
                cursorScore = parcel.readString()!!,
                modelType = parcel.readString()!!,
                trackId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrackData?> {
            return arrayOfNulls(size)
        }
    }
}
