/*
 * Holds a recommendation card that Gson fills from the JSON keys named in SerializedName, and lets
 * it cross Android Parcel boundaries. writeToParcel writes the item count, then each item in list
 * order, then title, recommendReason, link and sourceId. RecommendCardCreator reads them back in
 * that same order, so adding or reordering a field means changing both methods together.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 推荐信息
data class RecommendCard(
        @SerializedName("items")
        val items: List<ItemData> = emptyList(),
        @SerializedName("title")
        val title: String = "",
        @SerializedName("recommend_reason")
        val recommendReason: String = "",
        @SerializedName("link")
        val link: String = "",
        @SerializedName("source_id")
        val sourceId: String = ""
) : Parcelable {
    class RecommendCardCreator : Parcelable.Creator<RecommendCard> {
        override fun createFromParcel(parcel: Parcel): RecommendCard {
            // The leading int is the item count; for example, 2 makes this read two ItemData
            // records in turn before the four strings.
            return RecommendCard(ArrayList(parcel.readInt().let {
                mutableListOf<ItemData>().also { items ->
                    repeat(it) {
                        items.add(ItemData.CREATOR.createFromParcel(parcel))
                    }
                }
            }), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecommendCard?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the creator knows how many item records to read before the
        // strings.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeString(title)
        dest.writeString(recommendReason)
        dest.writeString(link)
        dest.writeString(sourceId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendCard> = RecommendCardCreator()
    }
}
