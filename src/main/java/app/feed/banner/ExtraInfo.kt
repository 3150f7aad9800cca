/*
 * Holds a cart link that Gson reads from the JSON key cart_link.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

data class ExtraInfo(
    @SerializedName("cart_link")
    var cartLink: String = ""
)
