/*
 * Pairs a component id and link with a ResourceImageBean, and derives a clamped width-to-height
 * ratio from that image. It is parcelled as two strings followed by the image's own fields written
 * inline.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResourceItem(
        @SerializedName("component_id")
        var componentId: String = "",
        var link: String = "",
        var image: ResourceImageBean = ResourceImageBean()
) : Parcelable {

    class ResourceItemCreator : Parcelable.Creator<ResourceItem> {
        override fun createFromParcel(parcel: Parcel): ResourceItem {
            // The image is read straight from the same parcel because writeToParcel embeds its
            // fields inline, not as a separately marked Parcelable.
            return ResourceItem(parcel.readString()!!, parcel.readString()!!, ResourceImageBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResourceItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns width/height clamped to the range 0.75 to 1.0, or 1 when either side is 0; for
     * example, 300x400 gives 0.75, 600x400 gives 1.0 and 350x400 gives 0.875.
     */
    fun imageRatio(): Float {
        if (image.height == 0) {
            return 1F
        }
        if (image.width == 0) {
            return 1F
        }

        // Multiplying by 1.0f forces float division, since integer division would truncate 300/400
        // to 0.
        val imageRatio: Float = image.width * 1.0f / image.height
        if (imageRatio > 1.0f) {
            return 1.0f
        }

        if (imageRatio < 0.75f) {
            return 0.75f
        }
        return imageRatio
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(componentId)
        dest.writeString(link)
        image.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceItem> = ResourceItemCreator()
    }
}
