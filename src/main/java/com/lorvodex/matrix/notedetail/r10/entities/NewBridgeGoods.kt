package com.lorvodex.matrix.notedetail.r10.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.matrix.minezo.entities.PurchaseGoodsResp
import com.lorvodex.matrix.minezo.entities.SwanGoods

/** What a note links to below it: goods ([bridgeType] 1) or mini programs (3). */
data class NewBridgeGoods(
    @SerializedName("bridge_type") val bridgeType: Int = 0,
    val goods: List<PurchaseGoodsResp.GoodsItem> = emptyList(),
    val mini_programs: List<SwanGoods.SwanGoodsItems> = emptyList()
)
