package com.lorvodex.matrix.minezo.entities

/** The goods a note links to, as the layer over the video titles them. */
data class RelatedGoods(var type: Int = 0, var layerTitle: String = "", var goodsNum: Int = 0)
