package com.lorvodex.entities

/** The server's answer to a collect or lottery request: the result code, score and outcome. */
data class CommonResultBean(
    var result: Int = 0,
    var gscore: Int = 0,
    var success: Boolean = false
)
