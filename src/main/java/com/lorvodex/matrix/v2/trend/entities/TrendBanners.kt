/*
 * Wraps a list of TrendBanner so it can be sent through a Parcel as one object. The layout is the
 * banner count followed by each banner's own fields. TrendBannersCreator reads them back in that
 * order.
 */
package com.lorvodex.matrix.v2.trend.entities

import android.os.Parcel
import android.os.Parcelable

data class TrendBanners(
        val banners: ArrayList<TrendBanner>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendBanners> = TrendBannersCreator()
    }

    class TrendBannersCreator : Parcelable.Creator<TrendBanners> {
        override fun createFromParcel(p: Parcel): TrendBanners {
            return TrendBanners(
                arrayListOf<TrendBanner>().apply {
                    repeat(p.readInt()) {
                        // Each banner is read with TrendBanner's creator directly, with no class
                        // name, which matches the writer calling writeToParcel directly.
                        this.add(TrendBanner.CREATOR.createFromParcel(p))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TrendBanners?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(banners.size)
        banners.forEach { it.writeToParcel(parcel, 0) }
    }
}
