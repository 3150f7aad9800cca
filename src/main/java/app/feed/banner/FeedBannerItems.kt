/*
 * Gson model for one banner entry, mapping snake_case keys like item_prices onto properties with
 * empty defaults.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

data class FeedBannerItems(
        @SerializedName("item_id") var itemId: String = "",
        var image: String = "",
        var link: String = "",
        @SerializedName("item_prices") var itemPrices: ArrayList<ItemPrices> = arrayListOf()
)
