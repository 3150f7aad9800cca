package com.lorvodex.matrix.minezo.entities

/** A brand a note was made in cooperation with: its name and the page its name links to. */
data class Brand(var name: String = "", var link: String = "")
