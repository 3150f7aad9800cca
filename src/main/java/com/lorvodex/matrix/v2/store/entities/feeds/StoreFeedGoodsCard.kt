/*
 * Carries one goods card from the store feed, combining item, note, resource, normal-card, live
 * and tracking payloads with a sequence number and a type string, with JSON keys mapped by Gson
 * annotations. It can travel in a Parcel: writeToParcel lays out each nested object's fields in a
 * fixed order, and CREATOR reads them back in that same order. Every parameter has a default, so a
 * card can be built with no arguments, and each nested object then starts from its own defaults.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreFeedGoodsCard(
    @SerializedName("item_data") val itemData: ItemData = ItemData(),
    @SerializedName("note_data") val noteData: NoteData = NoteData(),
    @SerializedName("resource_item") val resourceItem: ResourceItem = ResourceItem(),
    @SerializedName("norm_card_data") val normalCardData: NormalCardData = NormalCardData(),
    @SerializedName("live_card") val liveCard: LiveCard = LiveCard(),
    @SerializedName("sequence") val sequence: Int = 0,
    @SerializedName("track_data") val trackData: TrackData = TrackData(),
    @SerializedName("type") val type: String = ""
) : Parcelable {

    /**
     * The read order in createFromParcel must match this write order exactly, because a Parcel
     * holds no field names; moving one line here without the matching line there shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested cards are written inline, without a class name header
        itemData.writeToParcel(parcel, 0)
        noteData.writeToParcel(parcel, 0)
        resourceItem.writeToParcel(parcel, 0)
        normalCardData.writeToParcel(parcel, 0)
        liveCard.writeToParcel(parcel, 0)
        parcel.writeInt(sequence)
        trackData.writeToParcel(parcel, 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreFeedGoodsCard> {
        override fun createFromParcel(parcel: Parcel): StoreFeedGoodsCard {
            return StoreFeedGoodsCard(
                itemData = ItemData.CREATOR.createFromParcel(parcel),
                noteData = NoteData.CREATOR.createFromParcel(parcel),
                resourceItem = ResourceItem.CREATOR.createFromParcel(parcel),
                normalCardData = NormalCardData.CREATOR.createFromParcel(parcel),
                liveCard = LiveCard.CREATOR.createFromParcel(parcel),
                sequence = parcel.readInt(),
                trackData = TrackData.CREATOR.createFromParcel(parcel),
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreFeedGoodsCard?> {
            return arrayOfNulls(size)
        }
    }
}
