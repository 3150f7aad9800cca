package com.lorvodex.entities.ad

import com.google.gson.annotations.SerializedName

/**
 * The banner an ad note card carries: type 0 shows an icon with a line of text in the author row, type 1 a
 * call-to-action button under the content.
 */
data class BannerAd(
    var type: Int = 0,
    var icon: BannerAdIcon? = null,
    var button: BannerAdButton? = null
)

/** The banner's icon and its text. */
data class BannerAdIcon(var url: String = "", var text: String = "")

/** The banner's button: its text and its colour as a colour string such as "#FF2442". */
data class BannerAdButton(var text: String = "", var color: String = "#FF2442")
