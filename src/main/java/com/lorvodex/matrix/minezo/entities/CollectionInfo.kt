package com.lorvodex.matrix.minezo.entities

/** The collection (series) a note belongs to. */
data class CollectionInfo(var id: String = "", var name: String = "", var link: String = "")
