/*
 * Groups the banners and the hot word card that Gson maps from "banners" and "hot_word_card". In
 * the Parcel it writes the banner count, then each banner, then the hot word card's own fields.
 * TrendTopBeanCreator must read in exactly that order.
 */
package com.lorvodex.matrix.v2.trend.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard

data class TrendTopBean(
        @SerializedName("banners")
        val banners: ArrayList<TrendBanner> = ArrayList(),
        @SerializedName("hot_word_card")
        val hotWordCard: HotWordCard = HotWordCard()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendTopBean> = TrendTopBeanCreator()
    }

    class TrendTopBeanCreator : Parcelable.Creator<TrendTopBean> {
        override fun createFromParcel(p: Parcel): TrendTopBean {
            return TrendTopBean(
                    arrayListOf<TrendBanner>().apply {
                        repeat(p.readInt()) {
                            this.add(TrendBanner.CREATOR.createFromParcel(p))
                        }
                    },
                    HotWordCard.CREATOR.createFromParcel(p)
            )
        }

        override fun newArray(size: Int): Array<TrendTopBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(banners.size)
        banners.forEach { it.writeToParcel(parcel, 0) }
        // No length or type header comes before the card's fields. If HotWordCard's write and read
        // ever disagree, later data in the same Parcel is misread.
        hotWordCard.writeToParcel(parcel, 0)
    }
}
