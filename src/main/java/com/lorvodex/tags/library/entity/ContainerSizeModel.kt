package com.lorvodex.tags.library.entity

/**
 * The size of the view a floating sticker was placed in, in px. [toString] writes it the way the
 * sticker stores it, "{1080,1440}", which the sticker reads back.
 */
data class ContainerSizeModel(var x: Int, var y: Int) {

    override fun toString(): String = "{$x,$y}"
}
