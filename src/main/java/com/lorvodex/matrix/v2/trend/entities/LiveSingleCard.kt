/*
 * Holds one live-stream card entry, which Gson fills from JSON and Android components can pass to
 * each other as a Parcelable. Every property has a default of an empty string or zero, so the
 * class gets a no-argument constructor and a key absent from the JSON keeps its default.
 * writeToParcel and CREATOR must handle the thirteen fields in the same order, because a parcel
 * carries values by position, without names.
 */
package com.lorvodex.matrix.v2.trend.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys user_id, corner_type and corner_icon; all other
 * keys match the property names.
 */
data class LiveSingleCard(val type: String = "",
                          val time: String = "",
                          val name: String = "",
                          val link: String = "",
                          @SerializedName("user_id")
                          val userId: String = "",
                          val nickname: String = "",
                          val avatar: String = "",
                          val timestamp: Int = 0,
                          val desc: String = "",
                          val title: String = "",
                          @SerializedName("corner_type")
                          val cornerType: String = "",
                          @SerializedName("corner_icon")
                          val cornerIcon: String = "",
                          val cover: String = "") : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveSingleCard> {
            override fun newArray(size: Int) = arrayOfNulls<LiveSingleCard>(size)

            // Reads the values by position in constructor order; the eighth value is the Int
            // timestamp, and each non-null assertion throws if a string slot holds null.
            override fun createFromParcel(source: Parcel) = LiveSingleCard(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
        }
    }

    /**
     * Zero declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel, so a new field has to be added at the same
     * position in both. The labels make it explicit that each value comes from the card and not
     * from the Parcel, which is the receiver inside run.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(this@LiveSingleCard.type)
            writeString(this@LiveSingleCard.time)
            writeString(this@LiveSingleCard.name)
            writeString(this@LiveSingleCard.link)
            writeString(this@LiveSingleCard.userId)
            writeString(this@LiveSingleCard.nickname)
            writeString(this@LiveSingleCard.avatar)
            writeInt(this@LiveSingleCard.timestamp)
            writeString(this@LiveSingleCard.desc)
            writeString(this@LiveSingleCard.title)
            writeString(this@LiveSingleCard.cornerType)
            writeString(this@LiveSingleCard.cornerIcon)
            writeString(this@LiveSingleCard.cover)
        }
    }
}
