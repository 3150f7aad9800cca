/*
 * Describes one placed sticker: its text or emoji, an optional left/top position, a nine-value
 * matrix, the source bitmap file and categories, plus the timing, compose matrix, level, scale and
 * corner rectangle that StickerTimeModel requires. It moves between components as a Parcelable.
 * writeToParcel emits the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. copy() produces a duplicate for editing, and
 * equality is by instance rather than by field values.
 */
package com.lorvodex.tags.library.entity

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.lorvodex.entities.capa.Neptune

data class BitmapStickerModel(var text: String?,
                              var left: Float?,
                              var top: Float?,
                              var isDyna: Int = 0,
                              var index: Int = 0,
                              var matrix: FloatArray = FloatArray(9),
                              var bitmapFile: String = "",   //贴纸文件
                              var bitmapType: Int = 0,     //贴纸类型
                              var emojiUnicode: String?,  //emoji编码
                              var firstCategory: String = "",  //贴纸一级分类
                              var subCategory: String = "", //贴纸二级分类
                              var neptune: Neptune?,
                              override var startTime: Long = 0,
                              override var showDuration: Long = 0,
                              override var composeMatrix: FloatArray = FloatArray(5),  //新版贴纸合成矩阵
                              override var composeBitmapFile: String = "",   //合成贴纸文件
                              override var id: Int = 0,
                              override var level: Int = 0,  //视频层级
                              override var pasterScale: Float,
                              override var pasterPosition: Rect //和合成视频一样角度的顶点坐标
) : Parcelable, StickerTimeModel {

    /**
     * Builds an empty sticker with blank text and file names, no position, zeroed matrices, scale
     * 1 and an empty Rect.
     */
    constructor() : this("", null, null, 0, 0, FloatArray(9), "", 0, null,
            neptune = null,
            startTime = 0,
            showDuration = 0,
            composeMatrix = FloatArray(5),
            composeBitmapFile = "",
            id = 0,
            level = 0,
            pasterScale = 1f,
            pasterPosition = Rect())

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side only shifts every later read. left and top come back through
     * readValue, so a null position stays null instead of becoming 0. The non-null String fields
     * and pasterPosition are asserted with !!, so a parcel holding null in those slots throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readInt(),
            parcel.readInt(),
            readFloatArr(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<Neptune>(Neptune::class.java.classLoader),
            parcel.readLong(),
            parcel.readLong(),
            parcel.createFloatArray()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readParcelable<Rect>(Rect::class.java.classLoader)!!) {

    }

    /**
     * Duplicates the sticker with cloned matrix and composeMatrix arrays, so transforming the copy
     * leaves the original's arrays untouched. neptune and pasterPosition are passed as the same
     * object references, so changes made inside those objects show through both models.
     */
    fun copy(): BitmapStickerModel {
        return BitmapStickerModel(
                text,
                left,
                top,
                isDyna,
                index,
                matrix.clone(),
                bitmapFile,
                bitmapType,
                emojiUnicode,
                firstCategory,
                subCategory,
                neptune,
                startTime,
                showDuration,
                composeMatrix.clone(),
                composeBitmapFile,
                id,
                level,
                pasterScale,
                pasterPosition)
    }

    /**
     * The field order here is the wire format and must mirror the Parcel constructor. The flags
     * are not forwarded: both nested Parcelables are written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeValue(left)
        parcel.writeValue(top)
        parcel.writeInt(isDyna)
        parcel.writeInt(index)
        // writeFloatArray stores the length before the values, and the reader expects exactly
        // nine.
        parcel.writeFloatArray(matrix)
        parcel.writeString(bitmapFile)
        parcel.writeInt(bitmapType)
        parcel.writeString(emojiUnicode)
        parcel.writeString(firstCategory)
        parcel.writeString(subCategory)
        parcel.writeParcelable(neptune, 0)
        parcel.writeLong(startTime)
        parcel.writeLong(showDuration)
        // Unlike matrix, composeMatrix is read with createFloatArray, which sizes the array from
        // the stored length, so any length round-trips.
        parcel.writeFloatArray(composeMatrix)
        parcel.writeString(composeBitmapFile)
        parcel.writeInt(id)
        parcel.writeInt(level)
        parcel.writeFloat(pasterScale)
        parcel.writeParcelable(pasterPosition, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Identity-based equality instead of the data-class field comparison
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * An identity hash stays consistent with the identity equals, so mutating a var field does not
     * move the object within a HashSet or HashMap.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Only four fields are printed, so two different models can produce the same string.
     */
    override fun toString(): String {
        return "BitmapStickerModel(text=$text, left=$left, top=$top, bitmapFile='$bitmapFile')"
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android's Parcel looks up the factory.
     */
    companion object CREATOR : Parcelable.Creator<BitmapStickerModel> {
        override fun createFromParcel(parcel: Parcel): BitmapStickerModel {
            return BitmapStickerModel(parcel)
        }

        override fun newArray(size: Int): Array<BitmapStickerModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Preallocates nine slots because readFloatArray fills an existing array and throws if the
         * stored length differs. For example, a 9-element matrix reads back fine, but a 16-element
         * one fails.
         */
        private fun readFloatArr(parcel: Parcel): FloatArray {
            val arr = FloatArray(9)
            parcel.readFloatArray(arr)
            return arr
        }

    }

}
