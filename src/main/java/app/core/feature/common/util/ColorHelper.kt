package app.core.feature.common.util

import androidx.core.graphics.ColorUtils

object ColorHelper {

    /** The colour [fraction] of the way from [from] to [to] (0 gives [from], 1 gives [to]). */
    fun blendColor(fraction: Float, from: Int, to: Int): Int = ColorUtils.blendARGB(from, to, fraction.coerceIn(0f, 1f))

    /** [color] as "#AARRGGBB". */
    fun toColorString(color: Int): String = String.format("#%08X", color)
}
