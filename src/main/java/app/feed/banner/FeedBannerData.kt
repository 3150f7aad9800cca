/*
 * Holds one feed banner's data as Gson parses it from JSON: annotated fields read snake_case keys
 * such as sub_title, and the rest use their property names as keys. Nested images, strip, banner
 * and live entries, and corner info map into their own types.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and keys missing from the JSON stay as empty strings, zero or empty lists.
 */
data class FeedBannerData(

    var id: String = "",
    var title: String = "",
    @SerializedName("color")
    val color: String = "",
    @SerializedName("sub_title")
    var subTitle: String = "",

    @SerializedName("sub_color")
    val subColor: String = "",

    @SerializedName("background_image")
    val backgroundImage: ImageBean = ImageBean(),

    @SerializedName("item_image")
    val itemImage: ImageBean = ImageBean(),

    @SerializedName("business_type")
    var businessType: String = "",

    var lists: java.util.ArrayList<StripIntellectInfo> = java.util.ArrayList(),

    @SerializedName("corner_info")
    var cornerInfo: CornerInfo = CornerInfo(),

    var time: Int = 0,
    var image: String = "",
    var link: String = "",
    @SerializedName("brand_icon")
    var brandIcon: String = "",
    var items: java.util.ArrayList<FeedBannerItems> = ArrayList(),

    var width: Int = 0,
    var height: Int = 0,

    // 直播数据
    @SerializedName("live_items")
    var liveItems: java.util.ArrayList<LiveItem> = ArrayList(),
    // 更多直播链接
    @SerializedName("more_link")
    var moreLink: String = "",
    //item宽度
    var itemWidth: Int = 0,
    //图片宽度
    var imageWidth: Int = 0,

    var textColor: String = "",

    var componentId: String = ""
)
