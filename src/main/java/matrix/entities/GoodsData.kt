package matrix.entities

import com.google.gson.annotations.SerializedName

/** A goods item as the profile's and a note's goods lists show it. */
data class GoodsData @JvmOverloads constructor(
    var id: String = "",
    var title: String = "",
    var desc: String = "",
    var image: String = "",
    @SerializedName("new_arriving") var newArriving: Boolean = false,
    @SerializedName("item_price") var itemPrice: List<PriceItem> = emptyList(),
    var tags: List<String> = emptyList(),
    /** The seller's shop page that a tap on the card opens. */
    var link: String = "",
    var width: Int = 0,
    var height: Int = 0,
    /** 0 while the item is in stock. */
    @SerializedName("stock_status") var stockStatus: Int = 0
) {
    /** The picture's height at [width], keeping its proportions; square when its size is unknown. */
    fun calculateHeight(width: Int): Int =
        if (this.width > 0 && this.height > 0) width * this.height / this.width else width
}
