/*
 * Describes a resource image by its link, width and height, parcelled as one string followed by
 * two ints.
 */
package com.lorvodex.matrix.v2.store.entities.feeds

import android.os.Parcel
import android.os.Parcelable

/**
 * 资源图片
 */
data class ResourceImageBean(
        var link: String = "",
        var width: Int = 0,
        var height: Int = 0
) : Parcelable {
    class ResourceImageBeanCreator : Parcelable.Creator<ResourceImageBean> {
        override fun createFromParcel(parcel: Parcel): ResourceImageBean {
            // Reads width before height to match writeToParcel; because both are ints, swapping
            // the order would silently exchange the dimensions.
            return ResourceImageBean(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResourceImageBean?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResourceImageBean> = ResourceImageBeanCreator()
    }
}
