package com.lorvodex.tags.library.entity

import java.util.Locale

/**
 * A point on a page in units of its size (0..1 on each axis). [toString] writes it the way a
 * floating sticker stores its centre, "{0.500000,0.500000}", which the sticker reads back.
 */
data class UnitCenterModel(var x: Float, var y: Float) {

    override fun toString(): String = String.format(Locale.US, "{%f,%f}", x, y)
}
