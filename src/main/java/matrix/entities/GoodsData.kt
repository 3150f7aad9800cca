package matrix.entities

import com.google.gson.annotations.SerializedName

/** A goods item as the profile's and a note's goods lists show it. */
data class GoodsData(
    var id: String = "",
    var title: String = "",
    var desc: String = "",
    var image: String = "",
    @SerializedName("new_arriving") var newArriving: Boolean = false,
    @SerializedName("item_price") var itemPrice: List<PriceItem> = emptyList()
)
