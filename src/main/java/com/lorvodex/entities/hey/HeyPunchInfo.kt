package com.lorvodex.entities.hey

import java.io.Serializable

/** A hey's clock-in: the clock-in's [id] and [name] and how many times ([count]) the author has clocked in. */
data class HeyPunchInfo(
    var id: String = "",
    var name: String? = null,
    var count: Int = 0
) : Serializable
