package com.lorvodex.matrix.v2.trend.entities.top

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One hot search word of the trend feed's hot-word card: what it shows (name, desc, image, the
 * [hotIcon] tag: 1 new, 2 hot, else none), the page its [link] opens and whether it was restored
 * from the cache.
 */
data class HotWord(
    val id: String = "",
    val name: String = "",
    val desc: String = "",
    val image: String = "",
    val link: String = "",
    @SerializedName("hot_icon") val hotIcon: Int = 0,
    var cache: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(desc)
        dest.writeString(image)
        dest.writeString(link)
        dest.writeInt(hotIcon)
        dest.writeInt(if (cache) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotWord> = object : Parcelable.Creator<HotWord> {
            override fun createFromParcel(p: Parcel): HotWord = HotWord(p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readInt(), p.readInt() == 1)

            override fun newArray(size: Int): Array<HotWord?> = arrayOfNulls(size)
        }
    }
}
