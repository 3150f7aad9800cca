/*
 * Holds a font color and a divider color, which Gson reads from the font_color and divider_color
 * keys.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

data class QualityBanner(
    @SerializedName("font_color")
    var fontColor: String = "",
    @SerializedName("divider_color")
    var dividerColor: String = "",
)
