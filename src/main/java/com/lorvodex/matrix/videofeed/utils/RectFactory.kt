/*
 * Creates a new, empty Rect each time it is invoked.
 */
package com.lorvodex.matrix.videofeed.utils

import android.graphics.Rect

internal object RectFactory : Function0<Rect> {
    override fun invoke(): Rect {
        return Rect()
    }
}
