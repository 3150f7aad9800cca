package com.lorvodex.matrix.v2.nns.shop

/**
 * What the goods dialog of a video note shows and tracks: the note and its author, how many goods
 * it links ([goodsNum]), where the feed was opened from, and the dialog's title. [bridgeGoods] is
 * set for goods offered through a bridge card, [nextStepGoods] for the goods of a note's next step.
 */
data class VideoShopInfo(
    val noteId: String,
    val goodsNum: Int,
    val isGoods: Boolean,
    val source: String,
    val sourceNoteId: String,
    val noteMediaType: String,
    val noteType: String,
    val noteUserId: String,
    val trackExtra: String,
    val title: String,
    val bridgeGoods: Boolean? = null,
    val nextStepGoods: Boolean = false
)
