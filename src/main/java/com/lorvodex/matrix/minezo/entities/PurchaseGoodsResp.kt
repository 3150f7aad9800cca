package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName

/** Goods a video note sells. */
class PurchaseGoodsResp {
    /** One goods item, opened by its id under the seller's contract; its title and sale price as lists show them. */
    data class GoodsItem(
        val id: String = "",
        @SerializedName("contract_id") val contractId: String = "",
        val title: String = "",
        val price: Double = 0.0
    )
}
