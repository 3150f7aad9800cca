/*
 * One stream of a video, kept inside a video note as Serializable and parcelled on its own as its
 * two strings in a fixed order.
 */
package com.lorvodex.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** One of the streams a video is offered in, described for the quality picker. */
data class VariableVideo(var desc: String = "", var url: String = "") : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariableVideo> = object : Parcelable.Creator<VariableVideo> {
            // Reads desc and then url, the order writeToParcel wrote them in, and turns a null
            // that is read back into "".
            override fun createFromParcel(parcel: Parcel): VariableVideo =
                VariableVideo(parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int): Array<VariableVideo?> = arrayOfNulls(size)
        }
    }
}
