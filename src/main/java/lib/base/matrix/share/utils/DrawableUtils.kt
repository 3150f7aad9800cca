/*
 * Renders a drawable into a new bitmap through the shared toBitmap extension.
 */
package lib.base.matrix.share.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import lib.common.matrix.shared.widget.drawable.toBitmap

object DrawableUtils {
    fun drawableToBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
