package com.lorvodex.entities.ad

/** The size of an ad's image, from which the feed sizes the ad's card. */
data class ResourceInfo(var width: Int = 0, var height: Int = 0)
