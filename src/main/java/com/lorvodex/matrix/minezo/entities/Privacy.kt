package com.lorvodex.matrix.minezo.entities

/** Who may see a note; [isPrivate] when only its author may. */
data class Privacy(
    var type: Int = 0,
    var isPrivate: Boolean = false,
    var isNeedShow: Boolean = false
)
