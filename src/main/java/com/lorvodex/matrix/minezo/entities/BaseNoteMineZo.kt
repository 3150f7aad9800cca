package com.lorvodex.matrix.minezo.entities

/** A follow-feed item that holds notes, the first of which it shows. */
interface BaseNoteMineZo {
    val noteList: List<NoteFeed>
}
