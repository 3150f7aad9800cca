package app.feed.banner

import com.google.gson.annotations.SerializedName

/**
 * One banner block of the store's home feed: its layout ([bannerLayout] model type), the entries
 * it shows in [data], and its colours and corners. [isCache] marks a block restored from the cache
 * rather than loaded now, which is not tracked as seen.
 */
data class StoreBannerItem(
    var id: String = "",
    var data: ArrayList<FeedBannerData> = ArrayList(),
    @SerializedName("banner_layout") var bannerLayout: BannerLayout = BannerLayout(),
    @SerializedName("round_corner") var roundCorner: RoundCorner = RoundCorner(),
    @SerializedName("big_sale_style") var bigSaleStyle: BigSaleStyle = BigSaleStyle(),
    @SerializedName("big_sale_color") var bigSaleColor: String = "",
    @SerializedName("font_color") var fontColor: String = "",
    @SerializedName("icon_color") var iconColor: String = "",
    @SerializedName("divider_color") var dividerColor: String = "",
    @SerializedName("show_qualification") var showQualification: Boolean = false,
    @SerializedName("server_time") var serverTime: Long = 0L,
    var isCache: Boolean = false
) {
    /** Which corners of the block are rounded. */
    data class RoundCorner(
        @SerializedName("show_top") var showTop: Boolean = false,
        @SerializedName("show_bottom") var showBottom: Boolean = false
    )
}
