/*
 * Wraps a single FloatingStickerValue so it can travel as a Parcelable event. writeToParcel stores
 * the value as a nested parcelable, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package com.lorvodex.tags.library.entity

import android.os.Parcel
import android.os.Parcelable

data class FloatingStickerEvent(var value: FloatingStickerValue) : Parcelable {
    constructor() : this(FloatingStickerValue())

    /**
     * The value is required, so a parcel whose nested entry is null throws NullPointerException
     * here.
     */
    constructor(source: Parcel) : this(source.readParcelable<FloatingStickerValue>(FloatingStickerValue::class.java.classLoader)!!) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(value, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FloatingStickerEvent(value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloatingStickerEvent> = object : Parcelable.Creator<FloatingStickerEvent> {
            override fun createFromParcel(source: Parcel): FloatingStickerEvent {
                return FloatingStickerEvent(source)
            }

            override fun newArray(size: Int): Array<FloatingStickerEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
