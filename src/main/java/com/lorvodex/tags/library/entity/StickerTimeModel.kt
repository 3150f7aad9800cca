/*
 * Mutable properties of a timed sticker: when it starts, how long it shows, and where it is
 * placed.
 */
package com.lorvodex.tags.library.entity

import android.graphics.Rect

interface StickerTimeModel {
    var startTime: Long

    var showDuration: Long

    var composeMatrix: FloatArray

    var composeBitmapFile: String

    var id: Int

    var level: Int

    var pasterScale: Float

    var pasterPosition: Rect
}
