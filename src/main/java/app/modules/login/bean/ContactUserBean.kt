package app.modules.login.bean

import com.google.gson.annotations.SerializedName

/** A user to follow or invite, as the contacts requests send it. */
data class ContactUserBean(
    @SerializedName("user_id") val userId: String,
    @SerializedName("track_id") val trackId: String
)
