package lib.app.matrix.base.utils

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

object DrawableTintUtils {

    /** Paints [drawable] in [color], keeping its shape. */
    @JvmStatic
    fun tint(drawable: Drawable, color: Int) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
