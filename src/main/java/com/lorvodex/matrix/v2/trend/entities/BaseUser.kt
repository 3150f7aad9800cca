package com.lorvodex.matrix.v2.trend.entities

/**
 * The user a trend user card shows and links to; [followed] is flipped on a copy when the viewer
 * follows or unfollows from the card.
 */
data class BaseUser(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val desc: String = "",
    var followed: Boolean = false
)
