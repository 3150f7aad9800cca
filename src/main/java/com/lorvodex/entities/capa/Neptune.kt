package com.lorvodex.entities.capa

import android.os.Parcel
import android.os.Parcelable
import com.lorvodex.entities.TopicBean
import lib.core.sticker.model.StickerItem

/**
 * A Neptune sticker: an image sticker from the sticker service, possibly tied to a topic. It is
 * built from the service's JSON (id, name, image, topic) or from a chosen server watermark, and
 * travels with a bitmap sticker in a Parcel. A blank one fills a picker row.
 */
class Neptune(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val topic: TopicBean? = null,
    isSpace: Boolean = false
) : StickerItem(isSpace), Parcelable {

    override val stickerId: String
        get() = id

    override val stickerName: String
        get() = name

    override val stickerType: Int
        get() = StickerItem.NEPTUNE_TYPE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeParcelable(topic, flags)
        parcel.writeInt(if (isSpace) 1 else 0)
        parcel.writeString(firstCategory)
        parcel.writeString(subCategory)
        parcel.writeInt(dynamicType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Neptune> = object : Parcelable.Creator<Neptune> {
            override fun createFromParcel(parcel: Parcel): Neptune {
                val neptune = Neptune(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readParcelable(TopicBean::class.java.classLoader),
                    parcel.readInt() == 1
                )
                neptune.firstCategory = parcel.readString() ?: ""
                neptune.subCategory = parcel.readString() ?: ""
                neptune.dynamicType = parcel.readInt()
                return neptune
            }

            override fun newArray(size: Int): Array<Neptune?> = arrayOfNulls(size)
        }

        /** A blank cell that fills the last row of the picker. */
        fun newSpaceNeptune(): Neptune = Neptune(isSpace = true)
    }
}
