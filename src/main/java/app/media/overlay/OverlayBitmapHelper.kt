package app.media.overlay

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import java.io.File

/**
 * The overlay frame a photo filter lays over a note image: loaded from the filter's file, and cropped to the
 * shape of the image it covers.
 */
object OverlayBitmapHelper {

    /** The overlay stored at [path]; null when there is no path or no such file. */
    @JvmStatic
    fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return null
        }
        return BitmapFactory.decodeFile(path)
    }

    /**
     * The centred part of a [width] x [height] overlay that has the aspect of a [targetWidth] x [targetHeight]
     * image, so that stretching it over the image does not distort it.
     */
    fun cropRect(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Rect {
        if (targetWidth <= 0 || targetHeight <= 0) {
            return Rect(0, 0, width, height)
        }
        val targetRatio = targetWidth.toFloat() / targetHeight
        return if (width.toFloat() / height > targetRatio) {
            val cropWidth = (height * targetRatio).toInt()
            val left = (width - cropWidth) / 2
            Rect(left, 0, left + cropWidth, height)
        } else {
            val cropHeight = (width / targetRatio).toInt()
            val top = (height - cropHeight) / 2
            Rect(0, top, width, top + cropHeight)
        }
    }
}
