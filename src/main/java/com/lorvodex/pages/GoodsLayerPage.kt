/*
 * Declares a page for a goods layer that carries goods and contract ids, with liveRoomId
 * defaulting to an empty string.
 */
package com.lorvodex.pages

data class GoodsLayerPage(val goodsId: String, val contractId: String, val liveRoomId: String = "") : Page("xhsdiscover://goods_layer")
