/*
 * Parcels a group of recommended words with its id and request id. The word list is written as a
 * count followed by each word in RecommendWord's own format, and createFromParcel reads everything
 * back in that exact sequence.
 */
package com.lorvodex.redview.noterecommendwords.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecommendWords(
    val id: String,
    val queries: List<RecommendWord> = arrayListOf(),
    @SerializedName("word_request_id")
    val wordRequestId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The count must come before the words so the reader knows how many RecommendWord records
        // follow.
        parcel.writeInt(queries.size)
        queries.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(wordRequestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendWords> {
        override fun createFromParcel(parcel: Parcel): RecommendWords {
            val id = parcel.readString()!!
            val len = parcel.readInt()
            val temp: ArrayList<RecommendWord> = ArrayList(len)
            // Runs exactly len times (len down to 1); a count of 0 yields an empty list.
            for (i in len downTo 1) {
                temp.add(RecommendWord.CREATOR.createFromParcel(parcel))
            }
            val wordRequestId = parcel.readString()!!
            return RecommendWords(id, temp, wordRequestId)
        }

        override fun newArray(size: Int): Array<RecommendWords?> {
            return arrayOfNulls(size)
        }
    }
}
