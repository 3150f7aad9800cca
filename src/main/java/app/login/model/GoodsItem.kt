package app.login.model

import com.google.gson.annotations.SerializedName

/** A goods item the user bought, offered as proof of identity when recovering an account. */
data class GoodsItem(
    var id: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    var description: String = "",
    var checked: Boolean = false
)
