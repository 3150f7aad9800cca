package com.lorvodex.matrix.note.image.sticker

import android.view.View
import com.lorvodex.entities.ImageBean

/** Sizes the sticker layer of a note's image to the image as the card shows it. */
object StickerLayoutHelper {

    /** The shown height of an image [width] wide whose height over width is [ratio], kept within [minRatio]..[maxRatio]. */
    @JvmStatic
    fun calculateImageHeight(width: Int, ratio: Float, minRatio: Float, maxRatio: Float): Int =
        (width * ratio.coerceIn(minRatio, maxRatio)).toInt()

    /** Lays the sticker layer over the image at [index] of [images], [width] by [height]; nothing for a missing image. */
    @JvmStatic
    fun resizeStickerView(images: List<ImageBean>, stickerView: View, index: Int, width: Int, height: Int) {
        if (index !in images.indices) {
            return
        }
        val params = stickerView.layoutParams ?: return
        params.width = width
        params.height = height
        stickerView.layoutParams = params
    }
}
