package app.profile.response

import com.google.gson.annotations.SerializedName
import matrix.entities.GoodsData

/** One page of a user's goods. */
data class GoodsResponse(@SerializedName("item_list") var itemList: List<GoodsData> = emptyList())
