/*
 * Groups screen styling read by Gson: a big-sale color, a QualityBanner, a PendantBanner and a
 * list of BackgroundColor entries.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and JSON keys that are
 * absent keep these defaults.
 */
data class ScreenSetting(
    @SerializedName("bigsale_color")
    var bigSaleColor: String = "",
    @SerializedName("quality_banner")
    var qualityBanner: QualityBanner = QualityBanner(),
    @SerializedName("pendant_banner")
    var pendantBanner: PendantBanner = PendantBanner(),
    @SerializedName("background_colors")
    var backgroundColors: ArrayList<BackgroundColor> = arrayListOf(),
)
