/*
 * Holds an image URL with its width and height as mutable fields, carried between components as a
 * Parcelable.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable

data class ImageBean(var url: String = "",
                     var width: Int = 0,
                     var height: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as url, width, height; createFromParcel reads the same order back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(parcel: Parcel): ImageBean {
            return ImageBean(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
