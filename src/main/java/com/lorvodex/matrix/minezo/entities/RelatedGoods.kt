package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName

/** The goods a note links to, as the layer over the video titles them. */
data class RelatedGoods(var type: Int = 0, @SerializedName("layer_title") var layerTitle: String = "", @SerializedName("goods_num") var goodsNum: Int = 0)
