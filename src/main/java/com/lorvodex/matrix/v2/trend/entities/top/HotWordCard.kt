/*
 * Holds a title and a list of hot words, read from JSON with the list under the key "words", and
 * passes it between Android components as a Parcelable. writeToParcel writes the title, then the
 * count, then each word, and the creator reads them back in that order.
 */
package com.lorvodex.matrix.v2.trend.entities.top

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotWordCard(val title: String = "", @SerializedName("words") val hotWords: ArrayList<HotWord> = arrayListOf()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        with(dest) {
            writeInt(hotWords.size)
            for (item in hotWords) {
                item.writeToParcel(this, 0)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<HotWordCard> {
        override fun createFromParcel(source: Parcel): HotWordCard {
            // MutableList runs the lambda once per index, so exactly the written count of HotWord
            // entries is read from the parcel.
            return HotWordCard(source.readString()!!, ArrayList<HotWord>(MutableList(source.readInt(), { HotWord.CREATOR.createFromParcel(source) })))
        }

        override fun newArray(size: Int) = arrayOfNulls<HotWordCard?>(size)
    }
}
