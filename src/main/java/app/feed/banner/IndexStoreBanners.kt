/*
 * Gson model that nests settings, home feed banners, top tabs and extra info in one response.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these values
 * for absent keys.
 */
data class IndexStoreBanners(
        @SerializedName("screen_setting") var screenSetting: ScreenSetting = ScreenSetting(),
        @SerializedName("server_time") var serverTime: Int = 0,
        @SerializedName("homefeed_banners") var homeFeedBanners: ArrayList<StoreBannerItem> = arrayListOf(),
        @SerializedName("top_tabs") var topTabs: ArrayList<TopTabs> = arrayListOf(),
        @SerializedName("extra_info") var extraInfo: ExtraInfo = ExtraInfo()
)
