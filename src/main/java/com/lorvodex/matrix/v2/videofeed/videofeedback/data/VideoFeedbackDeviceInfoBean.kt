/*
 * Holds device identifiers serialized under Gson names and moved between components as a
 * Parcelable. Construction fills the identifier defaults from device lookups. `writeToParcel` and
 * `createFromParcel` must agree on a leading presence flag followed by four strings in the same
 * fixed order.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import app.tracking.AgentRegistry
import app.utils.common.DeviceUtils

class VideoFeedbackDeviceInfoBean() : Parcelable {
    @SerializedName("idfa")
    var idfa: String = DeviceUtils.getIMEIId(AgentRegistry.getConfig().context)
    @SerializedName("user_agent")
    var userAgent: String = ""

    @SerializedName("device_id")
    var deviceId: String = DeviceUtils.getDeviceId().uppercase(Locale.getDefault())

    @SerializedName("platform")
    var platform: String = "android"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This flag is a presence marker: `createFromParcel` returns null when it reads 0, so it
        // must come before the strings.
        dest.writeInt(1)
        dest.writeString(idfa)
        dest.writeString(userAgent)
        dest.writeString(deviceId)
        dest.writeString(platform)
    }

    companion object CREATOR : Parcelable.Creator<VideoFeedbackDeviceInfoBean> {
        override fun createFromParcel(parcel: Parcel): VideoFeedbackDeviceInfoBean? {
            return if (parcel.readInt() != 0) {
                VideoFeedbackDeviceInfoBean().apply {
                    // The new instance has already computed its own defaults, so a null string
                    // keeps the receiver's fresh value, not the sender's.
                    idfa = parcel.readString() ?: idfa
                    userAgent = parcel.readString() ?: userAgent
                    deviceId = parcel.readString() ?: deviceId
                    platform = parcel.readString() ?: platform
                }
            } else null
        }

        override fun newArray(size: Int): Array<VideoFeedbackDeviceInfoBean?> = arrayOfNulls(size)
    }
}
