/*
 * Describes a video with its size, URL, duration, alternative URL entries, preload size and play
 * count, mapped from JSON by Gson and written to Parcels. writeToParcel and NoteVideoInfoCreator
 * must keep the same field order. The urlInfoList entries are written with writeParcelable and
 * read back with readParcelable. getWhRatio is a separate helper that works only on the values
 * passed to it.
 */
package com.lorvodex.matrix.v2.trend.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.VariableVideo

data class NoteVideoInfo(
    val id: String = "",
    val height: Int = 0,
    val width: Int = 0,
    val url: String = "",
    val duration: Int = 0,
    @SerializedName("url_info_list")
    val urlInfoList: ArrayList<VariableVideo> = ArrayList(),
    @SerializedName("preload_size")
    val preloadSize: Int = 0,
    @SerializedName("played_count")
    val playedCount: Int = 0
) : Parcelable {

    /**
     * Uses the arguments, not this object's width and height. A width of 0 returns -1 instead of
     * dividing by zero. For example, 1080×1920 gives about 1.78, and 1920×1080 gives 0.5625, which
     * is raised to the 0.75 floor.
     */
    fun getWhRatio(width: Int, height: Int): Float {
        return when (width) {
            0 -> {
                -1f
            }
            else -> {
                var ratio = (height.toFloat() / width.toFloat())
                if (ratio < 0.75f) {
                    ratio = 0.75f
                }
                ratio
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        final val CREATOR: Parcelable.Creator<NoteVideoInfo> = NoteVideoInfoCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeString(url)
        parcel.writeInt(duration)
        parcel.writeInt(urlInfoList.size)
        urlInfoList.forEach {
            // writeParcelable also writes the element's class name. This is why the creator must
            // pass a class loader to readParcelable.
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(preloadSize)
        parcel.writeInt(playedCount)
    }

    class NoteVideoInfoCreator : Parcelable.Creator<NoteVideoInfo> {
        override fun createFromParcel(p: Parcel): NoteVideoInfo {
            // The positional arguments follow the write order: id, height, width, url, duration,
            // the list, preloadSize, playedCount. Swapping the two readInt calls for height and
            // width would silently transpose the dimensions.
            return NoteVideoInfo(p.readString()!!, p.readInt(), p.readInt(), p.readString()!!, p.readInt(),
                arrayListOf<VariableVideo>().apply {
                    repeat(p.readInt()) {
                        this.add(p.readParcelable<VariableVideo>(NoteVideoInfo::class.java.classLoader)!!)
                    }
                },
                p.readInt(), p.readInt())
        }

        override fun newArray(size: Int): Array<NoteVideoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
