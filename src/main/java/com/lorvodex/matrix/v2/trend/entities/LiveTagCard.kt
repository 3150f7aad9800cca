/*
 * Holds a titled card of live notes that Gson fills from JSON keys such as "sub_title" and
 * "notes", and that can be written to and rebuilt from a Parcel. It takes its base card fields
 * from a QuabeToCardData passed to the constructor. writeToParcel writes the base card first, then
 * its own fields. LiveTagCardCreator reads them back in that same order.
 */
package com.lorvodex.matrix.v2.trend.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The card parameter is not kept. Only its six values reach the superclass constructor, so
 * omitting it yields a base built from QuabeToCardData's defaults.
 */
class LiveTagCard(
        @SerializedName("sub_title")
        val subTitle: String = "",
        val title: String = "",
        @SerializedName("sub_title_color")
        val subTitleColor: String = "",
        @SerializedName("notes")
        val notes: ArrayList<LiveSingleCard> = ArrayList(),
        @SerializedName("show_all_title")
        val showAllTitle: String = "",
        @SerializedName("show_all_link")
        val showAllLink: String = "",
        card: QuabeToCardData = QuabeToCardData()
) : QuabeToCardData(card.id, card.trackId, card.cursorScore, card.noteShowType, card.modelType, card.showMoreLink), Cloneable {

    /**
     * The cast holds only if the superclass clone returns an object of the runtime class.
     * Otherwise it throws ClassCastException.
     */
    override fun clone(): LiveTagCard {
        return super.clone() as LiveTagCard
    }

    /**
     * Field order here is the wire format. createFromParcel reads the base card's fields and then
     * the same seven values in the same sequence, so adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subTitle)
        parcel.writeString(title)
        parcel.writeString(subTitleColor)
        // The note count goes first so the creator knows how many notes to read. An empty list
        // writes 0 and no notes.
        parcel.writeInt(notes.size)
        notes.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(showAllTitle)
        parcel.writeString(showAllLink)
    }

    /**
     * The TagCard gets an empty list in place of the notes, so no LiveSingleCard data carries
     * over.
     */
    fun convertToTagCard(): TagCard {
        return TagCard(title, subTitle, subTitleColor, showAllTitle, ArrayList(), showAllLink)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<LiveTagCard> = LiveTagCardCreator()
    }

    class LiveTagCardCreator : Parcelable.Creator<LiveTagCard> {
        override fun createFromParcel(p: Parcel): LiveTagCard {
            // Named arguments let the code list card first so the base fields are read first,
            // matching the write order. Kotlin evaluates named arguments in the order they are
            // written.
            return LiveTagCard(
                    card = QuabeToCardData.CREATOR.createFromParcel(p) as QuabeToCardData,
                    subTitle = p.readString()!!,
                    title = p.readString()!!,
                    subTitleColor = p.readString()!!,
                    notes = arrayListOf<LiveSingleCard>().apply {
                        repeat(p.readInt()) {
                            this.add(LiveSingleCard.CREATOR.createFromParcel(p))
                        }
                    },
                    showAllTitle = p.readString()!!,
                    showAllLink = p.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveTagCard?> {
            return arrayOfNulls(size)
        }
    }
}
