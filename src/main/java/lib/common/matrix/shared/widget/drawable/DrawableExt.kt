package lib.common.matrix.shared.widget.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Draws the drawable at its intrinsic size (at least 1 px each way) into a new bitmap. */
fun Drawable.toBitmap(): Bitmap {
    val width = maxOf(intrinsicWidth, 1)
    val height = maxOf(intrinsicHeight, 1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    return bitmap
}
